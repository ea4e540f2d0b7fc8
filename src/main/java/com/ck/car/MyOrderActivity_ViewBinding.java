/*
 * Binds MyOrderActivity's views for ButterKnife: the constructor looks up every bound id under a
 * root view, stores each result in the activity's field, and attaches a click listener forwarding
 * to onViewClicked on the back button and the five tab layouts. Those six clickable views are also
 * kept in this object's own fields so that unbind can detach their listeners after clearing all of
 * the activity's view fields. Construction needs the activity's layout to be set already, and
 * unbind may run only once.
 */
package com.ck.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyOrderActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it stays set until unbind, where null marks the bindings as cleared.
   */
  private MyOrderActivity target;

  /**
   * This field and the five below hold the clickable views only so that unbind can remove their
   * listeners; nothing else reads them.
   */
  private View view2131230755;

  private View view2131230913;

  private View view2131230917;

  private View view2131230915;

  private View view2131230916;

  private View view2131230914;

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // absent or the view has another type, so a layout lacking any of these views fails at bind
    // time rather than later.
    target.titleBg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'titleBg'", ImageView.class);
    // The back button is looked up and cast in two steps because the same view is needed both for
    // the field and for the listener below.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131230755 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on a posted
    // callback, so a quick double tap calls onViewClicked once. The listener captures target,
    // which is why unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
    target.titleFunctionArea = Utils.findRequiredViewAsType(source, R.id.title_function_area, "field 'titleFunctionArea'", RelativeLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_order_all, "field 'llOrderAll' and method 'onViewClicked'");
    target.llOrderAll = Utils.castView(view, R.id.ll_order_all, "field 'llOrderAll'", LinearLayout.class);
    view2131230913 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrderAll = Utils.findRequiredViewAsType(source, R.id.tv_order_all, "field 'tvOrderAll'", TextView.class);
    // Underline views are bound as plain View, so no type check is made for them.
    target.lineOrderAll = Utils.findRequiredView(source, R.id.line_order_all, "field 'lineOrderAll'");
    view = Utils.findRequiredView(source, R.id.ll_order_un_pay, "field 'llOrderUnPay' and method 'onViewClicked'");
    target.llOrderUnPay = Utils.castView(view, R.id.ll_order_un_pay, "field 'llOrderUnPay'", LinearLayout.class);
    view2131230917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrderUnPay = Utils.findRequiredViewAsType(source, R.id.tv_order_un_pay, "field 'tvOrderUnPay'", TextView.class);
    target.lineOrderUnPay = Utils.findRequiredView(source, R.id.line_order_un_pay, "field 'lineOrderUnPay'");
    view = Utils.findRequiredView(source, R.id.ll_order_pay_ed, "field 'llOrderPayEd' and method 'onViewClicked'");
    target.llOrderPayEd = Utils.castView(view, R.id.ll_order_pay_ed, "field 'llOrderPayEd'", LinearLayout.class);
    view2131230915 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrderPayEd = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_ed, "field 'tvOrderPayEd'", TextView.class);
    target.lineOrderPayEd = Utils.findRequiredView(source, R.id.line_order_pay_ed, "field 'lineOrderPayEd'");
    view = Utils.findRequiredView(source, R.id.ll_order_pay_using, "field 'llOrderPayUsing' and method 'onViewClicked'");
    target.llOrderPayUsing = Utils.castView(view, R.id.ll_order_pay_using, "field 'llOrderPayUsing'", LinearLayout.class);
    view2131230916 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrderUsing = Utils.findRequiredViewAsType(source, R.id.tv_order_using, "field 'tvOrderUsing'", TextView.class);
    target.lineOrderUsing = Utils.findRequiredView(source, R.id.line_order_using, "field 'lineOrderUsing'");
    view = Utils.findRequiredView(source, R.id.ll_order_finish, "field 'llOrderFinish' and method 'onViewClicked'");
    target.llOrderFinish = Utils.castView(view, R.id.ll_order_finish, "field 'llOrderFinish'", LinearLayout.class);
    view2131230914 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrderFinish = Utils.findRequiredViewAsType(source, R.id.tv_order_finish, "field 'tvOrderFinish'", TextView.class);
    target.lineOrderFinish = Utils.findRequiredView(source, R.id.line_order_finish, "field 'lineOrderFinish'");
    // The pager is bound last; initView calls setAdapter on it right after binding.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before its fields, so this binding no longer refers to the activity once
    // unbind returns.
    this.target = null;

    target.titleBg = null;
    target.back = null;
    target.title = null;
    target.tvRightText = null;
    target.titleFunctionArea = null;
    target.titleLayout = null;
    target.llOrderAll = null;
    target.tvOrderAll = null;
    target.lineOrderAll = null;
    target.llOrderUnPay = null;
    target.tvOrderUnPay = null;
    target.lineOrderUnPay = null;
    target.llOrderPayEd = null;
    target.tvOrderPayEd = null;
    target.lineOrderPayEd = null;
    target.llOrderPayUsing = null;
    target.tvOrderUsing = null;
    target.lineOrderUsing = null;
    target.llOrderFinish = null;
    target.tvOrderFinish = null;
    target.lineOrderFinish = null;
    target.viewPager = null;

    // Detaching the listeners drops the views' references to the anonymous listeners and, through
    // them, to the activity; the six pairs can run in any order.
    view2131230755.setOnClickListener(null);
    view2131230755 = null;
    view2131230913.setOnClickListener(null);
    view2131230913 = null;
    view2131230917.setOnClickListener(null);
    view2131230917 = null;
    view2131230915.setOnClickListener(null);
    view2131230915 = null;
    view2131230916.setOnClickListener(null);
    view2131230916 = null;
    view2131230914.setOnClickListener(null);
    view2131230914 = null;
  }
}
