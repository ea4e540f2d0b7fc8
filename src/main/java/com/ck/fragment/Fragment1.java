/*
 * Shows a paged brand picker above a car list, with a title bar that fades in as the page scrolls.
 * onCreateView inflates and binds once, sizes the layout for the status bar, then starts two
 * requests. The brand response puts a "全部车型" entry in front of the brands, splits them into pages
 * of twelve and builds one indicator dot per page. Tapping a brand asks for that brand's cars,
 * which replace the list contents. A car's image opens its detail screen, while its button opens
 * the order form for logged-in users and the login screen for anyone else.
 */
package com.ck.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ck.adapter.CarBrandAdapter;
import com.ck.adapter.CarListAdapter;
import com.ck.bean.CarBean;
import com.ck.bean.CarBrandBean;
import com.ck.car.CarDetailActivity;
import com.ck.car.CustomerServiceActivity;
import com.ck.car.LoginRegisterActivity;
import com.ck.car.OnlineOrderActivity;
import com.ck.car.R;
import com.ck.car.SearchActivity;
import com.ck.network.HttpMethods;
import com.ck.network.HttpResult;
import com.ck.util.DensityUtil;
import com.ck.util.MyApplication;
import com.ck.util.StatusbarUtils;
import com.ck.util.Utils;
import com.ck.widget.ObservableScrollView;
import com.ck.widget.WrapContentViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class Fragment1 extends Fragment implements ObservableScrollView.OnObservableScrollViewListener{

    private View view;
    /**
     * Brands shown on one pager page; used to derive pageCount.
     */
    private int pageSize = 12;
    /**
     * Stays 0 until the brand list arrives, so the adapter is first built with no pages.
     */
    private int pageCount;
    /**
     * The same list object is handed to carBrandAdapter. It is filled in place later, so the
     * adapter sees the new items after notifyDataSetChanged.
     */
    private List<CarBrandBean> brands;
    private CarBrandAdapter carBrandAdapter;
    private int selected = -1;//-1表示未选

    /**
     * Shared in the same way with carListAdapter; responses clear and refill it rather than
     * replacing it.
     */
    private List<CarBean> carListData;
    private CarListAdapter carListAdapter;

    private int width;

    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.title_bg)
    ImageView titleBg;
    @BindView(R.id.title_function_area)
    RelativeLayout titleFunctionArea;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.service)
    TextView service;
    @BindView(R.id.scrollView)
    ObservableScrollView scrollView;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.viewPager)
    WrapContentViewPager viewPager;
    @BindView(R.id.sign_layout)
    LinearLayout mSignLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    public static Fragment1 newInstance() {
        Bundle args = new Bundle();
        Fragment1 fragment = new Fragment1();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached. When the fragment's view is created again, the same view
        // comes back and no binding or requests happen a second time.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment1, container, false);
            ButterKnife.bind(this, view);
            // initView must run first: both request callbacks write into brands, carListData and
            // the adapters, which it creates.
            initView();
            getBrandList();//获取品牌列表
            getCarList("");//获取默认车列表
        }
        return view;
    }

    private void initView() {
        //沉浸式状态栏
        ViewGroup.LayoutParams params = titleLayout.getLayoutParams();
        // Title height is the status bar plus 48dp; e.g. a 72px status bar at density 3 gives 72 +
        // 144 = 216px. The function area is padded down by the status bar height so its contents
        // sit below it.
        int statusBarHeight = StatusbarUtils.getStatusBarHeight(requireContext());
        int titleLayoutHeight = DensityUtil.dp2px(requireContext(), 48);
        params.height = statusBarHeight + titleLayoutHeight;
        titleLayout.setLayoutParams(params);
        titleFunctionArea.setPadding(0, statusBarHeight, 0, 0);

        int paddingSize = DensityUtil.dp2px(requireContext(), 12);
        // The content's top padding equals the full title height, so the first item starts below
        // the title bar that lies over it.
        linearLayout.setPadding(paddingSize, statusBarHeight + titleLayoutHeight, paddingSize, paddingSize);

        //滑动监听
        scrollView.setOnObservableScrollViewListener(this);

        //屏幕宽度减去左右边距
        width = Utils.getScreenWidth(getActivity()) - DensityUtil.dp2px(requireContext(), 24);
        brands = new ArrayList<>();
        // pageCount is still 0 here and is set later through setPageCount once the brands have
        // loaded.
        carBrandAdapter = new CarBrandAdapter(getContext(), selected, pageCount, brands, new CarBrandAdapter.MyItemClickListener() {
            @Override
            public void onClick(int position) {
                // Stored and passed to the adapter so it can mark the tapped brand; position
                // indexes brands, where 0 is the "全部车型" entry.
                selected = position;
                carBrandAdapter.refreshData(selected);//更新汽车品牌状态

                getCarList(brands.get(position).getId());//传ID查询,传""查询全部
            }
        });
        viewPager.setAdapter(carBrandAdapter);
        viewPager.addOnPageChangeListener(new MyOnPageChangeListener());

        carListData = new ArrayList<>();
        carListAdapter = new CarListAdapter(getContext(), carListData, new CarListAdapter.MyItemClickListener() {
            @Override
            public void onImageClick(int position) {
                Intent intent = new Intent(requireContext(), CarDetailActivity.class);
                intent.putExtra("id", carListData.get(position).getId());
                startActivity(intent);
            }

            @Override
            public void onButtonClick(int position) {
                // Ordering needs a logged-in user; anyone else is sent to LoginRegisterActivity
                // and the car is not carried over.
                if (MyApplication.getInstance().isLogin()) {
                    Intent intent = new Intent(requireContext(), OnlineOrderActivity.class);
                    intent.putExtra("id", carListData.get(position).getId());
                    intent.putExtra("brand", carListData.get(position).getBrandName());
                    intent.putExtra("name", carListData.get(position).getCarName());
                    // The price sent is activityPrice when isActivity equals 1, otherwise dayRent.
                    intent.putExtra("price", carListData.get(position).getIsActivity() == 1 ? carListData.get(position).getActivityPrice() : carListData.get(position).getDayRent());
                    intent.putExtra("deposit", carListData.get(position).getDeposit());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(requireContext(), LoginRegisterActivity.class);
                    startActivity(intent);
                }
            }
        });
        recyclerView.setAdapter(carListAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // With nested scrolling off, the list scrolls together with the outer ObservableScrollView
        // instead of on its own, so the whole page scrolls as one.
        recyclerView.setNestedScrollingEnabled(false);
    }

    @OnClick({R.id.ll_search, R.id.service})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Only these two ids are bound to this method, so no default case is needed.
            case R.id.ll_search:
                startActivity(new Intent(requireContext(), SearchActivity.class));
                break;
            case R.id.service:
                startActivity(new Intent(requireContext(), CustomerServiceActivity.class));
                break;
        }
    }

    /**
     * 获取品牌列表
     */
    private void getBrandList() {
        Subscriber<HttpResult.BrandListResponse> subscriber = new Subscriber<HttpResult.BrandListResponse>() {
            @Override
            public void onCompleted() {

            }

            // A failed brand request adds nothing, and the pager is made visible only in onNext,
            // so no brands are shown after a failure.
            @Override
            public void onError(Throwable e) {}

            @Override
            public void onNext(HttpResult.BrandListResponse brandListResponse) {
                //添加全部车型选项
                CarBrandBean item = new CarBrandBean();
                item.setId("");
                item.setBrandName("全部车型");
                // The "全部车型" entry goes in before the server's brands, so it is always at index 0
                // and its empty id asks for every car.
                brands.add(item);
                brands.addAll(brandListResponse.data);
                // This is ceiling division; e.g. 24 server brands plus the extra entry make 25,
                // and 25 % 12 = 1 gives 25 / 12 + 1 = 3 pages.
                pageCount = brands.size() % pageSize == 0 ? brands.size() / pageSize : brands.size() / pageSize + 1;
                carBrandAdapter.setPageCount(pageCount);
                carBrandAdapter.notifyDataSetChanged();
                viewPager.setVisibility(View.VISIBLE);
                // The dots are built only now, because their count depends on pageCount.
                initSign();
            }
        };
        HttpMethods.getInstance().getBrandList(subscriber);
    }

    /**
     * 按品牌获取车辆列表
     * @param brandId 品牌ID,传""查询全部
     */
    private void getCarList(String brandId) {
        Map<String, Object> data = new HashMap<>();
        // An empty brandId fetches cars of every brand.
        data.put("brandId", brandId);
        Subscriber<HttpResult.CarListResponse> subscriber = new Subscriber<HttpResult.CarListResponse>() {
            @Override
            public void onCompleted() {

            }

            // A failed request empties the list, so the cars of the brand chosen before are not
            // shown as this brand's, and says so; tapping the brand again asks again.
            @Override
            public void onError(Throwable e) {
                carListData.clear();
                carListAdapter.notifyDataSetChanged();
                if (isAdded()) {
                    Toast.makeText(getContext(), R.string.please_try_later, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNext(HttpResult.CarListResponse carListResponse) {
                carListData.clear();
                // The list is replaced, not appended to, so it always holds only the last
                // response's cars.
                carListData.addAll(carListResponse.data);
                carListAdapter.notifyDataSetChanged();
            }
        };
        HttpMethods.getInstance().getCarList(subscriber, data);
    }

    /**
     * 初始化sign
     */
    private void initSign() {
        // A single page gets no dots. mSignLayout is null after the bindings are cleared, which
        // this check guards against.
        if (mSignLayout != null && pageCount > 1){
            // Clearing first keeps the dot count equal to pageCount if this runs again.
            mSignLayout.removeAllViews();
            for (int i = 0; i < pageCount; i++) {
                View sign = LayoutInflater.from(getActivity()).inflate(R.layout.home_sign_layout, null);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // These margins are raw pixels, not dp, so the gap between dots changes with
                // screen density.
                layoutParams.leftMargin = 12;
                layoutParams.rightMargin = 12;
                sign.setLayoutParams(layoutParams);
                // Page 0 is the page the pager opens on, so its dot starts selected.
                if (i == 0){
                    sign.setSelected(true);
                    sign.setBackgroundResource(R.mipmap.car_brand_selected);
                }else {
                    sign.setSelected(false);
                    sign.setBackgroundResource(R.mipmap.car_brand_unselected);
                }
                mSignLayout.addView(sign);
            }
        }
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener{
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

        @Override
        public void onPageSelected(int position) {
            changeSignState(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {}
    }

    private void changeSignState(int position){
        // The null check keeps a late page change from touching views after unbind.
        for (int j = 0; mSignLayout != null && j < mSignLayout.getChildCount(); j++) {
            View childAt = mSignLayout.getChildAt(j);
            // position is below brands.size() whenever pageCount pages exist, so the modulo leaves
            // it unchanged; e.g. page 2 with 25 brands gives 2 % 25 = 2.
            if (j == position % brands.size()) {
                childAt.setSelected(true);
                childAt.setBackgroundResource(R.mipmap.car_brand_selected);
            } else {
                childAt.setSelected(false);
                childAt.setBackgroundResource(R.mipmap.car_brand_unselected);
            }
        }
    }

    @Override
    public void onObservableScrollViewListener(int l, int t, int oldl, int oldt) {
        // The title background fades in over the first 400px of scroll; e.g. t = 100 gives alpha
        // 0.25. Overscroll (t below 0) keeps it transparent, and from 400 on it is opaque.
        if (t <= 0) {
            titleBg.setAlpha(0f);
        } else if (t < 400) {
            float alpha = (float) t / 400;
            titleBg.setAlpha(alpha);
        } else {
            titleBg.setAlpha(1f);
        }
    }
}
