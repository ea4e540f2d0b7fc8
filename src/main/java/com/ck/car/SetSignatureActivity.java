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
 * 修改个性签名
 */
public class SetSignatureActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.et_signature)
    EditText etSignature;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_signature);
        ButterKnife.bind(this);
        title.setText("修改个性签名");
        etSignature.setText(MyApplication.getInstance().getSignature());
    }

    @OnClick({R.id.back, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_submit:
                String signature = etSignature.getText().toString();
                if (TextUtils.isEmpty(signature)) {
                    Toast.makeText(this, "请输入个性签名", Toast.LENGTH_SHORT).show();
                } else {
                    updateSignature(signature);
                }
                break;
        }
    }

    private void updateSignature(final String signature) {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("userId", MyApplication.getInstance().getUserLoginId());
        params.put("signature", signature);
        Subscriber<HttpResult.BaseResponse> subscriber = new Subscriber<HttpResult.BaseResponse>() {
            @Override
            public void onCompleted() {
                dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();
                Toast.makeText(SetSignatureActivity.this, getResources().getString(R.string.please_try_later), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(HttpResult.BaseResponse response) {
                Toast.makeText(SetSignatureActivity.this, response.message, Toast.LENGTH_LONG).show();
                if ("0".equals(response.status)) {
                    MyApplication.getInstance().setSignature(signature);
                    setResult(RESULT_OK);
                    finish();
                }
            }
        };
        HttpMethods.getInstance().updateUserInfo(subscriber, params);
    }
}
