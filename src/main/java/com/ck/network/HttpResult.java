/*
 * Field-only classes that Gson fills from the JSON replies of the NetworkService calls. Every
 * nested type extends BaseResponse, so each reply carries status and message strings plus its own
 * payload fields. Gson matches JSON keys to these field names exactly, because HttpMethods sets no
 * naming policy. Renaming a field, such as prepay_id, therefore silently leaves it unfilled. A key
 * that is missing from the reply leaves object and list fields null and int fields 0.
 */
package com.ck.network;

import com.ck.bean.ApplyStateBean;
import com.ck.bean.CarBean;
import com.ck.bean.CarBrandBean;
import com.ck.bean.CarDetailBean;
import com.ck.bean.CarHelpListBean;
import com.ck.bean.ChargeHistoryBean;
import com.ck.bean.CityBean;
import com.ck.bean.DisCountParams;
import com.ck.bean.HomeNewsBean;
import com.ck.bean.LoginBean;
import com.ck.bean.MessageBean;
import com.ck.bean.OrderBean;
import com.ck.bean.PhoneBean;
import com.ck.bean.ProvinceBean;

import java.util.ArrayList;
import java.util.List;

public class HttpResult {
    /**
     * Used directly by calls that return no payload. Status is a String, so callers compare text
     * rather than numbers.
     */
    public static class BaseResponse {
        public String status;
        public String message;
    }

    public static class NewsResponse extends BaseResponse {
        public List<HomeNewsBean> data;
        /**
         * This is a plain int, so a reply without countSize reads as 0 rather than failing; the
         * data list beside it stays null in that case.
         */
        public int countSize;
    }

    public static class MsgResponse extends BaseResponse {
        public List<MessageBean> data;
        public int countSize;
    }

    public static class ApplyStateResponse extends BaseResponse {
        public ApplyStateBean data;
    }

    public static class CarDetailResponse extends BaseResponse {
        public CarDetailBean data;
    }

    public static class BrandListResponse extends BaseResponse {
        public List<CarBrandBean> data;
        public int countSize;
    }

    public static class CarListResponse extends BaseResponse {
        public List<CarBean> data;
        public int countSize;
        /**
         * Carries a DisCountParams object alongside the car list in the same reply.
         */
        public DisCountParams params;
    }

    public static class loginResponse extends BaseResponse {
        public LoginBean data;
    }

    public static class registerResponse extends BaseResponse {
        /**
         * The register, getCode and findPwd replies each hold their result in a single string
         * field named value.
         */
        public String value;
    }

    public static class getCodeResponse extends BaseResponse {
        public String value;
    }

    public static class findPwdResponse extends BaseResponse {
        public String value;
    }

    public static class CarHelpListResponse extends BaseResponse {
        public List<CarHelpListBean> data;
        public int countSize;
    }

    public static class ProvinceResponse extends BaseResponse {
        public ArrayList<ProvinceBean> data;
    }

    public static class CityResponse extends BaseResponse {
        public ArrayList<CityBean> data;
    }

    public static class SubmitOrderResponse extends BaseResponse {
        /**
         * The order is read from a key named order, not data as in OrderDetailResponse.
         */
        public OrderBean order;
    }

    public static class OrderListResponse extends BaseResponse {
        public ArrayList<OrderBean> data;
    }

    public static class OrderDetailResponse extends BaseResponse {
        public OrderBean data;
    }

    public static class WxPayInfoResponse extends BaseResponse {
        public String sign;
        public String appId;
        public String nonceStr;
        public String mchid;
        public String prepay_id;
        /**
         * nonceStr and nonce_str are separate JSON keys, and Gson fills each only from its own
         * key.
         */
        public String nonce_str;
        public String paySign;
        public String timeStamp;
    }

    public static class AliPayInfoResponse extends BaseResponse {
        public String orderDes;
        public String code;
    }

    public static class ChargeHistoryResponse extends BaseResponse {
        /**
         * Both balances are kept as strings exactly as sent, so any arithmetic needs parsing
         * first.
         */
        public String accountBalance;
        public String memberBalance;
        public ArrayList<ChargeHistoryBean> data;
    }

    public static class UploadPicResponse extends BaseResponse{
        /**
         * Holds error and msg in addition to the inherited status and message; each is filled only
         * when the reply uses that exact key.
         */
        public String error;
        public String msg;
    }

    public static class PhoneResponse extends BaseResponse{
        public ArrayList<PhoneBean> data;
    }
}
