/*
 * Connects a Fragment0 to its inflated layout. The constructor looks up each needed view by id
 * inside source and stores it in a field of target. Eleven of those views also get a click
 * listener that forwards to target.onViewClicked, and they are kept in this object's own fields.
 * unbind, which may run only once and only after the constructor, then detaches those listeners
 * and clears every view field on target.
 */
package com.ck.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ck.car.R;
import com.ck.widget.AutoScrollViewPager;
import com.ck.widget.ObservableScrollView;

public class Fragment0_ViewBinding implements Unbinder {
  /**
   * The fragment being filled in. unbind sets it to null, and that null is how a second unbind
   * call is detected.
   */
  private Fragment0 target;

  /**
   * Each clickable view is held here as well as on target because unbind clears target's fields
   * first and still needs the views afterwards to remove their listeners.
   */
  private View view2131231067;

  private View view2131230853;

  private View view2131230845;

  private View view2131296343;

  private View view2131296344;

  private View view2131296345;

  private View view2131296346;

  private View view2131230909;

  private View view2131231070;

  private View view2131231065;

  private View view2131231066;

  @UiThread
  public Fragment0_ViewBinding(final Fragment0 target, View source) {
    this.target = target;

    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.titleBg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'titleBg'", ImageView.class);
    target.titleFunctionArea = Utils.findRequiredViewAsType(source, R.id.title_function_area, "field 'titleFunctionArea'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ObservableScrollView.class);
    // Reused for each clickable view: it is found once untyped, cast for target's field, kept in
    // this object for unbind, then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.city, "field 'city' and method 'onViewClicked'");
    target.city = Utils.castView(view, R.id.city, "field 'city'", TextView.class);
    view2131231067 = view;
    // The anonymous listener captures target, so the view keeps the fragment reachable until
    // unbind removes it. DebouncingOnClickListener drops taps that follow too quickly, so a double
    // tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eleven click views call the same method and pass themselves as the argument, so the
        // view passed in is the only thing that tells the taps apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message, "field 'message' and method 'onViewClicked'");
    target.message = Utils.castView(view, R.id.message, "field 'message'", ImageView.class);
    view2131230853 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClicked'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", ImageView.class);
    view2131230845 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.bannerViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'bannerViewPager'", AutoScrollViewPager.class);
    target.mSignLayout = Utils.findRequiredViewAsType(source, R.id.sign_layout, "field 'mSignLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.home_icon1, "field 'homeIcon1' and method 'onViewClicked'");
    target.homeIcon1 = Utils.castView(view, R.id.home_icon1, "field 'homeIcon1'", ImageView.class);
    view2131296343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_icon2, "field 'homeIcon2' and method 'onViewClicked'");
    target.homeIcon2 = Utils.castView(view, R.id.home_icon2, "field 'homeIcon2'", ImageView.class);
    view2131296344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_icon3, "field 'homeIcon3' and method 'onViewClicked'");
    target.homeIcon3 = Utils.castView(view, R.id.home_icon3, "field 'homeIcon3'", ImageView.class);
    view2131296345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_icon4, "field 'homeIcon4' and method 'onViewClicked'");
    target.homeIcon4 = Utils.castView(view, R.id.home_icon4, "field 'homeIcon4'", ImageView.class);
    view2131296346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_to_be_vip, "field 'ivToBeVip' and method 'onViewClicked'");
    target.ivToBeVip = Utils.castView(view, R.id.iv_to_be_vip, "field 'ivToBeVip'", ImageView.class);
    view2131230909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_discount_layout, "field 'relDiscountLayout' and method 'onViewClicked'");
    target.relDiscountLayout = Utils.castView(view, R.id.rel_discount_layout, "field 'relDiscountLayout'", RelativeLayout.class);
    view2131231070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.discountRecyclerView = Utils.findRequiredViewAsType(source, R.id.discount_recyclerView, "field 'discountRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rel_hot_suggest, "field 'relHotSuggest' and method 'onViewClicked'");
    target.relHotSuggest = Utils.castView(view, R.id.rel_hot_suggest, "field 'relHotSuggest'", RelativeLayout.class);
    view2131231065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.hotRecyclerView = Utils.findRequiredViewAsType(source, R.id.hot_recyclerView, "field 'hotRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rel_news, "field 'relNews' and method 'onViewClicked'");
    target.relNews = Utils.castView(view, R.id.rel_news, "field 'relNews'", RelativeLayout.class);
    view2131231066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.newsRecyclerView = Utils.findRequiredViewAsType(source, R.id.news_recyclerView, "field 'newsRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment0 target = this.target;
    // target was cleared by an earlier call, so this binding has nothing left to release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so a later call stops at the check above.
    this.target = null;

    // Nulling the fields lets the views be collected while the fragment object itself stays alive.
    target.titleLayout = null;
    target.titleBg = null;
    target.titleFunctionArea = null;
    target.scrollView = null;
    target.city = null;
    target.message = null;
    target.search = null;
    target.linearLayout = null;
    target.bannerViewPager = null;
    target.mSignLayout = null;
    target.homeIcon1 = null;
    target.homeIcon2 = null;
    target.homeIcon3 = null;
    target.homeIcon4 = null;
    target.ivToBeVip = null;
    target.relDiscountLayout = null;
    target.discountRecyclerView = null;
    target.relHotSuggest = null;
    target.hotRecyclerView = null;
    target.relNews = null;
    target.newsRecyclerView = null;

    // Removing each listener drops the view's reference to target; the field is nulled afterwards
    // because this binding never uses the view again.
    view2131231067.setOnClickListener(null);
    view2131231067 = null;
    view2131230853.setOnClickListener(null);
    view2131230853 = null;
    view2131230845.setOnClickListener(null);
    view2131230845 = null;
    view2131296343.setOnClickListener(null);
    view2131296343 = null;
    view2131296344.setOnClickListener(null);
    view2131296344 = null;
    view2131296345.setOnClickListener(null);
    view2131296345 = null;
    view2131296346.setOnClickListener(null);
    view2131296346 = null;
    view2131230909.setOnClickListener(null);
    view2131230909 = null;
    view2131231070.setOnClickListener(null);
    view2131231070 = null;
    view2131231065.setOnClickListener(null);
    view2131231065 = null;
    view2131231066.setOnClickListener(null);
    view2131231066 = null;
  }
}
