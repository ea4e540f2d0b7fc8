/*
 * Collects a membership application (name, gender, phone, ID number) and posts it to the server.
 * initView reads the membership type from the launching intent, fades the title background as the
 * page scrolls, and opens a gender picker when the gender field gains focus. The submit click
 * checks the fields in order and stops at the first problem with a toast. Only then does submit
 * build the request map and send it through HttpMethods; the reply's message is always shown, and
 * only status "0" closes the screen.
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
import com.ck.widget.ObservableScrollView;
import com.ck.widget.SetGenderPopWindow;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

public class VipApplyActivity extends BaseActivity implements ObservableScrollView.OnObservableScrollViewListener {
    @BindView(R.id.scrollView)
    ObservableScrollView scrollView;
    @BindView(R.id.title_bg)
    ImageView titleBg;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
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
    @BindView(R.id.et_id)
    EditText etId;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.tv_right_text)
    TextView tvRightText;

    /**
     * Sent as applyUserTypeId. VipCenterActivity passes its pager position plus 2, so values from
     * there run from 2 to 5.
     */
    private int type;
    private SetGenderPopWindow setGenderPopWindow;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_apply);
        // Binding must follow setContentView so the annotated views exist in the inflated layout
        // before initView uses them.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        titleBg.setAlpha(0f);
        scrollView.setOnObservableScrollViewListener(this);

        // Defaults to 2 when the intent has no "type" extra, the same value the member center
        // sends from its first page.
        type = getIntent().getIntExtra("type", 2);

        // The picker opens on focus gain, not on click. The dismiss listener clears focus, so the
        // next tap on the field is a new focus change and reopens it.
        etGender.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showSetGenderDialog();
                }
            }
        });
    }

    @OnClick({R.id.back, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.submit:
                String name = etName.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    Toast.makeText(this, "请输入姓名", Toast.LENGTH_SHORT).show();
                    return;
                }
                String gender = etGender.getText().toString();
                if (TextUtils.isEmpty(gender)) {
                    Toast.makeText(this, "请输入性别", Toast.LENGTH_SHORT).show();
                    return;
                }
                String phone = etPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(this, "请输入联系方式", Toast.LENGTH_SHORT).show();
                    return;
                } else if (!(phone.startsWith("1") && phone.length() == 11)) {
                    Toast.makeText(this, "手机号格式错误", Toast.LENGTH_SHORT).show();
                    return;
                }
                String id = etId.getText().toString();
                if (TextUtils.isEmpty(id)) {
                    Toast.makeText(this, "请输入身份证号", Toast.LENGTH_SHORT).show();
                    return;
                }
                submit(name, gender, phone, id);
                break;
        }
    }

    /**
     * 选择性别
     */
    private void showSetGenderDialog() {

        // A new popup is created on each focus gain and replaces the previous reference. The
        // callback writes the chosen gender text into the field, which the submit check later
        // reads.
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
                // Restores full window opacity and drops focus so the gender field can trigger the
                // picker again.
                setGenderPopWindow.backgroundAlpha(VipApplyActivity.this, 1f);
                etGender.clearFocus();
            }
        });
    }

    private void submit(String name, String gender, String phone, String id) {
        showLoading();
        // Every value is a String; for example type 3 is sent as "3". applyType is fixed to "1",
        // the value VipCenterActivity also uses when it queries application state.
        Map params = new HashMap<>();
        params.put("userId", MyApplication.getInstance().getUserLoginId());
        params.put("applyUserName", name);
        params.put("applyUserSex", gender);
        params.put("applyPhone", phone);
        params.put("applyUserCard", id);
        params.put("applyType", "1");
        params.put("applyUserTypeId", type + "");
        Subscriber subscriber = new Subscriber<HttpResult.BaseResponse>() {
            @Override
            public void onCompleted() {
                // Closes the loading shown at the start of submit; onError closes it on failure.
                dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();
                Toast.makeText(VipApplyActivity.this, getResources().getString(R.string.please_try_later), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(HttpResult.BaseResponse baseResponse) {
                Toast.makeText(getApplicationContext(), baseResponse.message, Toast.LENGTH_LONG).show();
                // The server message is shown whatever the status. Only "0" closes the form; any
                // other status keeps the entered data so the user can try again.
                if ("0".equals(baseResponse.status)) {
                    finish();
                }
            }
        };
        HttpMethods.getInstance().applyVip(subscriber, params);
    }

    @Override
    public void onObservableScrollViewListener(int l, int t, int oldl, int oldt) {
        try {
            // Fades in over the first 200 pixels of scroll: t=50 gives alpha 0.25, t of 200 or
            // more is opaque, and t of zero or below is transparent.
            if (t <= 0) {
                titleBg.setAlpha(0f);
            } else if (t < 200) {
                titleBg.setAlpha(t / 200f);
            } else {
                titleBg.setAlpha(1f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
