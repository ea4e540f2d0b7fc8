/*
 * Shows the user's account and member balances with their recharge history, and leads to the
 * recharge screen. The request is made in onResume, so the figures are fetched on first display
 * and again on every return, including from ReChargeActivity. setView must run first, because the
 * response handler writes into the adapter's list and the two balance views. A status of "0"
 * updates the screen, any other status shows the server's message, and a network error shows a
 * generic retry notice.
 */
package com.ck.car;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ck.adapter.ChargeHistoryAdapter;
import com.ck.bean.ChargeHistoryBean;
import com.ck.network.HttpMethods;
import com.ck.network.HttpResult;
import com.ck.util.MyApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * 描述：在线充值
 */
public class ChargeActivity extends BaseActivity {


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
    @BindView(R.id.account_money)
    TextView accountMoney;
    @BindView(R.id.vip_money)
    TextView vipMoney;
    @BindView(R.id.tv_charge)
    TextView tvCharge;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Shared with chargeHistoryAdapter by reference. It is only cleared and refilled, never
     * replaced, so the adapter keeps seeing the current rows.
     */
    List<ChargeHistoryBean> data;
    ChargeHistoryAdapter chargeHistoryAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge);
        ButterKnife.bind(this);
        setView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume starts a new request and opens the loading dialog again, so every return to
        // this screen issues one request.
        getData();

    }

    private void setView() {
        title.setText("在线充值");
        data = new ArrayList<>();
        // Item taps are accepted but have no effect.
        chargeHistoryAdapter = new ChargeHistoryAdapter(data, new ChargeHistoryAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });
        recyclerView.setAdapter(chargeHistoryAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void getData() {
        showLoading();
        Map<String, Object> param = new HashMap<>();
        // The request is keyed only by the logged-in user's id.
        param.put("userId", MyApplication.getInstance().getUserLoginId());
        Subscriber subscriber = new Subscriber<HttpResult.ChargeHistoryResponse>() {
            @Override
            public void onCompleted() {
                dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();
                Toast.makeText(ChargeActivity.this, R.string.please_try_later, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onNext(HttpResult.ChargeHistoryResponse response) {
                if ("0".equals(response.status)) {
                    // The balances are shown whether or not the account has any recharge
                    // history, and the history is replaced by the one that arrives (with no list,
                    // the earlier one stays). The value is concatenated as is with no number
                    // formatting, so a null field would print as "¥null".
                    accountMoney.setText("¥" + response.accountBalance);
                    vipMoney.setText("¥" + response.memberBalance);
                    if (response.data != null) {
                        data.clear();
                        data.addAll(response.data);
                        chargeHistoryAdapter.notifyDataSetChanged();
                    }
                } else {
                    Toast.makeText(ChargeActivity.this, response.message, Toast.LENGTH_LONG).show();
                }
            }
        };

        HttpMethods.getInstance().getChargeHistory(subscriber, param);
    }

    @OnClick({R.id.back, R.id.title, R.id.tv_charge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.title:
                break;
            case R.id.tv_charge://充值
                // The screen is started with request code 0, but the result is not read. The
                // updated balance comes from the request in onResume.
                Intent intent = new Intent(this, ReChargeActivity.class);
                startActivityForResult(intent, 0);
                break;
        }
    }
    /**
     * Only delegates to the superclass; nothing here depends on requestCode or resultCode.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
