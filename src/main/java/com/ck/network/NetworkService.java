/*
 * Declares the remote calls as a Retrofit interface. For each method, the annotations give the
 * HTTP verb, the body encoding and a relative path that is resolved against HttpMethods.BASE_URL.
 * The return type names the HttpResult class that Gson decodes the reply into. getBrandList is the
 * one GET and uploadPic the one multipart POST. Every other method is a form-encoded POST whose
 * parameter map becomes the request body. Each method returns an RxJava Observable that sends
 * nothing until subscribed, and each subscription sends a fresh request.
 */
package com.ck.network;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

/**
 * Only the proxy that Retrofit generates in HttpMethods implements this interface, and Retrofit
 * checks each method's annotations when that method is first used. Paths have no leading slash, so
 * they are appended to the base URL's own path; a leading slash would resolve from the host root
 * instead. In the form-encoded calls, each map value is written through toString and URL-encoded.
 * In uploadPic, the RequestBody is sent as the part named "type", while the MultipartBody.Part
 * carries its own name and headers.
 */
public interface NetworkService {
    /*获取文章列表*/
    @FormUrlEncoded
    @POST("informationAct/list.html")
    Observable<HttpResult.NewsResponse> getNewsList(@FieldMap Map<String, Object> params);

    /*获取消息中心列表*/
    @FormUrlEncoded
    @POST("messageAct/list.html")
    Observable<HttpResult.MsgResponse> getMsgList(@FieldMap Map<String, Object> params);

    /*申请VIP*/
    @FormUrlEncoded
    @POST("applyUserAct/applyUser.html")
    Observable<HttpResult.MsgResponse> applyVip(@FieldMap Map<String, Object> params);

    /*申请状态*/
    @FormUrlEncoded
    @POST("applyUserAct/findById.html")
    Observable<HttpResult.ApplyStateResponse> applyState(@FieldMap Map<String, Object> params);

    /*
    * ------------------------------------------车辆行情------------------------------------------*/

    /*查询车辆详情*/
    @FormUrlEncoded
    @POST("carAct/findById.html")
    Observable<HttpResult.CarDetailResponse> getCarDetail(@FieldMap Map<String, Object> params);

    /*车辆收藏*/
    @FormUrlEncoded
    @POST("userCollectionAct/updateUserCollection.html")
    Observable<HttpResult.BaseResponse> setCollectState(@FieldMap Map<String, Object> params);

    /*代办审车*/
    @FormUrlEncoded
    @POST("carTrusteeshipAct/addCarTrusteeship.html")
    Observable<HttpResult.BaseResponse> applyCarHelp(@FieldMap Map<String, Object> params);

    /*获取首页汽车品牌列表*/
    @GET("brandAct/list.html")
    Observable<HttpResult.BrandListResponse> getBrandList();

    /*获取汽车列表*/
    @FormUrlEncoded
    @POST("carAct/list.html")
    Observable<HttpResult.CarListResponse> getCarList(@FieldMap Map<String, Object> params);

    /*
    * ------------------------------------------用户中心------------------------------------------*/

    /*登录*/
    @FormUrlEncoded
    @POST("userAct/userLogin.html")
    Observable<HttpResult.loginResponse> login(@FieldMap Map<String, Object> params);

    /*注册*/
    @FormUrlEncoded
    @POST("userAct/register.html")
    Observable<HttpResult.registerResponse> register(@FieldMap Map<String, Object> params);

    /*获取验证码*/
    @FormUrlEncoded
    @POST("userAct/sendPhoneCode.html")
    Observable<HttpResult.getCodeResponse> getCode(@FieldMap Map<String, Object> params);

    /*修改密码*/
    @FormUrlEncoded
    @POST("userAct/updatePwd.html")
    Observable<HttpResult.findPwdResponse> findPwd(@FieldMap Map<String, Object> params);

