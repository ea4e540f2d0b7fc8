package com.ck.car;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
 * 修改昵称
 */
public class SetNickNameActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_nickname);
        ButterKnife.bind(this);
        title.setText("修改昵称");
        etNickname.setText(MyApplication.getInstance().getNickName());
    }

    @OnClick({R.id.back, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_submit:
                String nickName = etNickname.getText().toString();
                if (TextUtils.isEmpty(nickName)) {
                    Toast.makeText(this, "请输入昵称", Toast.LENGTH_SHORT).show();
                } else {
                    updateNickName(nickName);
                }
                break;
        }
    }

    private void updateNickName(final String nickName) {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("userId", MyApplication.getInstance().getUserLoginId());
        params.put("nickName", nickName);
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
                Toast.makeText(SetNickNameActivity.this, response.message, Toast.LENGTH_LONG).show();
                if ("0".equals(response.status)) {
                    MyApplication.getInstance().setNickName(nickName);
                    setResult(RESULT_OK);
                    finish();
                }
            }
        };
        HttpMethods.getInstance().updateUserInfo(subscriber, params);
    }
}
