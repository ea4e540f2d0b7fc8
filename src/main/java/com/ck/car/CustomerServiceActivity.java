/*
 * Loads the contact numbers from the server when the page opens and builds one clickable row per
 * entry in a LinearLayout. Each row shows the entry's name and value, and a tap opens the dialer
 * with that value. ContactUsActivity extends this class and relies on the bound title field.
 */
package com.ck.car;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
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
 * 客服中心：联系电话列表，点击拨号
 */
public class CustomerServiceActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.list_layout)
    LinearLayout listLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_service);
        ButterKnife.bind(this);
        title.setText("客服中心");
        getContactPhone();
    }

    private void getContactPhone() {
        showLoading();
        // The request carries no parameters; the map stays empty.
        Map<String, Object> params = new HashMap<>();
        Subscriber<HttpResult.PhoneResponse> subscriber = new Subscriber<HttpResult.PhoneResponse>() {
            @Override
            public void onCompleted() {
                dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();
                Toast.makeText(CustomerServiceActivity.this, getString(R.string.please_try_later), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(HttpResult.PhoneResponse phoneResponse) {
                if ("0".equals(phoneResponse.status)) {
                    // Clearing first means a repeated response replaces the rows instead of adding
                    // to them.
                    listLayout.removeAllViews();
                    for (final PhoneBean bean : phoneResponse.data) {
                        // Passing the parent with attachToRoot false gives the row the parent's
                        // layout params without adding it yet; addView below adds it exactly once.
                        View row = LayoutInflater.from(CustomerServiceActivity.this).inflate(R.layout.item_phone, listLayout, false);
                        ((TextView) row.findViewById(R.id.tv_phone_name)).setText(bean.getParamsName());
                        ((TextView) row.findViewById(R.id.tv_phone_value)).setText(bean.getParamsValue());
                        row.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // ACTION_DIAL only fills in the dialer, so no call is placed until
                                // the user confirms. Example: a value of 12345 becomes the URI
                                // tel:12345.
                                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + bean.getParamsValue())));
                            }
                        });
                        listLayout.addView(row);
                    }
                } else {
                    // A non-"0" status keeps any earlier rows and shows the server's message.
                    Toast.makeText(CustomerServiceActivity.this, phoneResponse.message, Toast.LENGTH_LONG).show();
                }
            }
        };
        HttpMethods.getInstance().getContactPhone(subscriber, params);
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
