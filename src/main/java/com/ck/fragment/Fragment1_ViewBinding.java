/*
 * Connects a Fragment1 to its inflated layout. The constructor finds the ten views behind its
 * @BindView fields by id in source and assigns them to target. It gives ll_search and service a
 * debounced click listener that calls target.onViewClicked, matching the @OnClick ids. unbind may
 * be called once; it clears those fields and detaches both listeners.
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
import com.ck.widget.ObservableScrollView;
import com.ck.widget.WrapContentViewPager;

public class Fragment1_ViewBinding implements Unbinder {
  private Fragment1 target;

  /**
   * The two clickable views are kept here so unbind can remove their listeners after target's
   * fields are nulled.
   */
  private View view2131231023;

  private View view2131231136;

  @UiThread
  public Fragment1_ViewBinding(final Fragment1 target, View source) {
    this.target = target;

    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.titleBg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'titleBg'", ImageView.class);
    target.titleFunctionArea = Utils.findRequiredViewAsType(source, R.id.title_function_area, "field 'titleFunctionArea'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    view2131231023 = view;
    // The listener captures target, and the debouncing drops a quick second tap so onViewClicked
    // runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.service, "field 'service' and method 'onViewClicked'");
    target.service = Utils.castView(view, R.id.service, "field 'service'", TextView.class);
    view2131231136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ObservableScrollView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", WrapContentViewPager.class);
    target.mSignLayout = Utils.findRequiredViewAsType(source, R.id.sign_layout, "field 'mSignLayout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment1 target = this.target;
    // A second call finds target already null and throws. Clearing target first below is what
    // makes that check work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.titleBg = null;
    target.titleFunctionArea = null;
    target.llSearch = null;
    target.service = null;
    target.scrollView = null;
    target.linearLayout = null;
    target.viewPager = null;
    target.mSignLayout = null;
    target.recyclerView = null;

    // Detaching the listeners releases the views' references to the fragment.
    view2131231023.setOnClickListener(null);
    view2131231023 = null;
    view2131231136.setOnClickListener(null);
    view2131231136 = null;
  }
}
