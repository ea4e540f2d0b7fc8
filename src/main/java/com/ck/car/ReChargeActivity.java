/*
 * Lets the user enter a recharge amount, pick WeChat Pay or Alipay, and start the payment.
 * onViewClicked records the chosen channel in payType and, on submit, passes the entered text to
 * getWxPayInfo or getAlipayInfo. Each posts the amount and the logged-in user id to the server and
 * shows a loading dialog until the reply ends. A WeChat reply becomes a signed PayReq sent to the
 * WeChat app, after which the screen closes. An Alipay reply's order string goes to callAliPay,
 * which runs the SDK on a worker thread and posts the outcome to mHandler on the main thread for a
 * toast.
 */
package com.ck.car;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.ck.network.HttpMethods;
import com.ck.network.HttpResult;
import com.ck.util.CurrencyFormatInputFilter;
import com.ck.util.MyApplication;
import com.ck.util.Utils;
import com.ck.util.alipay.PayResult;
import com.ck.util.wxpay.Constants;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

/**
 * 在线充值
 */

public class ReChargeActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_bg)
    ImageView titleBg;
    @BindView(R.id.title_function_area)
    RelativeLayout titleFunctionArea;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.et_charge_money)
    EditText etChargeMoney;
    @BindView(R.id.iv_wx_icon)
    ImageView ivWxIcon;
    @BindView(R.id.iv_wechat_pay)
    ImageView ivWechatPay;
    @BindView(R.id.rel_wechat_pay)
    RelativeLayout relWechatPay;
    @BindView(R.id.iv_alipay_icon)
    ImageView ivAlipayIcon;
    @BindView(R.id.iv_ali_pay)
    ImageView ivAliPay;
    @BindView(R.id.rel_ali_pay)
    RelativeLayout relAliPay;
    @BindView(R.id.submit)
    TextView submit;

    /**
     * Selected payment channel, read only when submit is pressed. It starts as 2, so Alipay is
     * used if the user never taps either row. The selection icons are swapped by hand in
     * onViewClicked, so the icons and this value must always be changed together.
     */
    private int payType = 2;// 1:微信 2:支付宝

    /**
     * Message.what tag that callAliPay's worker thread sets so that mHandler recognises an Alipay
     * result.
     */
    private static final int SDK_PAY_FLAG = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up every @BindView id in it
        // and fails on a missing one.
        setContentView(R.layout.activity_recharge);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        title.setText("在线充值");
        // Every edit to the amount field passes through CurrencyFormatInputFilter, and submit
        // sends whatever text that filter allowed without parsing it further.
        etChargeMoney.setFilters(new InputFilter[]{new CurrencyFormatInputFilter()});
    }

    @OnClick({R.id.back, R.id.rel_wechat_pay, R.id.rel_ali_pay, R.id.submit})
    public void onViewClicked(View view) {
        String rechargePrice;
        // One handler serves all four clickable views and dispatches on the view id.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rel_wechat_pay:
                // Selecting WeChat updates payType and both selection icons together, so the
                // screen shows what submit will use.
                payType = 1;
                ivWechatPay.setImageResource(R.mipmap.online_pay_selected);
                ivAliPay.setImageResource(R.mipmap.online_pay_unselected);
                break;
            case R.id.rel_ali_pay:
                payType = 2;
                ivWechatPay.setImageResource(R.mipmap.online_pay_unselected);
                ivAliPay.setImageResource(R.mipmap.online_pay_selected);
                break;
            case R.id.submit:
                // The amount is sent as raw text and only emptiness is checked here; for example,
                // typing 50 sends the string "50" to the server.
                rechargePrice = etChargeMoney.getText().toString();
                if (TextUtils.isEmpty(rechargePrice)) {
                    Toast.makeText(this, "请输入充值金额", Toast.LENGTH_LONG).show();
                    return;
                }
                // Any payType other than 1 or 2 makes submit do nothing.
                if (payType == 1) {
                    getWxPayInfo(rechargePrice);
                } else if (payType == 2) {
                    //支付宝的接口需要将金额信息当做参数传过去
                    getAlipayInfo(rechargePrice);
                }
                break;
        }
    }

    /**
     * 本地获取微信支付信息
     *
     * @param rechargePrice 充值金额
     */
    private void getWxPayInfo(String rechargePrice) {
        // The loading dialog is closed by whichever of onCompleted or onError ends the request,
        // since RxJava 1 delivers exactly one of them.
        showLoading();

        Map<String, Object> map = new HashMap<>();
        map.put("userId", MyApplication.getInstance().getUserLoginId());
        map.put("rechargePrice", rechargePrice);
        // The type flag is sent only with the WeChat request; the Alipay request carries just the
        // user id and the amount.
        map.put("type", "app");

        Subscriber<HttpResult.WxPayInfoResponse> subscriber = new Subscriber<HttpResult.WxPayInfoResponse>() {
            @Override
            public void onCompleted() {
                dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();
                Toast.makeText(ReChargeActivity.this, R.string.please_try_later, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onNext(HttpResult.WxPayInfoResponse response) {
                // A non-empty sign in the reply counts as success; otherwise the server's message
                // is shown.
                if (!TextUtils.isEmpty(response.sign)) {
                    // The WeChat API is created and registered with the app id from Constants on
                    // every reply, while req.appId is taken from the server reply.
                    IWXAPI api = WXAPIFactory.createWXAPI(getApplicationContext(), Constants.appId);
                    api.registerApp(Constants.appId);
                    PayReq req = new PayReq();
                    req.appId = response.appId;
                    req.partnerId = response.mchid;
                    req.prepayId = response.prepay_id;
                    // Fixed package value that is also part of the signed string, so changing it
                    // here changes the sign.
                    req.packageValue = "Sign=WXPay";
                    req.nonceStr = response.nonce_str;
                    req.timeStamp = response.timeStamp;
                    // The sign is computed locally from the reply's fields rather than taken from
                    // response.sign.
                    req.sign = signNum(response.mchid, response.prepay_id, response.nonce_str, req.packageValue, response.timeStamp, "YOUR_WXPAY_API_KEY");
                    api.sendReq(req);
                    // The screen closes as soon as the request is handed to the WeChat app, so no
                    // payment result ever comes back to this activity.
                    finish();
                } else {
                    Toast.makeText(ReChargeActivity.this, response.message, Toast.LENGTH_LONG).show();
                }
            }
        };
        HttpMethods.getInstance().rechargeWxPay(subscriber, map);
    }

    /**
     * 按微信支付规则拼接参数并加上密钥，取摘要后转大写作为签名
     */
    private String signNum(String partnerId, String prepayId, String nonceStr, String packageValue, String timeStamp, String key) {
        // Parameters are joined in ascending order of their names: appid, noncestr, package,
        // partnerid, prepayid, timestamp. For example, nonce "abc" and timestamp "100" give
        // "appid=...&noncestr=abc&package=Sign=WXPay&...&timestamp=100".
        String signStr = "appid=" + Constants.appId + "&noncestr=" + nonceStr + "&package=" + packageValue + "&partnerid=" + partnerId + "&prepayid=" + prepayId + "&timestamp=" + timeStamp;
        // The key is appended last, after all the other parameters.
        signStr = signStr + "&key=" + key;
        // The digest from Utils.getMessageDigest is upper-cased before use, and getBytes uses the
        // platform default charset.
        return Utils.getMessageDigest(signStr.getBytes()).toUpperCase();
    }


    /**
     * 本地获取支付宝支付信息
     *
     * @param rechargePrice 充值金额
     */
    private void getAlipayInfo(String rechargePrice) {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("userId", MyApplication.getInstance().getUserLoginId());
        map.put("rechargePrice", rechargePrice);

        Subscriber<HttpResult.AliPayInfoResponse> subscriber = new Subscriber<HttpResult.AliPayInfoResponse>() {
            @Override
            public void onCompleted() {
                dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();
                Toast.makeText(ReChargeActivity.this, R.string.please_try_later, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onNext(HttpResult.AliPayInfoResponse response) {
                // Either a code or a status of "0" counts as success, so a reply that sets only
                // one of them is still accepted.
                if ("0".equals(response.code) || "0".equals(response.status)) {
                    // orderDes is passed unchanged to the SDK as the order string.
                    callAliPay(response.orderDes);
                } else {
                    Toast.makeText(ReChargeActivity.this, response.message, Toast.LENGTH_LONG).show();
                }
            }
        };
        HttpMethods.getInstance().rechargeAliPay(subscriber, map);
    }

    /**
     * 调支付宝支付
     *
     * @param orderInfo 订单信息
     */
    private void callAliPay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // PayTask.payV2 blocks until the Alipay flow finishes, so it runs on this separate
                // thread instead of the main thread. The true argument asks the SDK to show its
                // own loading UI.
                PayTask alipay = new PayTask(ReChargeActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The result map travels in msg.obj back to the main thread, where mHandler is
                // allowed to touch views.
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 支付结果
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The Handler is created along with the activity on the main thread, so its messages
            // are handled there. Only SDK_PAY_FLAG is acted on; any other what value is ignored.
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // The unchecked cast relies on callAliPay always putting a Map<String, String>
                    // in obj for this tag.
                    @SuppressWarnings("unchecked") PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(ReChargeActivity.this, "支付成功", Toast.LENGTH_LONG).show();
                        // Only status 9000 closes the screen. Any other status leaves it open, so
                        // the user can try again.
                        finish();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(ReChargeActivity.this, "支付失败", Toast.LENGTH_LONG).show();
                    }
                    break;
                }

            }
        }
    };
}
