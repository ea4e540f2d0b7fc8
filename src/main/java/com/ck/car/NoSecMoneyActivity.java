/*
 * Collects a name, gender and phone number, checks them in order, and posts them with the
 * logged-in user's id through HttpMethods.applyVip. The gender field is not typed into: gaining
 * focus opens a SetGenderPopWindow whose callback writes one of two fixed labels, and dismissing
 * it clears focus so a later tap reopens it. Submitting calls showLoading before the request, and
 * the subscriber's onCompleted or onError hides it again. onNext always shows the server message
 * but closes the screen only when the status is "0".
 */
package com.ck.car;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ck.network.HttpMethods;
import com.ck.network.HttpResult;
import com.ck.util.MyApplication;
import com.ck.widget.SetGenderPopWindow;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

public class NoSecMoneyActivity extends BaseActivity {

    @BindView(R.id.title_bg)
    ImageView titleBg;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_right_text)
    TextView tvRightText;
    @BindView(R.id.title_function_area)
    RelativeLayout titleFunctionArea;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_gender)
    EditText etGender;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    private SetGenderPopWindow setGenderPopWindow;
    @BindView(R.id.tv_no_sec_money_text1)
    TextView tvNoSecMoneyText1;
    @BindView(R.id.tv_no_sec_money_text2)
    TextView tvNoSecMoneyText2;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_sec_money);
        ButterKnife.bind(this);
        initView();
    }


    private void initView() {
        title.setText("免押金");
        // The leading spaces indent the first line of each paragraph loaded from string resources.
        tvNoSecMoneyText1.setText("        "+getString(R.string.no_sec_money_text1));
        tvNoSecMoneyText2.setText("        "+getString(R.string.no_sec_money_text2));
        // The picker opens on focus gain rather than on click; the dismiss listener clears focus,
        // so every new tap can gain focus again and reopen it.
        etGender.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showSetGenderDialog();
                }
            }
        });
    }

    /**
     * Both views reach this method through the debouncing listeners set up in the generated
     * binding class.
     */
    @OnClick({R.id.back, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_submit:
                // Checks run in the order name, gender, phone; the first empty field shows its own
                // toast and stops, so only one message appears per tap.
                String name = etName.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    Toast.makeText(this, "请输入姓名", Toast.LENGTH_SHORT).show();
                } else {
                    String gender = etGender.getText().toString();
                    if (TextUtils.isEmpty(gender)) {
                        Toast.makeText(this, "请输入性别", Toast.LENGTH_SHORT).show();
                    } else {
                        String phone = etPhone.getText().toString();
                        if (TextUtils.isEmpty(phone)) {
                            Toast.makeText(this, "请输入联系方式", Toast.LENGTH_SHORT).show();
                        } else {
                            // Only the first character and the length are checked: "13812345678"
                            // passes, while "1381234567" (10 characters) or "23812345678" shows
                            // the format error.
                            if (phone.startsWith("1") && phone.length() == 11) {
                                submit(name, gender, phone);
                            } else {
                                Toast.makeText(this, "手机号格式错误", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * 选择性别弹窗
     */
    private void showSetGenderDialog() {
        // Each focus gain builds a new popup and overwrites this field; the dismiss listener below
        // reads the field, so it always acts on the latest popup.
        setGenderPopWindow = new SetGenderPopWindow(this, new SetGenderPopWindow.GenderListener() {
            @Override
            public void selectGender(boolean isMale) {
                etGender.setText(isMale ? "男" : "女");
            }
        });
        setGenderPopWindow.showAtLocation(title, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        setGenderPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Sets the activity's background alpha back to 1f once the popup closes.
                setGenderPopWindow.backgroundAlpha(NoSecMoneyActivity.this, 1f);
                // Without this the field would keep focus, and the next tap would not fire
                // onFocusChange, so the picker would not reopen.
                etGender.clearFocus();
            }
        });
    }

    /**
     * 提交
     */
    private void submit(String name, String gender, String phone) {
        showLoading();
        Map<String, Object> userMap = new HashMap<>();
        // The user id comes from the application singleton and is sent alongside the three form
        // values.
        userMap.put("userId", MyApplication.getInstance().getUserLoginId());
        userMap.put("applyUserName", name);
        userMap.put("applyUserSex", gender);
        userMap.put("applyPhone", phone);
        userMap.put("applyType","2");
        Subscriber subscriber = new Subscriber<HttpResult.BaseResponse>() {
            @Override
            public void onCompleted() {
                // onCompleted and onError both dismiss the loading dialog opened by showLoading
                // above, so it closes on either outcome.
                dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();
                Toast.makeText(NoSecMoneyActivity.this, getResources().getString(R.string.please_try_later), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(HttpResult.BaseResponse result) {
                // The message is shown for every status; any status other than "0" leaves the form
                // filled in so the user can correct it and submit again.
                Toast.makeText(NoSecMoneyActivity.this, result.message, Toast.LENGTH_LONG).show();
                if ("0".equals(result.status)) {
                    finish();
                }
            }
        };
        HttpMethods.getInstance().applyVip(subscriber, userMap);
    }
}
