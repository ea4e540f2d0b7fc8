/*
 * Collects a car-hosting application from seven text fields, checks them in a fixed order and
 * posts them along with the logged-in user's id. The submit click checks the fields from top to
 * bottom and stops at the first problem with a single toast. Only when every check passes does
 * submit build the request map and hand a subscriber to HttpMethods. The subscriber closes the
 * loading dialog on either terminal event, shows the server's message, and closes the page only
 * when the status is "0".
 */
package com.ck.car;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ck.network.HttpMethods;
import com.ck.network.HttpResult;
import com.ck.util.MyApplication;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

/**
 * 车辆托管申请
 */
public class CarHelpActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_car_no)
    EditText etCarNo;
    @BindView(R.id.et_car_brand)
    EditText etCarBrand;
    @BindView(R.id.et_car_model)
    EditText etCarModel;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.et_remark)
    EditText etRemark;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_help);
        ButterKnife.bind(this);
        title.setText("车辆托管");
    }

    @OnClick({R.id.back, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_submit:
                String name = etName.getText().toString();
                String phone = etPhone.getText().toString();
                String carNo = etCarNo.getText().toString();
                String carBrand = etCarBrand.getText().toString();
                String carModel = etCarModel.getText().toString();
                String price = etPrice.getText().toString();
                String remark = etRemark.getText().toString();
                // Each check runs only if all earlier ones passed, so an empty name is reported
                // even when the phone is also wrong.
                if (TextUtils.isEmpty(name)) {
                    Toast.makeText(this, "请输入姓名", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(this, "请输入联系方式", Toast.LENGTH_SHORT).show();
                } else if (!(phone.startsWith("1") && phone.length() == 11)) {
                    Toast.makeText(this, "手机号格式错误", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(carNo)) {
                    Toast.makeText(this, "请输入车牌号", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(carBrand)) {
                    Toast.makeText(this, "请输入车辆品牌", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(carModel)) {
                    Toast.makeText(this, "请输入车辆型号", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(price)) {
                    Toast.makeText(this, "请输入期望价格", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(remark)) {
                    Toast.makeText(this, "请输入备注", Toast.LENGTH_SHORT).show();
                } else {
                    submit(name, phone, carNo, carBrand, carModel, price, remark);
                }
                break;
        }
    }

    /**
     * 提交
     */
    private void submit(String name, String phone, String carNo, String carBrand, String carModel, String price, String remark) {
        // The loading indicator shown here is closed in both onCompleted and onError. These are
        // the two terminal callbacks of an rx Subscriber, so the indicator does not stay up after
        // the request ends.
        showLoading();
        Map<String, Object> params = new HashMap<>();
        // The user id comes from the application singleton rather than from the form; the other
        // seven keys match the fields one to one.
        params.put("userId", MyApplication.getInstance().getUserLoginId());
        params.put("userName", name);
        params.put("phone", phone);
        params.put("carNo", carNo);
        params.put("carBrand", carBrand);
        params.put("carModel", carModel);
        params.put("price", price);
        params.put("remark", remark);
        Subscriber<HttpResult.BaseResponse> subscriber = new Subscriber<HttpResult.BaseResponse>() {
            @Override
            public void onCompleted() {
                dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();
                Toast.makeText(CarHelpActivity.this, getString(R.string.please_try_later), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(HttpResult.BaseResponse result) {
                // The server's message is shown whatever the status. A non-"0" status leaves the
                // form filled in, so the user can correct it and send again.
                Toast.makeText(CarHelpActivity.this, result.message, Toast.LENGTH_LONG).show();
                if ("0".equals(result.status)) {
                    finish();
                }
            }
        };
        HttpMethods.getInstance().applyCarHelp(subscriber, params);
    }
}
