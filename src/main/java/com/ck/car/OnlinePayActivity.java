/*
 * Shows a summary of an order received through the launching Intent and lets the user pay for it
 * with WeChat Pay, Alipay or the account balance. Click handling switches the selected payment
 * type and the contract agreement. Submit, once the contract is agreed, opens an
 * OnlinePayTipsDialog with this activity as its listener, and the dialog's sure callback
 * dispatches on payType. Each path first asks the server for payment data through HttpMethods,
 * using an RxJava Subscriber that hides the loading dialog on completion or error. WeChat builds
 * and signs a PayReq for the WeChat app, Alipay runs the blocking payV2 on a worker thread and
 * returns the result to the main thread through mHandler, and balance payment closes the screen
 * when the server reports status "0".
 */
package com.ck.car;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.ck.fragment.OnlinePayTipsDialog;
import com.ck.network.HttpMethods;
import com.ck.network.HttpResult;
import com.ck.util.Utils;
import com.ck.util.alipay.PayResult;
import com.ck.util.wxpay.Constants;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

public class OnlinePayActivity extends BaseActivity implements OnlinePayTipsDialog.OnlinePayDialogListener {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_function_area)
    RelativeLayout titleFunctionArea;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.title_bg)
    ImageView titleBg;
    @BindView(R.id.tv_car_model)
    TextView tvCarModel;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.rel_wechat_pay)
    RelativeLayout relWechatPay;
    @BindView(R.id.rel_ali_pay)
    RelativeLayout relAliPay;
    @BindView(R.id.rel_account_pay)
    RelativeLayout relAccountPay;
    @BindView(R.id.rel_bottom_layout)
    RelativeLayout relBottomLayout;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.iv_wechat_pay)
    ImageView ivWechatPay;
    @BindView(R.id.iv_ali_pay)
    ImageView ivAliPay;
    @BindView(R.id.iv_account_pay)
    ImageView ivAccountPay;
    @BindView(R.id.iv_contract)
    ImageView ivContract;
    @BindView(R.id.tv_contract)
    TextView tvContract;

    /**
     * Only read in initView, where the order extras are copied into the fields below.
     */
    private Intent intent;
    /**
     * Sent as the only order reference in all three payment requests. getStringExtra returns null
     * when the extra is absent.
     */
    private String orderId;
    private String payPrice;
    private String brandNameValue;
    private String carNameValue;
    private String nameValue;
    private String phoneValue;
    /**
     * sure treats any value other than 1 or 2 as balance payment, so this field is the single
     * source of the chosen method.
     */
    private int payType = 2; //支付方式：1微信，2支付宝，3余额(默认阿里支付)
    /**
     * Only the submit branch checks this flag. The contract icon click just flips it.
     */
    private boolean agreeContract = true;    //是否同意租车协议

    /**
     * ButterKnife.bind must follow setContentView because it looks up views in the inflated
     * layout, and initView writes to those bound fields.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_pay);
        ButterKnife.bind(this);

        initView();
    }

    /**
     * Copies the order extras into fields for display. Of these, only orderId is used later for
     * payment.
     */
    private void initView() {
        title.setText("在线支付");
        intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        payPrice = intent.getStringExtra("payPrice");
        brandNameValue = intent.getStringExtra("brandName");
        carNameValue = intent.getStringExtra("carName");
        nameValue = intent.getStringExtra("name");
        phoneValue = intent.getStringExtra("phone");
        // For example, brand "A" and car "B" display as "A B". A missing extra is concatenated as
        // the text null.
        tvCarModel.setText(brandNameValue + " " + carNameValue);
        name.setText(nameValue);
        phone.setText(phoneValue);
        tvTotalMoney.setText("您需支付: ¥" + payPrice);
    }

    @OnClick({R.id.back, R.id.rel_wechat_pay, R.id.rel_ali_pay, R.id.rel_account_pay, R.id.iv_contract, R.id.tv_contract, R.id.submit})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id; the ids match the @OnClick list above.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // Each payment row sets payType and redraws all three icons, so exactly one icon shows
            // as selected.
            case R.id.rel_wechat_pay:
                payType = 1;
                ivWechatPay.setImageResource(R.mipmap.online_pay_selected);
                ivAliPay.setImageResource(R.mipmap.online_pay_unselected);
                ivAccountPay.setImageResource(R.mipmap.online_pay_unselected);
                break;
            case R.id.rel_ali_pay:
                payType = 2;
                ivWechatPay.setImageResource(R.mipmap.online_pay_unselected);
                ivAliPay.setImageResource(R.mipmap.online_pay_selected);
                ivAccountPay.setImageResource(R.mipmap.online_pay_unselected);
                break;
            case R.id.rel_account_pay:
                payType = 3;
                ivWechatPay.setImageResource(R.mipmap.online_pay_unselected);
                ivAliPay.setImageResource(R.mipmap.online_pay_unselected);
                ivAccountPay.setImageResource(R.mipmap.online_pay_selected);
                break;
            // Flips agreement and the contract icon together, keeping the icon in step with the
            // flag that submit reads.
            case R.id.iv_contract:
                if (agreeContract) {
                    agreeContract = false;
                    ivContract.setImageResource(R.mipmap.online_order_unselected);
                } else {
                    agreeContract = true;
                    ivContract.setImageResource(R.mipmap.online_order_selected);
                }
                break;
            case R.id.tv_contract:  //租车协议
                // Shown without setListener, unlike the submit dialog, so only the submit path is
                // wired to sure.
                OnlinePayTipsDialog onlinePayTipsDialog = new OnlinePayTipsDialog();
                onlinePayTipsDialog.setCancelable(true);
                // commitNowAllowingStateLoss adds the dialog synchronously even after state has
                // been saved. getTag on a fragment not yet added returns null, so the dialog is
                // added with no tag.
                getSupportFragmentManager().beginTransaction().add(
                        onlinePayTipsDialog,
                        onlinePayTipsDialog.getTag()
                ).commitNowAllowingStateLoss();
                break;
            case R.id.submit:
                // Submitting without agreement only shows a toast. No dialog opens and no request
                // is sent.
                if (!agreeContract) {
                    Toast.makeText(this, "请同意租车协议", Toast.LENGTH_LONG).show();
                    return;
                }
                OnlinePayTipsDialog onlinePayTipsDialog2 = new OnlinePayTipsDialog();
                onlinePayTipsDialog2.setCancelable(true);
                onlinePayTipsDialog2.setListener(this);
                getSupportFragmentManager().beginTransaction().add(
                        onlinePayTipsDialog2,
                        onlinePayTipsDialog2.getTag()
                ).commitNowAllowingStateLoss();
                break;
        }
    }

    /**
     * Called by the confirmation dialog opened from submit. It reads payType at the moment of
     * confirmation, not at the moment submit was clicked.
     */
    @Override
    public void sure() {
        if (payType == 1) { //微信支付
            getWxPayInfo();
        } else if (payType == 2) {  //支付宝
            getAlipayInfo();
        } else {    //余额
            accountPay();
        }
    }

    /**
     * Requests WeChat prepay data for this order. The "app" type is sent as a request parameter
     * alongside the order id.
     */
    private void getWxPayInfo() {
        showLoading();

        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("type", "app");

        // onCompleted and onError both dismiss the loading dialog, so it closes whichever way the
        // request ends.
        Subscriber wxPayInfoSubscriber = new Subscriber<HttpResult.WxPayInfoResponse>() {
            @Override
            public void onCompleted() {
                dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();
                Toast.makeText(OnlinePayActivity.this, R.string.please_try_later, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onNext(HttpResult.WxPayInfoResponse wxPayInfoResponse) {
                // A non-empty sign is the only success check here. An empty or missing one shows
                // the server's message instead.
                if (!TextUtils.isEmpty(wxPayInfoResponse.sign)) {
                    IWXAPI msgApi = WXAPIFactory.createWXAPI(getApplicationContext(), Constants.appId);
                    // 将该app注册到微信
                    msgApi.registerApp(Constants.appId);

                    PayReq request = new PayReq();
                    // The signature is computed over Constants.appId rather than this server
                    // value. The two must be equal for the signed fields to match the request.
                    request.appId = wxPayInfoResponse.appId; //应用ID
                    request.partnerId = wxPayInfoResponse.mchid;    //商户号
                    request.prepayId = wxPayInfoResponse.prepay_id; //预支付交易会话ID
                    request.packageValue = "Sign=WXPay";    //扩展字段
                    request.nonceStr = wxPayInfoResponse.nonce_str; //随机字符串
                    request.timeStamp = wxPayInfoResponse.timeStamp;    //时间戳
                    String key = "YOUR_WXPAY_API_KEY";    //商户号对应的密钥
                    // The sign argument uses the same literal package value set on
                    // request.packageValue, so the signed string and the sent fields agree.
                    request.sign = signNum(wxPayInfoResponse.mchid, wxPayInfoResponse.prepay_id,
                            wxPayInfoResponse.nonce_str, "Sign=WXPay", wxPayInfoResponse.timeStamp, key);
                    msgApi.sendReq(request);

                    // The screen closes right after handing the request to WeChat, so this
                    // activity never sees the WeChat payment result.
                    finish();
                } else {
                    Toast.makeText(OnlinePayActivity.this, wxPayInfoResponse.message, Toast.LENGTH_LONG).show();
                }
            }
        };
        HttpMethods.getInstance().getWxPayInfo(wxPayInfoSubscriber, params);
    }

    // 生成签名
    private String signNum(String partnerId, String prepayid, String nonceStr,
                           String packageValue, String timeStamp, String key) {
        // Joins the fields in ascending order of parameter name, then appends the key, hashes with
        // Utils.getMessageDigest and uppercases. For example, nonce "n1", partner "p", prepay "q"
        // and timestamp "100" give
        // appid=…&noncestr=n1&package=Sign=WXPay&partnerid=p&prepayid=q&timestamp=100&key=….
        String signStr = "appid=" + Constants.appId +
                "&noncestr=" + nonceStr +
                "&package=" + packageValue +
                "&partnerid=" + partnerId +
                "&prepayid=" + prepayid +
                "&timestamp=" + timeStamp;
        String stringSignTemp = signStr + "&key=" + key;
        return Utils.getMessageDigest(stringSignTemp.getBytes()).toUpperCase();
    }

    /**
     * Asks the server for the Alipay order string. Only orderId is sent.
     */
    private void getAlipayInfo() {
        showLoading();

        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);

        Subscriber aliPayInfoSubscriber = new Subscriber<HttpResult.AliPayInfoResponse>() {
            @Override
            public void onCompleted() {
                dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();
                Toast.makeText(OnlinePayActivity.this, R.string.please_try_later, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onNext(HttpResult.AliPayInfoResponse aliPayInfoResponse) {
                // Success is accepted if either code or status equals "0". orderDes is then passed
                // to the SDK unchanged as the order info.
                if ("0".equals(aliPayInfoResponse.code) || "0".equals(aliPayInfoResponse.status)) {
                    callAliPay(aliPayInfoResponse.orderDes);
                } else {
                    Toast.makeText(OnlinePayActivity.this, aliPayInfoResponse.message, Toast.LENGTH_LONG).show();
                }
            }
        };

        HttpMethods.getInstance().getAliPayInfo(aliPayInfoSubscriber, params);
    }

    /**
     * what value that marks a message as an Alipay result, so handleMessage can tell it apart from
     * any other message.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * The Handler is created while the activity is constructed on the main thread, so
     * handleMessage runs there and may touch the UI and call finish.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(OnlinePayActivity.this, "支付成功", Toast.LENGTH_LONG).show();
                        finish();
                    } else {
                        // Any other status keeps the screen open after a failure toast, so the
                        // user can choose a method and submit again.
                        Toast.makeText(OnlinePayActivity.this, "支付失败", Toast.LENGTH_LONG).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    private void callAliPay(final String orderInfo) {
        // payV2 blocks, so it runs off the main thread and reports back through mHandler
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // PayTask is given the activity, and payV2 blocks this worker thread until the SDK
                // returns its result map.
                PayTask alipay = new PayTask(OnlinePayActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                // The result is posted to mHandler instead of being handled here, because views
                // may only be changed on the main thread.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // Each confirmed Alipay payment starts its own plain thread.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Pays the order from the account balance with a single server request that carries only
     * orderId.
     */
    private void accountPay() {
        showLoading();

        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);

        Subscriber accountPaySubscriber = new Subscriber<HttpResult.BaseResponse>() {
            @Override
            public void onCompleted() {
                dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();
                Toast.makeText(OnlinePayActivity.this, R.string.please_try_later, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onNext(HttpResult.BaseResponse baseResponse) {
                // The server's message is shown whatever the outcome. The screen closes only when
                // status equals "0".
                Toast.makeText(OnlinePayActivity.this, baseResponse.message, Toast.LENGTH_LONG).show();
                if ("0".equals(baseResponse.status)) {
                    finish();
                }
            }
        };
        HttpMethods.getInstance().accountPay(accountPaySubscriber, params);
    }
}
