/*
 * Builds one shared Retrofit client and turns each remote call into a background request whose
 * result is delivered on the Android main thread. The private constructor configures OkHttp with a
 * connect timeout, Gson for JSON decoding and the RxJava call adapter, then creates the
 * NetworkService proxy once. Every public method has the same shape: it asks that proxy for an
 * Observable, passing the caller's parameter map or multipart parts, and hands it with the
 * caller's Subscriber to toSubscribe. The Retrofit instance and the proxy are the only state, and
 * both are created once through the lazily initialised holder behind getInstance.
 */
package com.ck.network;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HttpMethods {
    /**
     * Read once, when HttpMethods is initialised, so setting the ck.baseUrl system property later
     * does not change the client. Retrofit rejects a base URL whose path does not end in a slash,
     * and the relative paths in NetworkService are appended to it.
     */
    public static final String BASE_URL = System.getProperty("ck.baseUrl", "https://app.example/api/");
    //设置超时时间
    private static final int DEFAULT_TIMEOUT = 5;
    private Retrofit retrofit;
    private NetworkService networkService;

    /**
     * 构造方法私有
     */
    private HttpMethods() {
        //手动创建一个OkHttpClient并设置超时时间
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Only the connect phase is bounded by DEFAULT_TIMEOUT seconds. Read and write keep
        // OkHttp's defaults, so a slow reply can take longer than five seconds after the
        // connection is made.
        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        // The Gson converter turns JSON bodies into the HttpResult classes, and the RxJava adapter
        // lets NetworkService methods return Observable. Without either factory, Retrofit rejects
        // those method signatures when they are first used.
        retrofit = new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(HttpMethods.BASE_URL)
                .build();
        // Every public method below reuses this one generated proxy.
        networkService = retrofit.create(NetworkService.class);
    }

    //在访问HttpMethods时创建单例
    private static class SingletonHolder {
        /**
         * The JVM initialises this holder class the first time getInstance reads INSTANCE, and
         * does so at most once. The client is therefore built lazily, and only one HttpMethods
         * exists even when several threads call getInstance together.
         */
        private static final HttpMethods INSTANCE = new HttpMethods();
    }

    //获取单例
    public static HttpMethods getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Uses raw types, so the compiler does not check the subscriber's type against the
     * Observable's item type; each public method relies on its declared Subscriber type matching
     * the NetworkService return type. subscribeOn runs the blocking HTTP call on the IO scheduler.
     * observeOn delivers onNext, onError and onCompleted on the Android main thread, so
     * subscribers may touch views. unsubscribeOn keeps teardown on the IO scheduler. The
     * Subscription is not returned, so callers cancel by unsubscribing the Subscriber they passed
     * in.
     */
    private void toSubscribe(Observable o, Subscriber s) {
        o.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
    }

    /**
     * Each entry in params becomes one form field, with its value written through toString. For
     * example, a map holding page 1 and size 10 is sent as the fields page=1 and size=10. Retrofit
     * rejects a null key or value in the map.
     */
    public void getNewsList(Subscriber<HttpResult.NewsResponse> subscriber, Map<String,Object> params){
        Observable obs = networkService.getNewsList(params);
        toSubscribe(obs, subscriber);
    }

    public void getMsgList(Subscriber<HttpResult.MsgResponse> subscriber, Map<String,Object> params){
        Observable obs = networkService.getMsgList(params);
        toSubscribe(obs, subscriber);
    }

    /**
     * The proxy returns a MsgResponse, which extends BaseResponse, so the subscriber receives that
     * subclass instance through its BaseResponse type.
     */
    public void applyVip(Subscriber<HttpResult.BaseResponse> subscriber, Map<String,Object> params){
        Observable obs = networkService.applyVip(params);
        toSubscribe(obs, subscriber);
    }

    public void applyState(Subscriber<HttpResult.ApplyStateResponse> subscriber, Map<String,Object> params){
        Observable obs = networkService.applyState(params);
        toSubscribe(obs, subscriber);
    }

    public void getCarDetail(Subscriber<HttpResult.CarDetailResponse> subscriber, Map<String,Object> params){
        Observable obs = networkService.getCarDetail(params);
        toSubscribe(obs, subscriber);
    }

    public void setCollectState(Subscriber<HttpResult.BaseResponse> subscriber, Map<String,Object> params){
        Observable obs = networkService.setCollectState(params);
        toSubscribe(obs, subscriber);
    }

    public void applyCarHelp(Subscriber<HttpResult.BaseResponse> subscriber, Map<String,Object> params){
        Observable obs = networkService.applyCarHelp(params);
        toSubscribe(obs, subscriber);
    }

    /**
     * The only call that takes no parameters; it is sent as a GET with no body.
     */
    public void getBrandList(Subscriber<HttpResult.BrandListResponse> subscriber){
        Observable obs = networkService.getBrandList();
        toSubscribe(obs, subscriber);
    }

    public void getCarList(Subscriber<HttpResult.CarListResponse> subscriber, Map<String,Object> params){
        Observable obs = networkService.getCarList(params);
        toSubscribe(obs, subscriber);
    }

    public void login(Subscriber<HttpResult.loginResponse> subscriber, Map<String,Object> params){
        Observable obs = networkService.login(params);
        toSubscribe(obs, subscriber);
    }

    public void register(Subscriber<HttpResult.registerResponse> subscriber, Map<String,Object> params){
        Observable obs = networkService.register(params);
        toSubscribe(obs, subscriber);
    }

    public void getCode(Subscriber<HttpResult.getCodeResponse> subscriber, Map<String,Object> params){
        Observable obs = networkService.getCode(params);
        toSubscribe(obs, subscriber);
    }

    public void findPwd(Subscriber<HttpResult.findPwdResponse> subscriber, Map<String,Object> params){
        Observable obs = networkService.findPwd(params);
        toSubscribe(obs, subscriber);
    }

    /**
     * Sent as a multipart request. The description becomes the part named "type", and the file
     * part is added as given, so the caller must already have set its name and filename on the
     * Part.
     */
    public void uploadPic(Subscriber<HttpResult.UploadPicResponse> subscriber, RequestBody description, MultipartBody.Part file){
        Observable obs = networkService.uploadPic(description,file);
        toSubscribe(obs, subscriber);
    }

    /**
     * Shares loginResponse with login, so the user details arrive in the same data shape as a
     * login reply.
     */
    public void getUserInfo(Subscriber<HttpResult.loginResponse> subscriber, Map<String,Object> params){
        Observable obs = networkService.getUserInfo(params);
        toSubscribe(obs, subscriber);
    }

    public void updateUserInfo(Subscriber<HttpResult.BaseResponse> subscriber, Map<String,Object> params){
        Observable obs = networkService.updateUserInfo(params);
        toSubscribe(obs, subscriber);
    }

    /**
     * Decoded into CarListResponse, the same type getCarList uses, so one list handler can read
     * both.
     */
    public void getCollectList(Subscriber<HttpResult.CarListResponse> subscriber, Map<String,Object> params){
        Observable obs = networkService.getCollectList(params);
        toSubscribe(obs, subscriber);
    }

    public void getCarHelpList(Subscriber<HttpResult.CarHelpListResponse> subscriber, Map<String,Object> params){
        Observable obs = networkService.getCarHelpList(params);
        toSubscribe(obs, subscriber);
    }

    public void getProvinceList(Subscriber<HttpResult.ProvinceResponse> subscriber, Map<String,Object> params){
        Observable obs = networkService.getProvinceList(params);
        toSubscribe(obs, subscriber);
    }

    public void getCityList(Subscriber<HttpResult.CityResponse> subscriber, Map<String,Object> params){
        Observable obs = networkService.getCityList(params);
        toSubscribe(obs, subscriber);
    }

    public void submitOrder(Subscriber<HttpResult.SubmitOrderResponse> subscriber, Map<String,Object> params){
        Observable obs = networkService.submitOrder(params);
        toSubscribe(obs, subscriber);
    }

    public void getOrderList(Subscriber<HttpResult.OrderListResponse> subscriber, Map<String,Object> params){
        Observable obs = networkService.getOrderList(params);
        toSubscribe(obs, subscriber);
    }

    public void getOrderDetail(Subscriber<HttpResult.OrderDetailResponse> subscriber, Map<String,Object> params){
        Observable obs = networkService.getOrderDetail(params);
        toSubscribe(obs, subscriber);
    }

    public void deleteOrder(Subscriber<HttpResult.BaseResponse> subscriber, Map<String,Object> params){
        Observable obs = networkService.deleteOrder(params);
        toSubscribe(obs, subscriber);
    }

    /**
     * Decoded into WxPayInfoResponse, the same type rechargeWxPay uses; getAliPayInfo and
     * rechargeAliPay likewise share AliPayInfoResponse.
     */
    public void getWxPayInfo(Subscriber<HttpResult.WxPayInfoResponse> subscriber, Map<String,Object> params){
        Observable obs = networkService.getWxPayInfo(params);
        toSubscribe(obs, subscriber);
    }

    public void getAliPayInfo(Subscriber<HttpResult.AliPayInfoResponse> subscriber, Map<String,Object> params){
        Observable obs = networkService.getAliPayInfo(params);
        toSubscribe(obs, subscriber);
    }

    public void accountPay(Subscriber<HttpResult.BaseResponse> subscriber, Map<String,Object> params){
        Observable obs = networkService.accountPay(params);
        toSubscribe(obs, subscriber);
    }

    public void rechargeWxPay(Subscriber<HttpResult.WxPayInfoResponse> subscriber, Map<String,Object> params){
        Observable obs = networkService.rechargeWxPay(params);
        toSubscribe(obs, subscriber);
    }

    public void rechargeAliPay(Subscriber<HttpResult.AliPayInfoResponse> subscriber, Map<String,Object> params){
        Observable obs = networkService.rechargeAliPay(params);
        toSubscribe(obs, subscriber);
    }

    public void getChargeHistory(Subscriber<HttpResult.ChargeHistoryResponse> subscriber, Map<String,Object> params){
        Observable obs = networkService.getChargeHistory(params);
        toSubscribe(obs, subscriber);
    }

    /**
     * Decoded into PhoneResponse, whose data list is null rather than empty when the reply omits
     * it.
     */
    public void getContactPhone(Subscriber<HttpResult.PhoneResponse> subscriber, Map<String,Object> params){
        Observable obs = networkService.getContactPhone(params);
        toSubscribe(obs, subscriber);
    }
}
