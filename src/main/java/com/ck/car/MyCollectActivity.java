/*
 * Reuses DiscountActivity's car list screen for the user's collection. It changes only the title,
 * hides the time line, and swaps in the request for the collect list. The override of request
 * hands the parent's subscriber straight to getCollectList, so the parent handles the response as
 * it does for its own list.
 */
package com.ck.car;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.ck.network.HttpMethods;
import com.ck.network.HttpResult;
import com.ck.util.MyApplication;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

/**
 * 我的收藏: DiscountActivity's car list, filled with the user's collection and without the
 * discount period.
 */
public class MyCollectActivity extends DiscountActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title.setText("我的收藏");
        // Runs after super.onCreate, which has set up these views.
        tvTime.setVisibility(View.GONE);
    }

    /**
     * Reloaded on every return, so a car uncollected on the detail screen leaves the list.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart is not called on the first start, only when the activity comes back after
        // being stopped.
        getData();
    }

    /**
     * 我的收藏列表
     */
    @Override
    void request(Subscriber<HttpResult.CarListResponse> subscriber) {
        // Only the user id is sent. The parent's subscriber receives the result as a
        // CarListResponse.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", MyApplication.getInstance().getUserLoginId());
        HttpMethods.getInstance().getCollectList(subscriber, params);
    }
}
