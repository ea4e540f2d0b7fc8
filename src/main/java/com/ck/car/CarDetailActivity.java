/*
 * Loads one car by the id from its launching intent and shows it: a picture pager, the name and
 * price, two tabs hosted as fragments in one container, a collect toggle and an order button.
 * onCreate builds the views and fragments before the first request so that the reply has something
 * to fill. getCarDetail sends the car id with the login id, and its reply feeds the pager list,
 * the collect state and the first tab. Collecting and ordering need a login: without one the login
 * screen is started for a result, and a successful return reloads the detail.
 */
package com.ck.car;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ck.adapter.CarDetailBannerAdapter;
import com.ck.bean.CarDetailBean;
import com.ck.fragment.CarDetailTabFragment1;
import com.ck.fragment.CarDetailTabFragment2;
import com.ck.network.HttpMethods;
import com.ck.network.HttpResult;
import com.ck.util.MyApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * 车辆详情: pictures, name, price, spec and notes tabs, collect and order.
 */
public class CarDetailActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_tab1)
    TextView tvTab1;
    @BindView(R.id.tv_tab2)
    TextView tvTab2;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.tv_collect)
    TextView tvCollect;

    /**
     * The car id from the intent extra "id"; it is sent with both requests and passed on to the
     * order screen.
     */
    private String id;
    /**
     * Null until the first successful detail reply, and the order button does nothing while it is
     * null.
     */
    private CarDetailBean carDetailBean;
    /**
     * 1 when collected. It is seeded from the detail reply and flipped locally after each
     * successful toggle, so it matches the server only as long as every toggle reply is seen.
     */
    private int isCollect;

    /**
     * bannerAdapter holds this same list instance, so replies must clear and refill it in place
     * and then notify; replacing the reference would leave the pager showing the old list.
     */
    private List<CarDetailBean.ImgListBean> imgList;
    private CarDetailBannerAdapter bannerAdapter;

    private CarDetailTabFragment1 tabFragment1;
    private CarDetailTabFragment2 tabFragment2;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_detail);
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        initView();
        getCarDetail();
    }

    private void initView() {
        title.setText("车辆详情");
        imgList = new ArrayList<>();
        bannerAdapter = new CarDetailBannerAdapter(this, imgList);
        viewPager.setAdapter(bannerAdapter);

        tabFragment1 = CarDetailTabFragment1.newInstance();
        tabFragment2 = CarDetailTabFragment2.newInstance();
        // Both fragments live in fl_content from the start and are switched by show and hide, so
        // each keeps its views and state across tab changes instead of being recreated.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_content, tabFragment1)
                .add(R.id.fl_content, tabFragment2)
                .hide(tabFragment2)
                .commit();
        // Runs after the add transaction is queued; transactions commit asynchronously but apply
        // in order, so this show and hide act on fragments that are already added.
        selectTab(0);
    }

    private void selectTab(int index) {
        int selectedColor = ContextCompat.getColor(this, R.color.colorPrimary);
        int normalColor = ContextCompat.getColor(this, R.color.gray666);
        tvTab1.setTextColor(index == 0 ? selectedColor : normalColor);
        tvTab2.setTextColor(index == 1 ? selectedColor : normalColor);
        if (index == 0) {
            getSupportFragmentManager().beginTransaction().show(tabFragment1).hide(tabFragment2).commit();
        } else {
            getSupportFragmentManager().beginTransaction().show(tabFragment2).hide(tabFragment1).commit();
        }
    }

    private void showCollectState() {
        ivCollect.setImageResource(isCollect == 1 ? R.mipmap.car_collect_selected : R.mipmap.car_collect_unselected);
        tvCollect.setText(isCollect == 1 ? "已收藏" : "收藏");
    }

    /**
     * 车辆详情
     */
    private void getCarDetail() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        // The login id lets the server fill isCollect for this user; a reload after logging in
        // sends the new id.
        params.put("userId", MyApplication.getInstance().getUserLoginId());
        Subscriber<HttpResult.CarDetailResponse> subscriber = new Subscriber<HttpResult.CarDetailResponse>() {
            @Override
            public void onCompleted() {
                dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();
                Toast.makeText(CarDetailActivity.this, getString(R.string.please_try_later), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(HttpResult.CarDetailResponse response) {
                // Status "0" means success; any other status, or a missing data object, shows the
                // server message and leaves the screen as it was.
                if ("0".equals(response.status) && response.data != null) {
                    carDetailBean = response.data;
                    tvName.setText(carDetailBean.getBrandName() + " " + carDetailBean.getCarName());
                    // The price shown is the activity price while isActivity is 1 and the day rent
                    // otherwise, e.g. isActivity 1 with activityPrice "800" shows 800 formatted by
                    // price_text.
                    tvPrice.setText(getString(R.string.price_text, carDetailBean.getIsActivity() == 1 ? carDetailBean.getActivityPrice() : carDetailBean.getDayRent()));
                    imgList.clear();
                    if (carDetailBean.getImgList() != null) {
                        imgList.addAll(carDetailBean.getImgList());
                    }
                    bannerAdapter.notifyDataSetChanged();
                    isCollect = carDetailBean.getIsCollect();
                    showCollectState();
                    // Only the first tab receives the detail object.
                    tabFragment1.setData(carDetailBean);
                } else {
                    Toast.makeText(CarDetailActivity.this, response.message, Toast.LENGTH_LONG).show();
                }
            }
        };
        HttpMethods.getInstance().getCarDetail(subscriber, params);
    }

    /**
     * 收藏/取消收藏
     */
    private void setCollectState() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("userId", MyApplication.getInstance().getUserLoginId());
        params.put("carId", id);
        Subscriber<HttpResult.BaseResponse> subscriber = new Subscriber<HttpResult.BaseResponse>() {
            @Override
            public void onCompleted() {
                dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();
                Toast.makeText(CarDetailActivity.this, getString(R.string.please_try_later), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(HttpResult.BaseResponse response) {
                if ("0".equals(response.status)) {
                    // The same request is sent to collect and to uncollect; a success reply flips
                    // the local flag, 1 to 0 or 0 to 1, instead of reading a state from the reply.
                    isCollect = isCollect == 1 ? 0 : 1;
                    showCollectState();
                }
                // Any server message is shown, on success and on failure alike.
                if (!TextUtils.isEmpty(response.message)) {
                    Toast.makeText(CarDetailActivity.this, response.message, Toast.LENGTH_SHORT).show();
                }
            }
        };
        HttpMethods.getInstance().setCollectState(subscriber, params);
    }

    /**
     * Back from logging in: reload so isCollect is the logged-in user's.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted, and both the collect path and the order path start the
        // login with code 0. The reload picks up the new user's isCollect, but the action that was
        // tapped is not repeated.
        if (resultCode == RESULT_OK) {
            getCarDetail();
        }
    }

    @OnClick({R.id.back, R.id.tv_tab1, R.id.tv_tab2, R.id.iv_collect, R.id.tv_collect, R.id.tv_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_tab1:
                selectTab(0);
                break;
            case R.id.tv_tab2:
                selectTab(1);
                break;
            case R.id.iv_collect:
            case R.id.tv_collect:
                if (MyApplication.getInstance().isLogin()) {
                    setCollectState();
                } else {
                    startActivityForResult(new Intent(this, LoginRegisterActivity.class), 0);
                }
                break;
            case R.id.tv_order:
                // Taps before the detail has loaded are ignored, since the order screen needs its
                // names and prices.
                if (carDetailBean == null) {
                    break;
                }
                if (MyApplication.getInstance().isLogin()) {
                    Intent intent = new Intent(this, OnlineOrderActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("brand", carDetailBean.getBrandName());
                    intent.putExtra("name", carDetailBean.getCarName());
                    // Uses the same price rule as the header, so the order screen gets the price
                    // the user saw.
                    intent.putExtra("price", carDetailBean.getIsActivity() == 1 ? carDetailBean.getActivityPrice() : carDetailBean.getDayRent());
                    intent.putExtra("deposit", carDetailBean.getDeposit());
                    startActivity(intent);
                } else {
                    startActivityForResult(new Intent(this, LoginRegisterActivity.class), 0);
                }
                break;
        }
    }
}
