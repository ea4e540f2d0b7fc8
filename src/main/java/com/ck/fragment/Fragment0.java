/*
 * Builds the home tab: a scrolling page with a title bar whose background fades in as the user
 * scrolls, an auto-scrolling banner, a discount grid, a hot-suggestion list and a news list. Each
 * section is filled by its own network request. On success (status "0"), a request's onNext
 * refills the list its adapter was built with and notifies that adapter. onCreateView caches the
 * inflated root, so binding, setup and every request run only on the first creation. Taps open
 * other activities or switch MainActivity tabs. The city picker uses a city list that is
 * prefetched at start and sends its choice back through onActivityResult.
 */
package com.ck.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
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
import butterknife.Unbinder;

import com.ck.adapter.CarListAdapter;
import com.ck.adapter.HomeBannerAdapter;
import com.ck.adapter.HomeDiscountAdapter;
import com.ck.adapter.NewsAdapter;
import com.ck.bean.CarBean;
import com.ck.bean.CityBean;
import com.ck.bean.HomeNewsBean;
import com.ck.car.CarDetailActivity;
import com.ck.car.CarHelpActivity;
import com.ck.car.ChooseCityActivity;
import com.ck.car.CustomerServiceActivity;
import com.ck.car.DiscountActivity;
import com.ck.car.LoginRegisterActivity;
import com.ck.car.MainActivity;
import com.ck.car.MessageListActivity;
import com.ck.car.OnlineOrderActivity;
import com.ck.car.R;
import com.ck.car.SearchActivity;
import com.ck.car.SearchResultActivity;
import com.ck.car.VipCenterActivity;
import com.ck.car.WebViewActivity;
import com.ck.network.HttpMethods;
import com.ck.network.HttpResult;
import com.ck.util.DensityUtil;
import com.ck.util.MyApplication;
import com.ck.util.StatusbarUtils;
import com.ck.util.Utils;
import com.ck.widget.AutoScrollViewPager;
import com.ck.widget.ObservableScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * Registers itself as the scroll listener of scrollView, so every scroll change drives the title
 * background's alpha.
 */
