/*
 * Edits one text field of the user's profile: the nickname here, or another field in a subclass.
 * The subclass changes the name and field values and overrides currentValue and store. onCreate
 * fills the title, hint and input from these values. Submit rejects an empty value; otherwise it
 * sends the user id plus the value under the field key through updateUserInfo. The local copy is
 * stored, and the screen closed, only when the server answers status "0".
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
 * 修改昵称. SetSignatureActivity is the same screen for the signature.
 */
public class SetNickNameActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.et_value)
    EditText etValue;

    /**
     * What the screen edits: its name (title, hint, empty-field toast) and its updateUser field.
     */
    protected String name = "昵称";
    /**
     * Key the value is sent under. Subclasses assign it in their constructor, which runs before
     * onCreate and update.
     */
    protected String field = "nickName";

    /**
     * Value put into the input when the screen opens. Subclasses override it along with store, so
     * that both read and write the same field.
     */
    protected String currentValue() {
        return MyApplication.getInstance().getNickName();
    }

    protected void store(String value) {
        MyApplication.getInstance().setNickName(value);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_user_info);
        ButterKnife.bind(this);
        // With the default name the title is "修改昵称". In SetSignatureActivity it becomes "修改个性签名".
        title.setText("修改" + name);
        etValue.setHint("请输入" + name);
        etValue.setText(currentValue());
    }

    @OnClick({R.id.back, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_submit:
                String value = etValue.getText().toString();
                // Only an empty string is rejected. Whitespace-only input is sent as it is.
                if (TextUtils.isEmpty(value)) {
                    Toast.makeText(this, "请输入" + name, Toast.LENGTH_SHORT).show();
                } else {
                    update(value);
                }
                break;
        }
    }

    private void update(final String value) {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("userId", MyApplication.getInstance().getUserLoginId());
        // The nickname case sends {userId, nickName: value}. The signature case sends {userId,
        // signature: value}.
        params.put(field, value);
        Subscriber<HttpResult.BaseResponse> subscriber = new Subscriber<HttpResult.BaseResponse>() {
            @Override
            public void onCompleted() {
                dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();
                Toast.makeText(SetNickNameActivity.this, getResources().getString(R.string.please_try_later), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(HttpResult.BaseResponse response) {
                // The server's message is shown whatever the status, so a rejection is also
                // reported with its reason.
                Toast.makeText(SetNickNameActivity.this, response.message, Toast.LENGTH_LONG).show();
                // The local copy is updated only after the server accepts, so a failed or refused
                // update leaves it and the screen as they were.
                if ("0".equals(response.status)) {
                    store(value);
                    finish();
                }
            }
        };
        HttpMethods.getInstance().updateUserInfo(subscriber, params);
    }
}
