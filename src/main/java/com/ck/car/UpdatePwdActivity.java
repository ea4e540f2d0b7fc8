/*
 * Changes the logged-in user's password from three inputs. Submit checks the fields in order, and
 * only when all checks pass does updatePwd send the old and new passwords. When the server answers
 * status "0", the new password is saved locally and the screen closes. Network errors show the
 * generic try-later text.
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
 * 修改密码
 */
public class UpdatePwdActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.et_old_pwd)
    EditText etOldPwd;
    @BindView(R.id.et_new_pwd)
    EditText etNewPwd;
    @BindView(R.id.et_repeat_pwd)
    EditText etRepeatPwd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_pwd);
        ButterKnife.bind(this);
        title.setText("修改密码");
    }

    @OnClick({R.id.back, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_submit:
                String oldPwd = etOldPwd.getText().toString();
                String newPwd = etNewPwd.getText().toString();
                String repeatPwd = etRepeatPwd.getText().toString();
                // Checks run in order and only the first failure is shown. The old password is
                // only checked for being present, not compared with any local copy.
                if (TextUtils.isEmpty(oldPwd)) {
                    Toast.makeText(this, "请输入原密码", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(newPwd)) {
                    Toast.makeText(this, "请输入新密码", Toast.LENGTH_SHORT).show();
                } else if (!newPwd.equals(repeatPwd)) {
                    Toast.makeText(this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
                } else {
                    updatePwd(oldPwd, newPwd);
                }
                break;
        }
    }

    /**
     * Only newPwd is final, because only the subscriber, which runs later, reads it.
     */
    private void updatePwd(String oldPwd, final String newPwd) {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        // Sent together with the user id and both passwords through the findPwd call.
        params.put("type", "1");
        params.put("userId", MyApplication.getInstance().getUserLoginId());
        params.put("oldPwd", oldPwd);
        params.put("newPwd", newPwd);
        Subscriber<HttpResult.findPwdResponse> subscriber = new Subscriber<HttpResult.findPwdResponse>() {
            @Override
            public void onCompleted() {
                dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();
                Toast.makeText(UpdatePwdActivity.this, getResources().getString(R.string.please_try_later), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(HttpResult.findPwdResponse response) {
                // The server's message is shown for every answer, including refusals such as a
                // wrong old password.
                Toast.makeText(UpdatePwdActivity.this, response.message, Toast.LENGTH_LONG).show();
                if ("0".equals(response.status)) {
                    // Saved only after the server accepts, so a refused change never touches the
                    // local copy.
                    MyApplication.getInstance().setPwd(newPwd);
                    finish();
                }
            }
        };
        HttpMethods.getInstance().findPwd(subscriber, params);
    }
}
