package com.ck.car;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ck.bean.PhoneBean;
import com.ck.network.HttpMethods;
import com.ck.network.HttpResult;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

/**
 * 联系我们：每个号码一行，点击拨号
 */
public class ContactUsActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        ButterKnife.bind(this);
        title.setText("联系我们");
        getContactPhone();
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        finish();
    }

    private void getContactPhone() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        Subscriber<HttpResult.PhoneResponse> subscriber = new Subscriber<HttpResult.PhoneResponse>() {
            @Override
            public void onCompleted() {
                dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();
                Toast.makeText(ContactUsActivity.this, getResources().getString(R.string.please_try_later), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(HttpResult.PhoneResponse response) {
                if ("0".equals(response.status) && response.data != null) {
                    llPhone.removeAllViews();
                    for (PhoneBean bean : response.data) {
                        addPhoneRow(bean);
                    }
                } else {
                    Toast.makeText(ContactUsActivity.this, response.message, Toast.LENGTH_LONG).show();
                }
            }
        };
        HttpMethods.getInstance().getContactPhone(subscriber, params);
    }

    private void addPhoneRow(final PhoneBean bean) {
        View row = getLayoutInflater().inflate(R.layout.item_contact_phone, llPhone, false);
        ((TextView) row.findViewById(R.id.tv_name)).setText(bean.getParamsName());
        ((TextView) row.findViewById(R.id.tv_phone)).setText(bean.getParamsValue());
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + bean.getParamsValue())));
            }
        });
        llPhone.addView(row);
    }
}
