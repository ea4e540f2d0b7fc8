/*
 * Shows one order-status page of the user's orders in a RecyclerView and handles its delete and
 * pay buttons. The type from the arguments decides which orderStatus is sent to getOrderList. Each
 * response replaces the contents of the data list that the adapter holds. Deleting calls
 * deleteOrder and, on status "0", reloads the page through getOrders. Paying starts
 * OnlinePayActivity with the order's details. Every callback first checks isAdded, because the
 * answer may arrive after the fragment has left its activity.
 */
package com.ck.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ck.adapter.MyOrderAdapter;
import com.ck.bean.OrderBean;
import com.ck.car.OnlinePayActivity;
import com.ck.car.R;
import com.ck.network.HttpMethods;
import com.ck.network.HttpResult;
import com.ck.util.MyApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

/**
 * One page of 我的订单. type 0 all, 1 unpaid, 2 booked, 3 in use, 4 returned; the server's
 * orderStatus is type - 1, and none is sent for all.
 */
public class MyOrderFragment extends Fragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Defaults to 0 (all orders) when no arguments are present.
     */
    private int type;
    /**
     * The same list instance is shared with the adapter, so it is cleared and refilled in place
     * and never replaced.
     */
    private ArrayList<OrderBean> data = new ArrayList<>();
    private MyOrderAdapter adapter;

    /**
     * Keeps type in the arguments, so it is still there when the system re-creates the fragment.
     */
    public static MyOrderFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        MyOrderFragment fragment = new MyOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_order, container, false);
        ButterKnife.bind(this, view);
        // Read when the view is created, so getOrders below already uses the right filter.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
        initView();
        // MyOrderActivity reloads a page when it is selected, which the first page is not on opening.
        getOrders();
        return view;
    }

    private void initView() {
        adapter = new MyOrderAdapter(getContext(), data, new MyOrderAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }

            @Override
            public void onDeleteClick(int position) {
                // Deletes by the order's id at the clicked position in data, which the adapter
                // shows in the same order.
                deleteOrder(data.get(position).getId());
            }

            @Override
            public void onPayClick(int position) {
                OrderBean bean = data.get(position);
                // Copies the fields the payment screen needs from the clicked order, so that
                // screen works without its own order lookup.
                Intent intent = new Intent(requireContext(), OnlinePayActivity.class);
                intent.putExtra("orderId", bean.getId());
                intent.putExtra("payPrice", bean.getPayPrice());
                intent.putExtra("brandName", bean.getBrandName());
                intent.putExtra("carName", bean.getCarName());
                intent.putExtra("name", bean.getUserName());
                intent.putExtra("phone", bean.getPhone());
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void getOrders() {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", MyApplication.getInstance().getUserLoginId());
        // For example, type 2 sends orderStatus "1" and type 4 sends "3". Type 0 leaves the key
        // out, so no filter is applied.
        if (type > 0) {
            params.put("orderStatus", String.valueOf(type - 1));
        }
        Subscriber subscriber = new Subscriber<HttpResult.OrderListResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Once the fragment is detached, getContext can be null, so the toast is skipped.
                if (isAdded()) {
                    Toast.makeText(getContext(), R.string.please_try_later, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNext(HttpResult.OrderListResponse response) {
                // A response that arrives after the fragment was removed is dropped, which keeps
                // data and adapter untouched.
                if (!isAdded()) {
                    return;
                }
                if ("0".equals(response.status)) {
                    // Cleared first, so the list shows exactly this response. A null data field
                    // gives an empty page.
                    data.clear();
                    if (response.data != null) {
                        data.addAll(response.data);
                    }
                    // A full refresh, since the whole list may have changed.
                    adapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(getContext(), response.message, Toast.LENGTH_SHORT).show();
                }
            }
        };
        HttpMethods.getInstance().getOrderList(subscriber, params);
    }

    private void deleteOrder(String orderId) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        // The raw Subscriber type lets this callback be passed to deleteOrder without a generic
        // type check.
        Subscriber subscriber = new Subscriber<HttpResult.BaseResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (isAdded()) {
                    Toast.makeText(getContext(), R.string.please_try_later, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNext(HttpResult.BaseResponse response) {
                if (!isAdded()) {
                    return;
                }
                Toast.makeText(getContext(), response.message, Toast.LENGTH_SHORT).show();
                // Reloads the page only on success. The list is refetched from the server, not
                // edited locally.
                if ("0".equals(response.status)) {
                    getOrders();
                }
            }
        };
        HttpMethods.getInstance().deleteOrder(subscriber, params);
    }
}