    /*上传图片*/
    @Multipart
    @POST("fileUpload/fileUpload.html")
    Observable<HttpResult.UploadPicResponse> uploadPic(@Part("type") RequestBody type, @Part MultipartBody.Part file);

    /*获取用户信息*/
    @FormUrlEncoded
    @POST("userAct/findUser.html")
    Observable<HttpResult.loginResponse> getUserInfo(@FieldMap Map<String, Object> params);

    /*更新用户信息*/
    @FormUrlEncoded
    @POST("userAct/updateUser.html")
    Observable<HttpResult.BaseResponse> updateUserInfo(@FieldMap Map<String, Object> params);

    /*获取我的收藏*/
    @FormUrlEncoded
    @POST("userCollectionAct/list.html")
    Observable<HttpResult.CarListResponse> getCollectList(@FieldMap Map<String, Object> params);

    /*获取代办车辆*/
    @FormUrlEncoded
    @POST("carTrusteeshipAct/list.html")
    Observable<HttpResult.CarHelpListResponse> getCarHelpList(@FieldMap Map<String, Object> params);

    /*获取省列表*/
    @FormUrlEncoded
    @POST("cityAct/provinceList.html")
    Observable<HttpResult.ProvinceResponse> getProvinceList(@FieldMap Map<String, Object> params);

    /*获取市列表*/
    @FormUrlEncoded
    @POST("cityAct/cityList.html")
    Observable<HttpResult.CityResponse> getCityList(@FieldMap Map<String, Object> params);

    /*下单*/
    @FormUrlEncoded
    @POST("orderInfoAct/addOrderInfo.html")
    Observable<HttpResult.SubmitOrderResponse> submitOrder(@FieldMap Map<String, Object> params);

    /*获取订单列表*/
    @FormUrlEncoded
    @POST("orderInfoAct/list.html")
    Observable<HttpResult.OrderListResponse> getOrderList(@FieldMap Map<String, Object> params);

    /*获取订单详情*/
    @FormUrlEncoded
    @POST("orderInfoAct/findById.html")
    Observable<HttpResult.OrderDetailResponse> getOrderDetail(@FieldMap Map<String, Object> params);

    /*删除订单*/
    @FormUrlEncoded
    @POST("orderInfoAct/deleteOrder.html")
    Observable<HttpResult.BaseResponse> deleteOrder(@FieldMap Map<String, Object> params);

    /*微信支付(生成预付id)*/
    @FormUrlEncoded
    @POST("wxPayOrderAct/payorder.html")
    Observable<HttpResult.WxPayInfoResponse> getWxPayInfo(@FieldMap Map<String, Object> params);

    /*支付宝支付(生成订单字符串)*/
    @FormUrlEncoded
    @POST("payOrderAct/createOrder.html")
    Observable<HttpResult.AliPayInfoResponse> getAliPayInfo(@FieldMap Map<String, Object> params);

    /*账户余额支付*/
    @FormUrlEncoded
    @POST("userRechargeAct/balancePay.html")
    Observable<HttpResult.BaseResponse> accountPay(@FieldMap Map<String, Object> params);

    /*微信充值(生成预付id)*/
    @FormUrlEncoded
    @POST("userRechargeAct/wxRecharge.html")
    Observable<HttpResult.WxPayInfoResponse> rechargeWxPay(@FieldMap Map<String, Object> params);

    /*支付宝充值(生成订单字符串)*/
    @FormUrlEncoded
    @POST("userRechargeAct/aliRecharge.html")
    Observable<HttpResult.AliPayInfoResponse> rechargeAliPay(@FieldMap Map<String, Object> params);

    /*查询充值记录*/
    @FormUrlEncoded
    @POST("userRechargeAct/list.html")
    Observable<HttpResult.ChargeHistoryResponse> getChargeHistory(@FieldMap Map<String, Object> params);

    /*获取联系电话*/
    @FormUrlEncoded
    @POST("paramsAct/list.html")
    Observable<HttpResult.PhoneResponse> getContactPhone(@FieldMap Map<String, Object> params);
}
