/*
 * Shows a member center with four membership tiers in a swipeable pager, and routes the apply
 * button by login and application state. initView sets the title, fades the title background on
 * scroll and keeps one tier underline in step with the selected page; tapping a tier row moves the
 * pager. When the user is logged in, getApplyState asks the server and then opens the apply form,
 * an in-progress screen or a result screen, passing the current page as the membership type. The
 * inner adapter creates the tier fragments lazily and caches them in the activity's fields.
 */
package com.ck.car;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ck.fragment.VipBlackGoldFragment;
import com.ck.fragment.VipGoldFragment;
import com.ck.fragment.VipPlatinumFragment;
import com.ck.fragment.VipSilverFragment;
import com.ck.network.HttpMethods;
import com.ck.network.HttpResult;
import com.ck.util.MyApplication;
import com.ck.widget.ObservableScrollView;
import com.ck.widget.WrapContentViewPager;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

public class VipCenterActivity extends BaseActivity implements ObservableScrollView.OnObservableScrollViewListener {
    @BindView(R.id.title_bg)
    ImageView titleBg;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.apply_vip)
    TextView applyVip;
    @BindView(R.id.title_function_area)
    RelativeLayout titleFunctionArea;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.ll_silver)
    LinearLayout llSilver;
    @BindView(R.id.ll_gold)
    LinearLayout llGold;
    @BindView(R.id.ll_platinum)
    LinearLayout llPlatinum;
    @BindView(R.id.ll_black_gold)
    LinearLayout llBlackGold;
    @BindView(R.id.viewPager)
    WrapContentViewPager viewPager;
    @BindView(R.id.scrollView)
    ObservableScrollView scrollView;
    @BindView(R.id.line_silver)
    View lineSilver;
    @BindView(R.id.line_gold)
    View lineGold;
    @BindView(R.id.line_platinum)
    View linePlatinum;
    @BindView(R.id.line_black_gold)
    View lineBlackGold;
    @BindView(R.id.title_img)
    ImageView titleImg;

    /**
     * The adapter reads and fills these four fields, so each tier fragment is created at most once
     * per activity instance and then reused.
     */
    private VipPagerAdapter vipPagerAdapter;
    private VipSilverFragment vipSilverFragment;
    private VipGoldFragment vipGoldFragment;
    private VipPlatinumFragment vipPlatinumFragment;
    private VipBlackGoldFragment vipBlackGoldFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_center);
        // Binding follows setContentView so the views exist before initView touches them.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        title.setText("会员中心");
        titleBg.setAlpha(0f);
        scrollView.setOnObservableScrollViewListener(this);

        vipPagerAdapter = new VipPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(vipPagerAdapter);
        // Only page selection matters here; the two scroll callbacks are left empty.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each case shows exactly one underline and hides the other three. A position
                // outside 0 to 3 changes nothing, which matches the adapter's count of 4.
                switch (position) {
                    case 0:
                        lineSilver.setVisibility(View.VISIBLE);
                        lineGold.setVisibility(View.INVISIBLE);
                        linePlatinum.setVisibility(View.INVISIBLE);
                        lineBlackGold.setVisibility(View.INVISIBLE);
                        break;
                    case 1:
                        lineSilver.setVisibility(View.INVISIBLE);
                        lineGold.setVisibility(View.VISIBLE);
                        linePlatinum.setVisibility(View.INVISIBLE);
                        lineBlackGold.setVisibility(View.INVISIBLE);
                        break;
                    case 2:
                        lineSilver.setVisibility(View.INVISIBLE);
                        lineGold.setVisibility(View.INVISIBLE);
                        linePlatinum.setVisibility(View.VISIBLE);
                        lineBlackGold.setVisibility(View.INVISIBLE);
                        break;
                    case 3:
                        lineSilver.setVisibility(View.INVISIBLE);
                        lineGold.setVisibility(View.INVISIBLE);
                        linePlatinum.setVisibility(View.INVISIBLE);
                        lineBlackGold.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.back, R.id.apply_vip, R.id.ll_silver, R.id.ll_gold, R.id.ll_platinum, R.id.ll_black_gold})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.apply_vip:
                // When logged out, the user goes to login and the tap is not remembered, so they
                // must press apply again after returning.
                if (MyApplication.getInstance().isLogin()) {
                    getApplyState();
                } else {
                    startActivity(new Intent(this, LoginRegisterActivity.class));
                }
                break;
            case R.id.ll_silver:
                // Row indexes 0 to 3 match the adapter positions. Changing the page fires
                // onPageSelected, which moves the underline.
                viewPager.setCurrentItem(0, true);
                break;
            case R.id.ll_gold:
                viewPager.setCurrentItem(1, true);
                break;
            case R.id.ll_platinum:
                viewPager.setCurrentItem(2, true);
                break;
            case R.id.ll_black_gold:
                viewPager.setCurrentItem(3, true);
                break;
        }
    }

    /**
     * Shows loading, sends the user id and the application type, and routes on the single response
     * in onNext.
     */
    private void getApplyState() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("userId", MyApplication.getInstance().getUserLoginId());
        // Same applyType "1" that VipApplyActivity submits, so the status returned is for that
        // kind of application.
        params.put("applyType", "1");
        Subscriber subscriber = new Subscriber<HttpResult.ApplyStateResponse>() {
            @Override
            public void onCompleted() {
                // Closes the loading when the request stream finishes; onError closes it on
                // failure.
                dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();
                Toast.makeText(VipCenterActivity.this, getResources().getString(R.string.please_try_later), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(HttpResult.ApplyStateResponse applyStateResponse) {
                // A missing data object is treated like status 0 (no application yet), so the form
                // opens instead of reading a null.
                if (applyStateResponse.data == null || applyStateResponse.data.getApplyStatus() == 0) { //未提交申请，跳转到申请页面
                    Intent intent = new Intent(VipCenterActivity.this, VipApplyActivity.class);
                    // The pager position plus 2 becomes the membership type: silver at 0 sends 2,
                    // black gold at 3 sends 5.
                    intent.putExtra("type", viewPager.getCurrentItem() + 2);
                    startActivity(intent);
                } else {//提交了申请，跳转到状态页面
                    // Status 1 opens a screen with no extras. Any other non-zero status is passed
                    // on together with isVip true and the same derived type.
                    if (applyStateResponse.data.getApplyStatus() == 1) {
                        Intent intent = new Intent(VipCenterActivity.this, CarHelpDetailIngActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(VipCenterActivity.this, CarHelpDetailActivity.class);
                        intent.putExtra("status", applyStateResponse.data.getApplyStatus());
                        intent.putExtra("isVip", true);
                        intent.putExtra("type", viewPager.getCurrentItem() + 2);
                        startActivity(intent);
                    }
                }
            }
        };
        HttpMethods.getInstance().applyState(subscriber, params);
    }

    @Override
    public void onObservableScrollViewListener(int l, int t, int oldl, int oldt) {
        try {
            // Same fade as the apply form but over 50 pixels: t=25 gives alpha 0.5, and 50 or more
            // is opaque.
            if (t <= 0) {
                titleBg.setAlpha(0f);
            } else if (t < 50) {
                titleBg.setAlpha(t / 50f);
            } else {
                titleBg.setAlpha(1f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The pager calls getItem to get a page's fragment; getCount limits positions to 0 through 3.
     */
    class VipPagerAdapter extends FragmentStatePagerAdapter {

        public VipPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 4;  //silver/gold/platinum/black_gold
        }

        @Override
        public Fragment getItem(int position) {
            // Each branch creates its tier fragment on first request and returns the cached
            // instance afterwards. Any position other than 0, 1 or 2 falls to black gold, which
            // with a count of 4 is only position 3.
            if (position == 0) {
                if (null == vipSilverFragment) {
                    vipSilverFragment = VipSilverFragment.newInstance();
                }
                return vipSilverFragment;
            } else if (position == 1) {
                if (null == vipGoldFragment) {
                    vipGoldFragment = VipGoldFragment.newInstance();
                }
                return vipGoldFragment;
            } else if (position == 2) {
                if (null == vipPlatinumFragment) {
                    vipPlatinumFragment = VipPlatinumFragment.newInstance();
                }
                return vipPlatinumFragment;
            } else {
                if (null == vipBlackGoldFragment) {
                    vipBlackGoldFragment = VipBlackGoldFragment.newInstance();
                }
                return vipBlackGoldFragment;
            }
        }
    }
}
