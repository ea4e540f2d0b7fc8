/*
 * Shows the logged-in user's list of records and opens a detail screen for the one tapped.
 * onCreate binds the views, builds the adapter around the activity-owned data list and then starts
 * a single request. The response subscriber replaces that list's contents in place, so the
 * adapter, which holds the same list object, shows the new rows after notifyDataSetChanged. The
 * loading dialog opened before the request is closed on completion or on error.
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

import com.ck.adapter.CarHelpListAdapter;
import com.ck.bean.CarHelpListBean;
import com.ck.network.HttpMethods;
import com.ck.network.HttpResult;
import com.ck.util.MyApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * 描述： 托管记录列表
 */
public class CarHelpListActivity extends BaseActivity {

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
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * adapter and data are created in initView and must exist before getCarHelpList runs, because
     * onNext writes into both.
     */
    private CarHelpListAdapter adapter;
    private List<CarHelpListBean> data;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_help_list);
        ButterKnife.bind(this);

        initView();
        getCarHelpList();
    }

    private void initView(){
        title.setText("托管记录");
        // This instance is handed to the adapter and later only cleared and refilled. Assigning a
        // new list to data would leave the adapter showing the old one.
        data = new ArrayList<>();
        adapter = new CarHelpListAdapter(this, data, new CarHelpListAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(CarHelpListActivity.this, CarHelpDetailActivity2.class);
                // The detail screen reads the (Parcelable) record under the key "data".
                intent.putExtra("data", data.get(position));
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

    }

    /**
     * 我的托管列表
     */
    private void getCarHelpList() {
        showLoading();
        Map<String, Object> param = new HashMap<>();
        // The only request parameter is the logged-in user's id from the application singleton.
        param.put("userId", MyApplication.getInstance().getUserLoginId());
        Subscriber subscriber = new Subscriber<HttpResult.CarHelpListResponse>() {
            @Override
            public void onCompleted() {
                dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                // On a network error the dialog closes and the user is told to try later. The list
                // keeps its previous contents.
                dismissDialog();
                Toast.makeText(CarHelpListActivity.this, R.string.please_try_later, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onNext(HttpResult.CarHelpListResponse response) {
                // A status of "0" counts as success and replaces all rows. Any other status shows
                // the server's message and leaves the current rows untouched.
                if ("0".equals(response.status)) {
                    data.clear();
                    data.addAll(response.data);
                    adapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(CarHelpListActivity.this, response.message, Toast.LENGTH_LONG).show();
                }
            }
        };
        // The subscriber's callbacks are what close the dialog, so showLoading above depends on
        // this call reaching onCompleted or onError.
        HttpMethods.getInstance().getCarHelpList(subscriber, param);
    }

    @OnClick({R.id.back, R.id.title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // Taps on the title reach this method but fall through with no action.
            case R.id.title:
                break;
        }
    }
}
