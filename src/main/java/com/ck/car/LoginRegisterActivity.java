/*
 * Handles login, registration and password reset on one screen, switched by three tabs. setMode
 * stores the mode and reshapes the shared form: tab colours, the code row, the title, the password
 * hint and the button label. Clicks go through the mode: getting a code sends a type chosen from
 * it, and submit validates in a fixed order before calling login, register or findPwd. A
 * successful login stores the user and password in MyApplication and returns RESULT_OK; a
 * successful registration or reset switches back to login.
 */
package com.ck.car;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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
 * 登录 / 注册 / 找回密码，三种模式共用一个页面
 */
public class LoginRegisterActivity extends BaseActivity {
    /**
     * The modes are plain ints kept in mode, and the else branches treat any value other than 0 or
     * 1 as password reset.
     */
    private static final int MODE_LOGIN = 0;
    private static final int MODE_REGISTER = 1;
    private static final int MODE_FIND_PWD = 2;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_tab_login)
    TextView tvTabLogin;
    @BindView(R.id.tv_tab_register)
    TextView tvTabRegister;
    @BindView(R.id.tv_tab_find_pwd)
    TextView tvTabFindPwd;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.code_layout)
    LinearLayout codeLayout;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * The click handler and submit both read this field, and only setMode writes it, so it always
     * matches the screen.
     */
    private int mode = MODE_LOGIN;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_register);
        ButterKnife.bind(this);
        setMode(MODE_LOGIN);
    }

    private void setMode(int mode) {
        this.mode = mode;
        // The selected tab takes colorPrimary; the other two take gray666.
        int selected = ContextCompat.getColor(this, R.color.colorPrimary);
        int normal = ContextCompat.getColor(this, R.color.gray666);
        tvTabLogin.setTextColor(mode == MODE_LOGIN ? selected : normal);
        tvTabRegister.setTextColor(mode == MODE_REGISTER ? selected : normal);
        tvTabFindPwd.setTextColor(mode == MODE_FIND_PWD ? selected : normal);
        // Login needs no code, so the code row is hidden only in login mode.
        codeLayout.setVisibility(mode == MODE_LOGIN ? View.GONE : View.VISIBLE);
        // The code is cleared on every switch, so a code sent for registration cannot be submitted
        // as a reset code. The phone and password text are kept.
        etCode.setText("");
        if (mode == MODE_LOGIN) {
            title.setText("登录");
            etPwd.setHint("请输入密码");
            tvSubmit.setText("登录");
        } else if (mode == MODE_REGISTER) {
            title.setText("注册");
            etPwd.setHint("请输入密码");
            tvSubmit.setText("注册");
        } else {
            title.setText("找回密码");
            etPwd.setHint("请输入新密码");
            tvSubmit.setText("确定");
        }
    }

    @OnClick({R.id.back, R.id.tv_tab_login, R.id.tv_tab_register, R.id.tv_tab_find_pwd, R.id.tv_get_code, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_tab_login:
                setMode(MODE_LOGIN);
                break;
            case R.id.tv_tab_register:
                setMode(MODE_REGISTER);
                break;
            case R.id.tv_tab_find_pwd:
                setMode(MODE_FIND_PWD);
                break;
            case R.id.tv_get_code:
                // The phone is checked before a code is requested, so an invalid number never
                // reaches the server.
                if (checkPhone()) {
                    // Registration asks for code type "1". Every other mode, including password
                    // reset, asks for "2", the same type findPwd sends.
                    getCode(etPhone.getText().toString(), mode == MODE_REGISTER ? "1" : "2");
                }
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    /**
     * 手机号不能为空，且为 1 开头的 11 位数字
     */
    private boolean checkPhone() {
        String phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Requires exactly eleven digits starting with 1: "13800000000" passes, while the
        // ten-digit "1380000000" fails with the format message.
        if (!phone.matches("1\\d{10}")) {
            Toast.makeText(this, "手机号格式错误", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void submit() {
        // Validation order: the phone first, then the code (skipped for login), then the password.
        // The first failure shows its toast and stops.
        if (!checkPhone()) {
            return;
        }
        String phone = etPhone.getText().toString();
        String code = etCode.getText().toString();
        String pwd = etPwd.getText().toString();
        if (mode != MODE_LOGIN && TextUtils.isEmpty(code)) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            // In reset mode the prompt asks for the new password, matching the hint set in
            // setMode.
            Toast.makeText(this, mode == MODE_FIND_PWD ? "请输入新密码" : "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mode == MODE_LOGIN) {
            login(phone, pwd);
        } else if (mode == MODE_REGISTER) {
            register(phone, code, pwd);
        } else {
            findPwd(phone, code, pwd);
        }
    }

    private void login(String phone, final String pwd) {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("pwd", pwd);
        Subscriber<HttpResult.loginResponse> subscriber = new Subscriber<HttpResult.loginResponse>() {
            @Override
            public void onCompleted() {
                dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();
                Toast.makeText(LoginRegisterActivity.this, getResources().getString(R.string.please_try_later), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(HttpResult.loginResponse response) {
                // Success needs both a "0" status and non-null data; a "0" with no data is treated
                // as a failure and shows the message.
                if ("0".equals(response.status) && response.data != null) {
                    MyApplication.getInstance().setLoginBean(response.data);
                    // The password stored is the one the user typed; it is passed in as a final
                    // parameter so the callback can reach it.
                    MyApplication.getInstance().setPwd(pwd);
                    // RESULT_OK tells a caller that started this page for a result that the login
                    // succeeded; leaving with back gives no such result.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    Toast.makeText(LoginRegisterActivity.this, response.message, Toast.LENGTH_LONG).show();
                }
            }
        };
        HttpMethods.getInstance().login(subscriber, params);
    }

    private void getCode(String phone, String type) {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("type", type);
        Subscriber<HttpResult.getCodeResponse> subscriber = new Subscriber<HttpResult.getCodeResponse>() {
            @Override
            public void onCompleted() {
                dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();
                Toast.makeText(LoginRegisterActivity.this, getResources().getString(R.string.please_try_later), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(HttpResult.getCodeResponse response) {
                // The server's message is shown whether or not the code was sent; the mode and the
                // fields do not change.
                Toast.makeText(LoginRegisterActivity.this, response.message, Toast.LENGTH_LONG).show();
            }
        };
        HttpMethods.getInstance().getCode(subscriber, params);
    }

    private void register(String phone, String code, String pwd) {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", code);
        params.put("pwd", pwd);
        Subscriber<HttpResult.registerResponse> subscriber = new Subscriber<HttpResult.registerResponse>() {
            @Override
            public void onCompleted() {
                dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();
                Toast.makeText(LoginRegisterActivity.this, getResources().getString(R.string.please_try_later), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(HttpResult.registerResponse response) {
                Toast.makeText(LoginRegisterActivity.this, response.message, Toast.LENGTH_LONG).show();
                if ("0".equals(response.status)) {
                    // Switching to login keeps the phone and password just entered, so the user
                    // can log in straight away; only the code is cleared.
                    setMode(MODE_LOGIN);
                }
            }
        };
        HttpMethods.getInstance().register(subscriber, params);
    }

    private void findPwd(String phone, String code, String newPwd) {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        // The reset request always carries type "2", the same type used when asking for its code.
        params.put("type", "2");
        params.put("phone", phone);
        params.put("code", code);
        // The new password goes under "newPwd", not "pwd" as in login and register.
        params.put("newPwd", newPwd);
        Subscriber<HttpResult.findPwdResponse> subscriber = new Subscriber<HttpResult.findPwdResponse>() {
            @Override
            public void onCompleted() {
                dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();
                Toast.makeText(LoginRegisterActivity.this, getResources().getString(R.string.please_try_later), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(HttpResult.findPwdResponse response) {
                Toast.makeText(LoginRegisterActivity.this, response.message, Toast.LENGTH_LONG).show();
                if ("0".equals(response.status)) {
                    setMode(MODE_LOGIN);
                }
            }
        };
        HttpMethods.getInstance().findPwd(subscriber, params);
    }
}