public class Fragment0 extends Fragment implements ObservableScrollView.OnObservableScrollViewListener{
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.scrollView)
    ObservableScrollView scrollView;
    @BindView(R.id.title_bg)
    ImageView titleBg;
    @BindView(R.id.city)
    TextView city;
    @BindView(R.id.search)
    ImageView search;
    @BindView(R.id.message)
    ImageView message;
    @BindView(R.id.title_function_area)
    RelativeLayout titleFunctionArea;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.home_icon1)
    ImageView homeIcon1;
    @BindView(R.id.home_icon2)
    ImageView homeIcon2;
    @BindView(R.id.home_icon3)
    ImageView homeIcon3;
    @BindView(R.id.home_icon4)
    ImageView homeIcon4;
    @BindView(R.id.iv_to_be_vip)
    ImageView ivToBeVip;
    @BindView(R.id.discount_recyclerView)
    RecyclerView discountRecyclerView;
    @BindView(R.id.hot_recyclerView)
    RecyclerView hotRecyclerView;
    @BindView(R.id.news_recyclerView)
    RecyclerView newsRecyclerView;
    @BindView(R.id.viewPager)
    AutoScrollViewPager bannerViewPager;
    @BindView(R.id.sign_layout)
    LinearLayout mSignLayout;
    @BindView(R.id.rel_discount_layout)
    RelativeLayout relDiscountLayout;
    @BindView(R.id.rel_hot_suggest)
    RelativeLayout relHotSuggest;
    @BindView(R.id.rel_news)
    RelativeLayout relNews;

    /**
     * The four lists are created once in initView and passed to the adapters. Responses refill
     * them with clear and addAll before notifying, and click handlers index into them by adapter
     * position.
     */
    private List<HomeNewsBean> bannerData;
    private List<CarBean> disCountData;
    private List<CarBean> hotSuggestData;
    private List<HomeNewsBean> homeNewsData;

    private HomeBannerAdapter homeBannerAdapter;
    private HomeDiscountAdapter homeDiscountAdapter;
    private CarListAdapter homeHotSuggestAdapter;
    private NewsAdapter homeNewsAdapter;

    private Unbinder unbinder;
    private View view;
    /**
     * Screen width minus 24dp, which matches the 12dp left and right padding given to
     * linearLayout; it is used only to size the banner height.
     */
    private int width;
    /**
     * Empty until getCityList succeeds; its size decides whether a city tap fetches first or opens
     * the picker at once.
     */
    private ArrayList<CityBean> sourceData;//城市集合
    /**
     * Set by setCity or by the picker's result, and sent back to ChooseCityActivity on each open.
     */
    boolean hasPermission=false;

    /**
     * Sets an empty arguments bundle; nothing in this class reads arguments.
     */
    public static Fragment0 newInstance() {

        Bundle args = new Bundle();

        Fragment0 fragment = new Fragment0();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // If the fragment's view is created again, the cached root is returned unchanged, so
        // ButterKnife is not re-bound and no request is sent twice.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment0, container, false);
            unbinder = ButterKnife.bind(this, view);
            initView();
            getBanner();
            getDiscount();
            getSuggest();
            getNews();
            // Prefetch only: false means the picker is not opened when the list arrives.
            getCityList(false);
        }
        return view;
    }

    private void initView() {
        ViewGroup.LayoutParams layoutParams = titleLayout.getLayoutParams();
        int statusBarHeight = StatusbarUtils. getStatusBarHeight(requireContext());
        // Title height is 48dp plus the status bar; for example, if 48dp is 144px and the status
        // bar is 72px, the title is 216px tall.
        int titleLayoutHeight = DensityUtil.dp2px(requireContext(), 48) + statusBarHeight;
        layoutParams.height=titleLayoutHeight;
        titleLayout.setLayoutParams(layoutParams);
        // Padding the function area by the status bar height keeps the city, search and message
        // icons below the status bar inside the taller title layout.
        titleFunctionArea.setPadding(0, statusBarHeight, 0, 0);

        int paddingSize = DensityUtil.dp2px(requireContext(), 12);
        // The top padding equals the title height, so the first content starts at the bottom of
        // the title bar.
        linearLayout.setPadding(paddingSize, titleLayoutHeight, paddingSize, paddingSize);

        scrollView.setOnObservableScrollViewListener(this);

        width = Utils.getScreenWidth(getActivity()) - DensityUtil.dp2px(requireContext(), 24);
        ViewGroup.LayoutParams bannerLayoutParams = bannerViewPager.getLayoutParams();
        // Keeps a 5:2 banner shape; for example, a 1080px screen with 36px side padding gives
        // width 1008 and height 1008*2/5 = 403 by integer division.
        bannerLayoutParams.height = width * 2 / 5;
        bannerViewPager.setLayoutParams(bannerLayoutParams);

        //初始化广告位
        bannerData = new ArrayList<>();

        disCountData = new ArrayList<>();
        homeDiscountAdapter = new HomeDiscountAdapter(getContext(), disCountData, new HomeDiscountAdapter.MyItemClickListener() {
            @Override
            public void onImageClick(int position) {
                Intent intent = new Intent(requireContext(), CarDetailActivity.class);
                // position comes from the adapter and must be a valid index into disCountData.
                intent.putExtra("id", disCountData.get(position).getId());
                startActivity(intent);
            }
        });
        discountRecyclerView.setAdapter(homeDiscountAdapter);
        discountRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));

        //热门推荐
        hotSuggestData = new ArrayList<>();
        homeHotSuggestAdapter = new CarListAdapter(getContext(), hotSuggestData, new CarListAdapter.MyItemClickListener() {
            @Override
            public void onImageClick(int position) {
                Intent intent = new Intent(requireContext(), CarDetailActivity.class);
                intent.putExtra("id", hotSuggestData.get(position).getId());
                startActivity(intent);
            }

            @Override
            public void onButtonClick(int position) {
                // Ordering needs a logged-in user; otherwise the login screen opens instead.
                if (MyApplication.getInstance().isLogin()) {
                    Intent intent = new Intent(requireContext(), OnlineOrderActivity.class);
                    intent.putExtra("id", hotSuggestData.get(position).getId());
                    intent.putExtra("brand", hotSuggestData.get(position).getBrandName());
                    intent.putExtra("name", hotSuggestData.get(position).getCarName());
                    // The order price is the activity price when isActivity is 1, otherwise the
                    // daily rent.
                    intent.putExtra("price", hotSuggestData.get(position).getIsActivity() == 1 ? hotSuggestData.get(position).getActivityPrice() : hotSuggestData.get(position).getDayRent());
                    intent.putExtra("deposit", hotSuggestData.get(position).getDeposit());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(requireContext(), LoginRegisterActivity.class);
                    startActivity(intent);
                }
            }
        });
        hotRecyclerView.setAdapter(homeHotSuggestAdapter);
        hotRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        //初始化新闻
        homeNewsData = new ArrayList<>();
        homeNewsAdapter = new NewsAdapter(getContext(), homeNewsData, new NewsAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(requireContext(), WebViewActivity.class);
                // The news id is appended to the detail page address, which is shown in
                // WebViewActivity.
                intent.putExtra("url", "https://api.example/newApp/informationAct/toInformation.html?informationId=" + homeNewsData.get(position).getId());
                startActivity(intent);
            }
        });
        newsRecyclerView.setAdapter(homeNewsAdapter);
        newsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        //城市集合
        sourceData = new ArrayList<>();
    }


    /**
     * Requests page 1 with 2 cars of carType "2". A non-"0" status hides the discount section,
     * while onError leaves the section as it was.
     */
    private void getDiscount() {
        Subscriber subscriber = new Subscriber<HttpResult.CarListResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(HttpResult.CarListResponse carListResponse) {
                // Only status "0" is treated as success; any other value hides the section.
                if ("0".equals(carListResponse.status)) {
                    relDiscountLayout.setVisibility(View.VISIBLE);
                    disCountData.clear();
                    disCountData.addAll(carListResponse.data);
                    homeDiscountAdapter.notifyDataSetChanged();
                }else {
                    relDiscountLayout.setVisibility(View.GONE);
                }

            }
        };
        Map<String, Object> params = new HashMap<>();
        params.put("limit", "2");
        params.put("page", "1");
        params.put("carType", "2");
        HttpMethods.getInstance().getCarList(subscriber, params);
    }

    /**
     * Requests page 1 with 4 cars of carType "1", the same carType that the section header passes
     * to SearchResultActivity.
     */
    private void getSuggest() {
        Subscriber subscriber = new Subscriber<HttpResult.CarListResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(HttpResult.CarListResponse carListResponse) {
                if ("0".equals(carListResponse.status)) {
                    relHotSuggest.setVisibility(View.VISIBLE);
                    hotSuggestData.clear();
                    hotSuggestData.addAll(carListResponse.data);
                    homeHotSuggestAdapter.notifyDataSetChanged();
                }else {
                    relHotSuggest.setVisibility(View.GONE);
                }
            }
        };
        Map<String, Object> params = new HashMap<>();
        params.put("limit", "4");
        params.put("page", "1");
        params.put("carType", "1");
        HttpMethods.getInstance().getCarList(subscriber, params);
    }

    /**
     * Requests 2 items with informationType "1". On success the banner is built from them; on
     * failure or error nothing changes.
     */
    private void getBanner() {
        Subscriber subscriber = new Subscriber<HttpResult.NewsResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(HttpResult.NewsResponse newsResponse) {
                if ("0".equals(newsResponse.status)) {
                    // Appends rather than replaces, then builds the adapter and indicator dots
                    // from the whole list.
                    bannerData.addAll(newsResponse.data);
                    initBanner();
                }
            }
        };
        Map<String, Object> params = new HashMap<>();
        params.put("limit", "2");
        params.put("page", "1");
        params.put("informationType", "1");
        HttpMethods.getInstance().getNewsList(subscriber, params);
    }

    /**
     * Attaches the page listener, sets the adapter and a 2000ms auto-scroll interval, starts
     * scrolling and returns to page 0. It then rebuilds the dots, whose first dot is selected to
     * match page 0.
     */
    private void initBanner() {
        bannerViewPager.addOnPageChangeListener(new MyOnPageChangeListener());
        homeBannerAdapter = new HomeBannerAdapter(getContext(), bannerData);
        bannerViewPager.setAdapter(homeBannerAdapter);
        bannerViewPager.setInterval(2000);
        bannerViewPager.startAutoScroll();
        bannerViewPager.setCurrentItem(0);
        initSign();
    }

    /**
     * Requests 2 items with informationType "2". Unlike the car sections, an error here also hides
     * the news section.
     */
    private void getNews() {
        Subscriber subscriber = new Subscriber<HttpResult.NewsResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                relNews.setVisibility(View.GONE);
            }

            @Override
            public void onNext(HttpResult.NewsResponse newsResponse) {
                if ("0".equals(newsResponse.status)) {
                    relNews.setVisibility(View.VISIBLE);
                    homeNewsData.clear();
                    homeNewsData.addAll(newsResponse.data);
                    homeNewsAdapter.notifyDataSetChanged();
                }else {
                    relNews.setVisibility(View.GONE);
                }
            }
        };
        Map<String, Object> params = new HashMap<>();
        params.put("limit", "2");
        params.put("page", "1");
        params.put("informationType", "2");
        HttpMethods.getInstance().getNewsList(subscriber, params);
    }

    @OnClick({R.id.city, R.id.search, R.id.message, R.id.home_icon1, R.id.home_icon2, R.id.home_icon3, R.id.home_icon4,
            R.id.iv_to_be_vip, R.id.rel_discount_layout, R.id.rel_hot_suggest, R.id.rel_news})
    public void onViewClicked(View view) {
        // Each case opens a screen or switches a tab; the two section headers open full lists.
        switch (view.getId()) {
            case R.id.city:
                // With no cached cities, the list is fetched with isJump true, so the picker opens
                // once the data arrives; otherwise it opens at once with the cached list.
                if (sourceData.size() == 0) {
                    getCityList(true);
                } else {
                    goChooseCity();
                }
                break;
            case R.id.search:
                startActivity(new Intent(requireContext(), SearchActivity.class));
                break;
            case R.id.message:
                startActivity(new Intent(requireContext(), MessageListActivity.class));
                break;
            case R.id.home_icon1:
                // Tab switching only works when the host is MainActivity; other hosts ignore the
                // tap.
                if (getActivity() != null && getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).changeTab(1);
                }
                break;
            case R.id.home_icon2:
                startActivity(new Intent(requireContext(), CustomerServiceActivity.class));
                break;
            case R.id.home_icon3:
            // Falls through: the third icon and the VIP image both open the VIP center.
            case R.id.iv_to_be_vip:
                startActivity(new Intent(requireContext(), VipCenterActivity.class));
                break;
            case R.id.home_icon4:
                // The fourth icon needs login and shows the login screen otherwise.
                if (MyApplication.getInstance().isLogin()) {
                    startActivity(new Intent(requireContext(), CarHelpActivity.class));
                } else {
                    startActivity(new Intent(requireContext(), LoginRegisterActivity.class));
                }
                break;
            case R.id.rel_discount_layout:
                startActivity(new Intent(requireContext(), DiscountActivity.class));
                break;
            case R.id.rel_hot_suggest:
                Intent intent = new Intent(requireContext(), SearchResultActivity.class);
                intent.putExtra("carType", "1");
                startActivity(intent);
                break;
            case R.id.rel_news:
                // The news header switches to tab 2, while the first icon switches to tab 1.
                if (getActivity() != null && getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).changeTab(2);
                }
                break;
        }
    }

    /**
     * Clears and re-creates one dot view per banner item, so the dot count always equals
     * bannerData.size() at the time of the call.
     */
    private void initSign() {
        if (mSignLayout != null) {
            mSignLayout.removeAllViews();
            for (int i = 0; bannerData != null && i < bannerData.size(); i++) {
                View sign = LayoutInflater.from(getActivity()).inflate(R.layout.home_sign_layout, null);
                if (i == 0) {
                    sign.setSelected(true);
                    sign.setBackgroundResource(R.mipmap.sign_selected);
                } else {
                    sign.setSelected(false);
                    sign.setBackgroundResource(R.mipmap.sign_unselected);
                }
                mSignLayout.addView(sign);
            }
        }
    }

    /**
     * Alpha rises linearly over the first 400px of scroll: t = 100 gives 0.25, t = 400 or more
     * gives 1, and t of 0 or less gives 0.
     */
    @Override
    public void onObservableScrollViewListener(int l, int t, int oldl, int oldt) {
        try {
            if (t <= 0) {
                titleBg.setAlpha(0f);
            } else if (t < 400) {
                float scale = t / 400f;
                titleBg.setAlpha(scale);
            } else {
                titleBg.setAlpha(1f);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Lets the host activity set the shown city and the permission flag that goChooseCity passes
     * on.
     */
    public void setCity(String city, boolean hasPermission) {
        this.city.setText(city);
        this.hasPermission = hasPermission;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode and resultCode are not checked; any result carrying data updates the flag.
        // The city text changes only when the returned flag is true, and a result without data
        // leaves both unchanged.
        if (data!=null) {
            hasPermission=data.getBooleanExtra("hasPermission", false);
            if (hasPermission) {
                city.setText(data.getStringExtra("city"));
            }
        }
    }

    /**
     * 获取所有城市
     */
    private void getCityList(boolean isJump) {
        // No parameters are sent; the request asks for the full city list.
        Map<String, Object> params = new HashMap<>();
        Subscriber subscriber = new Subscriber<HttpResult.CityResponse>() {
            @Override
            public void onCompleted() {
            }

            // A response or error that arrives once the fragment is no longer attached (the user
            // has left) is dropped: requireContext would throw.
            @Override
            public void onError(Throwable e) {
                if (isAdded()) {
                    Toast.makeText(requireContext(), getResources().getString(R.string.please_try_later), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNext(HttpResult.CityResponse cityResponse) {
                if (!isAdded()) {
                    return;
                }
                if ("0".equals(cityResponse.status)) {
                    sourceData.clear();
                    sourceData.addAll(cityResponse.data);
                    // isJump is the value captured from the call, so only a fetch started by a
                    // city tap opens the picker.
                    if (isJump) {
                        goChooseCity();
                    }
                } else {
                    // The server's message is shown for a non-"0" status, and sourceData keeps its
                    // old contents.
                    Toast.makeText(requireContext(), cityResponse.message, Toast.LENGTH_LONG).show();
                }

            }
        };
        HttpMethods.getInstance().getCityList(subscriber, params);
    }

    /**
     * Sends the current city label, the permission flag and the full city list. Request code 0
     * routes the answer to onActivityResult.
     */
    private void goChooseCity(){
        Intent intent = new Intent(requireContext(), ChooseCityActivity.class);
        intent.putExtra("city", city.getText().toString());
        intent.putExtra("hasPermission", hasPermission);
        intent.putParcelableArrayListExtra("data", sourceData);
        startActivityForResult(intent, 0);
    }

    /**
     * Keeps the indicator dots in step with the banner's selected page.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            changeSignState(position);
        }

        private void changeSignState(int currentPosition) {
            for (int i = 0; mSignLayout != null && i < mSignLayout.getChildCount(); i++) {
                View childAt = mSignLayout.getChildAt(i);
                // The position is reduced modulo the banner count; with 2 banners, position 5
                // selects dot 1 and position 4 selects dot 0.
                if (i == (currentPosition % bannerData.size())) {
                    childAt.setSelected(true);
                    childAt.setBackgroundResource(R.mipmap.sign_selected);
                } else {
                    childAt.setSelected(false);
                    childAt.setBackgroundResource(R.mipmap.sign_unselected);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

}
