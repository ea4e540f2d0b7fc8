/*
 * Lists discounted cars and the campaign period. initView builds the adapter over an empty list,
 * which getData later fills in place. request is kept apart from the response handling, so the
 * handling stays the same whatever query is sent. Tapping a car's image opens its details. Tapping
 * its button starts an order if the user is logged in, and opens login otherwise.
 */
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
 * 限时折扣：折扣车辆（carType 2）与活动时间
 */
public class DiscountActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * The adapter holds this same list object, so getData clears and refills it instead of
     * assigning a new list; a new list would leave the adapter showing the old one.
     */
    CarListAdapter adapter;
    List<CarBean> data;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount);
        ButterKnife.bind(this);
        initView();
        getData();
    }

    private void initView() {
        title.setText("限时折扣");
        data = new ArrayList<>();
        adapter = new CarListAdapter(this, data, new CarListAdapter.MyItemClickListener() {
            @Override
            public void onImageClick(int position) {
                Intent intent = new Intent(DiscountActivity.this, CarDetailActivity.class);
                intent.putExtra("id", data.get(position).getId());
                startActivity(intent);
            }

            @Override
            public void onButtonClick(int position) {
                if (MyApplication.getInstance().isLogin()) {
                    Intent intent = new Intent(DiscountActivity.this, OnlineOrderActivity.class);
                    intent.putExtra("id", data.get(position).getId());
                    intent.putExtra("brand", data.get(position).getBrandName());
                    intent.putExtra("name", data.get(position).getCarName());
                    // The price sent depends on the campaign flag. Example: with isActivity 1, an
                    // activity price of 99 and a day rent of 150, 99 is sent; any other flag value
                    // sends the day rent.
                    intent.putExtra("price", data.get(position).getIsActivity() == 1 ? data.get(position).getActivityPrice() : data.get(position).getDayRent());
                    intent.putExtra("deposit", data.get(position).getDeposit());
                    startActivity(intent);
                } else {
                    // When the user is not logged in, login opens and nothing is ordered; the user
                    // must tap the button again after logging in.
                    startActivity(new Intent(DiscountActivity.this, LoginRegisterActivity.class));
                }
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    void getData() {
        showLoading();
        Subscriber<HttpResult.CarListResponse> subscriber = new Subscriber<HttpResult.CarListResponse>() {
            @Override
            public void onCompleted() {
                dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();
                Toast.makeText(DiscountActivity.this, getString(R.string.please_try_later), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(HttpResult.CarListResponse carListResponse) {
                if ("0".equals(carListResponse.status)) {
                    // MyCollectActivity's list comes without params.
                    if (carListResponse.params != null) {
                        // The line reads "活动时间：", then the start time, " 至 ", and the end time,
                        // exactly as the server's strings give them.
                        tvTime.setText("活动时间：" + carListResponse.params.getStartTime() + " 至 " + carListResponse.params.getEndTime());
                    }
                    data.clear();
                    data.addAll(carListResponse.data);
                    adapter.notifyDataSetChanged();
                } else {
                    // On a non-"0" status, the list and the time line keep their previous
                    // contents.
                    Toast.makeText(DiscountActivity.this, carListResponse.message, Toast.LENGTH_LONG).show();
                }
            }
        };
        request(subscriber);
    }

    /**
     * The discount cars (carType 2). MyCollectActivity asks for the user's collection instead.
     */
    void request(Subscriber<HttpResult.CarListResponse> subscriber) {
        Map<String, Object> params = new HashMap<>();
        // The car type is sent as the string "2", not as a number.
        params.put("carType", "2");
        HttpMethods.getInstance().getCarList(subscriber, params);
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
