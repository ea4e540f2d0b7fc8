/*
 * Shows the user's orders as five swipeable pages in a ViewPager, each a MyOrderFragment created
 * with its index 0 to 4, under a strip of five tab layouts. Tapping a tab calls setCurrentItem,
 * and each later page change, by tap or swipe, reaches onPageSelected, which underlines and
 * whitens the matching tab, greys the others and asks that page's fragment to reload its orders.
 * The inner OrderPagerAdapter builds pages in getItem and records each page the pager instantiates
 * in the fragment0 to fragment4 fields, which onPageSelected reads. onCreate must set the layout
 * and bind the views before initView uses them.
 */
package com.ck.car;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ck.fragment.MyOrderFragment;

/**
 * 我的订单
 */
public class MyOrderActivity extends BaseActivity{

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
    @BindView(R.id.ll_order_all)
    LinearLayout llOrderAll;
    @BindView(R.id.tv_order_all)
    TextView tvOrderAll;
    @BindView(R.id.line_order_all)
    View lineOrderAll;
    @BindView(R.id.ll_order_un_pay)
    LinearLayout llOrderUnPay;
    @BindView(R.id.tv_order_un_pay)
    TextView tvOrderUnPay;
    @BindView(R.id.line_order_un_pay)
    View lineOrderUnPay;
    @BindView(R.id.title_bg)
    ImageView titleBg;
    @BindView(R.id.ll_order_pay_ed)
    LinearLayout llOrderPayEd;
    @BindView(R.id.tv_order_pay_ed)
    TextView tvOrderPayEd;
    @BindView(R.id.line_order_pay_ed)
    View lineOrderPayEd;
    @BindView(R.id.ll_order_pay_using)
    LinearLayout llOrderPayUsing;
    @BindView(R.id.tv_order_using)
    TextView tvOrderUsing;
    @BindView(R.id.line_order_using)
    View lineOrderUsing;
    @BindView(R.id.ll_order_finish)
    LinearLayout llOrderFinish;
    @BindView(R.id.tv_order_finish)
    TextView tvOrderFinish;
    @BindView(R.id.line_order_finish)
    View lineOrderFinish;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Created once in initView; as an inner class it reads and writes this activity's fragment
     * fields directly.
     */
    private OrderPagerAdapter pagerAdapter;
    /**
     * Pages are created lazily by OrderPagerAdapter.getItem and cached here by its instantiateItem,
     * one per page position from 0 to 4. Each field stays null until its page has been
     * instantiated (built by getItem, or restored from the saved state after a recreation).
     */
    private MyOrderFragment fragment0;
    private MyOrderFragment fragment1;
    private MyOrderFragment fragment2;
    private MyOrderFragment fragment3;
    private MyOrderFragment fragment4;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the views up in it, and bind
        // must come before initView, which uses title and viewPager straight away.
        setContentView(R.layout.activity_my_order);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        title.setText("我的订单");
        // The adapter uses the activity's own fragment manager, so the page fragments belong to
        // the activity and are restored with it after a recreation, which is why instantiateItem
        // rather than getItem fills the fragment cache.
        pagerAdapter = new OrderPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Registered after setAdapter, so it reacts only to page changes from then on; ViewPager
        // does not report the starting page 0 through onPageSelected.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Each case makes exactly one underline visible and one label white, greys the
                // other four, then reloads that page; for example, a swipe from page 0 to page 2
                // shows lineOrderPayEd, whitens tvOrderPayEd and calls fragment2.getOrders().
                // Positions outside 0 to 4 match no case, and getCount of 5 rules them out.
                switch (position) {
                    case 0:
                        lineOrderAll.setVisibility(View.VISIBLE);
                        lineOrderUnPay.setVisibility(View.INVISIBLE);
                        lineOrderPayEd.setVisibility(View.INVISIBLE);
                        lineOrderUsing.setVisibility(View.INVISIBLE);
                        lineOrderFinish.setVisibility(View.INVISIBLE);
                        tvOrderAll.setTextColor(getResources().getColor(R.color.white));
                        tvOrderUnPay.setTextColor(getResources().getColor(R.color.gray666));
                        tvOrderPayEd.setTextColor(getResources().getColor(R.color.gray666));
                        tvOrderUsing.setTextColor(getResources().getColor(R.color.gray666));
                        tvOrderFinish.setTextColor(getResources().getColor(R.color.gray666));
                        // The page's orders reload every time it is selected. This dereferences
                        // the field cached by instantiateItem, so it depends on the adapter having
                        // already instantiated this page.
                        fragment0.getOrders();
                        break;
                    case 1:
                        lineOrderAll.setVisibility(View.INVISIBLE);
                        lineOrderUnPay.setVisibility(View.VISIBLE);
                        lineOrderPayEd.setVisibility(View.INVISIBLE);
                        lineOrderUsing.setVisibility(View.INVISIBLE);
                        lineOrderFinish.setVisibility(View.INVISIBLE);
                        tvOrderAll.setTextColor(getResources().getColor(R.color.gray666));
                        tvOrderUnPay.setTextColor(getResources().getColor(R.color.white));
                        tvOrderPayEd.setTextColor(getResources().getColor(R.color.gray666));
                        tvOrderUsing.setTextColor(getResources().getColor(R.color.gray666));
                        tvOrderFinish.setTextColor(getResources().getColor(R.color.gray666));
                        fragment1.getOrders();
                        break;
                    case 2:
                        lineOrderAll.setVisibility(View.INVISIBLE);
                        lineOrderUnPay.setVisibility(View.INVISIBLE);
                        lineOrderPayEd.setVisibility(View.VISIBLE);
                        lineOrderUsing.setVisibility(View.INVISIBLE);
                        lineOrderFinish.setVisibility(View.INVISIBLE);
                        tvOrderAll.setTextColor(getResources().getColor(R.color.gray666));
                        tvOrderUnPay.setTextColor(getResources().getColor(R.color.gray666));
                        tvOrderPayEd.setTextColor(getResources().getColor(R.color.white));
                        tvOrderUsing.setTextColor(getResources().getColor(R.color.gray666));
                        tvOrderFinish.setTextColor(getResources().getColor(R.color.gray666));
                        fragment2.getOrders();
                        break;
                    case 3:
                        lineOrderAll.setVisibility(View.INVISIBLE);
                        lineOrderUnPay.setVisibility(View.INVISIBLE);
                        lineOrderPayEd.setVisibility(View.INVISIBLE);
                        lineOrderUsing.setVisibility(View.VISIBLE);
                        lineOrderFinish.setVisibility(View.INVISIBLE);
                        tvOrderAll.setTextColor(getResources().getColor(R.color.gray666));
                        tvOrderUnPay.setTextColor(getResources().getColor(R.color.gray666));
                        tvOrderPayEd.setTextColor(getResources().getColor(R.color.gray666));
                        tvOrderUsing.setTextColor(getResources().getColor(R.color.white));
                        tvOrderFinish.setTextColor(getResources().getColor(R.color.gray666));
                        fragment3.getOrders();
                        break;
                    case 4:
                        lineOrderAll.setVisibility(View.INVISIBLE);
                        lineOrderUnPay.setVisibility(View.INVISIBLE);
                        lineOrderPayEd.setVisibility(View.INVISIBLE);
                        lineOrderUsing.setVisibility(View.INVISIBLE);
                        lineOrderFinish.setVisibility(View.VISIBLE);
                        tvOrderAll.setTextColor(getResources().getColor(R.color.gray666));
                        tvOrderUnPay.setTextColor(getResources().getColor(R.color.gray666));
                        tvOrderPayEd.setTextColor(getResources().getColor(R.color.gray666));
                        tvOrderUsing.setTextColor(getResources().getColor(R.color.gray666));
                        tvOrderFinish.setTextColor(getResources().getColor(R.color.white));
                        fragment4.getOrders();
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Taps on the back button and on the five tab layouts arrive here through the listeners set by
     * MyOrderActivity_ViewBinding.
     */
    @OnClick({R.id.back, R.id.ll_order_all, R.id.ll_order_un_pay, R.id.ll_order_pay_ed, R.id.ll_order_pay_using
            , R.id.ll_order_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_order_all:
                // Each tab maps to the page index that onPageSelected styles for it; for example,
                // ll_order_pay_using goes to page 3, which highlights tvOrderUsing and
                // lineOrderUsing. Passing true scrolls smoothly, and tapping the tab of the page
                // already shown leaves the pager where it is without calling onPageSelected, so no
                // reload happens.
                viewPager.setCurrentItem(0, true);
                break;
            case R.id.ll_order_un_pay:
                viewPager.setCurrentItem(1, true);
                break;
            case R.id.ll_order_pay_ed:
                viewPager.setCurrentItem(2, true);
                break;
            case R.id.ll_order_pay_using:
                viewPager.setCurrentItem(3, true);
                break;
            case R.id.ll_order_finish:
                viewPager.setCurrentItem(4, true);
                break;
        }
    }

    /**
     * Pager adapter for the five order pages; as a FragmentStatePagerAdapter it may remove pages
     * outside the pager's off-screen range and later bring them back through instantiateItem.
     */
    class OrderPagerAdapter extends FragmentStatePagerAdapter {

        OrderPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the cached page when its field is already set, otherwise creates one with
            // newInstance and its position as argument. Any position other than 0 to 3 falls
            // through to the fragment4 branch, so that branch serves index 4.
            if (position == 0) {
                if (fragment0 == null)
                    fragment0 = MyOrderFragment.newInstance(0);
                return fragment0;
            }
            if (position == 1) {
                if (fragment1 == null)
                    fragment1 = MyOrderFragment.newInstance(1);
                return fragment1;
            }
            if (position == 2) {
                if (fragment2 == null)
                    fragment2 = MyOrderFragment.newInstance(2);
                return fragment2;
            }
            if (position == 3) {
                if (fragment3 == null)
                    fragment3 = MyOrderFragment.newInstance(3);
                return fragment3;
            }
            if (fragment4 == null)
                fragment4 = MyOrderFragment.newInstance(4);
            return fragment4;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After a recreation the pager hands back the restored pages without calling getItem,
            // so every page it instantiates is cached here for onPageSelected.
            MyOrderFragment fragment = (MyOrderFragment) super.instantiateItem(container, position);
            // The cast expects every page to be a MyOrderFragment, which getItem is the only
            // source of. As in getItem, any position above 3 is stored in fragment4.
            if (position == 0)
                fragment0 = fragment;
            else if (position == 1)
                fragment1 = fragment;
            else if (position == 2)
                fragment2 = fragment;
            else if (position == 3)
                fragment3 = fragment;
            else
                fragment4 = fragment;
            return fragment;
        }

        @Override
        public int getCount() {
            // Five pages, matching the five tabs, the five switch cases in onPageSelected and the
            // fragment0 to fragment4 fields.
            return 5;
        }
    }
}
