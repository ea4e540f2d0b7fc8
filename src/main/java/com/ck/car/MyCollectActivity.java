package com.ck.car;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ck.adapter.CarListAdapter;
import com.ck.bean.CarBean;
import com.ck.network.HttpMethods;
import com.ck.network.HttpResult;
import com.ck.util.MyApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * 我的收藏
 */
public class MyCollectActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private CarListAdapter adapter;
    private List<CarBean> data;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Reloaded on every return, so a car uncollected on the detail screen leaves the list.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getCollectList();
    }

    private void initView() {
        title.setText("我的收藏");
        data = new ArrayList<>();
        adapter = new CarListAdapter(this, data, new CarListAdapter.MyItemClickListener() {
            @Override
            public void onImageClick(int position) {
                Intent intent = new Intent(MyCollectActivity.this, CarDetailActivity.class);
                intent.putExtra("id", data.get(position).getId());
                startActivity(intent);
            }

            @Override
            public void onButtonClick(int position) {
                if (MyApplication.getInstance().isLogin()) {
                    Intent intent = new Intent(MyCollectActivity.this, OnlineOrderActivity.class);
                    intent.putExtra("id", data.get(position).getId());
                    intent.putExtra("brand", data.get(position).getBrandName());
                    intent.putExtra("name", data.get(position).getCarName());
                    intent.putExtra("price", data.get(position).getIsActivity() == 1 ? data.get(position).getActivityPrice() : data.get(position).getDayRent());
                    intent.putExtra("deposit", data.get(position).getDeposit());
                    startActivity(intent);
                } else {
                    startActivity(new Intent(MyCollectActivity.this, LoginRegisterActivity.class));
                }
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * 我的收藏列表
     */
    private void getCollectList() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("userId", MyApplication.getInstance().getUserLoginId());
        Subscriber<HttpResult.CarListResponse> subscriber = new Subscriber<HttpResult.CarListResponse>() {
            @Override
            public void onCompleted() {
                dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();
                Toast.makeText(MyCollectActivity.this, getString(R.string.please_try_later), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(HttpResult.CarListResponse response) {
                if ("0".equals(response.status)) {
                    data.clear();
                    if (response.data != null) {
                        data.addAll(response.data);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(MyCollectActivity.this, response.message, Toast.LENGTH_LONG).show();
                }
            }
        };
        HttpMethods.getInstance().getCollectList(subscriber, params);
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
