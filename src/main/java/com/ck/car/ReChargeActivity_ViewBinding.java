/*
 * Connects ReChargeActivity's @BindView fields and its click handler to views in the activity's
 * layout, and later releases them. The constructor looks up each required view by id and stores it
 * on the activity. It attaches a debounced listener to back, the WeChat row, the Alipay row and
 * submit, and each one forwards to onViewClicked. unbind undoes all of this and may be called only
 * once.
 */
package com.ck.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ReChargeActivity_ViewBinding implements Unbinder {
  private ReChargeActivity target;

  private View backView;
  private View relWechatPayView;
  private View relAliPayView;
  private View submitView;

  @UiThread
  public ReChargeActivity_ViewBinding(ReChargeActivity target) {
    // The activity's decor view is the root for every lookup, so setContentView must already have
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReChargeActivity_ViewBinding(final ReChargeActivity target, View source) {
    this.target = target;

    View view;
    target.titleBg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'titleBg'", ImageView.class);
    // Clickable views are first looked up as plain Views and kept in a field so unbind can remove
    // their listener; they are then cast to the field's type. The description string appears in
    // the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener ignores repeat clicks until it re-enables itself on the next
    // main-thread pass, so a fast double tap on back runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleFunctionArea = Utils.findRequiredViewAsType(source, R.id.title_function_area, "field 'titleFunctionArea'", RelativeLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.etChargeMoney = Utils.findRequiredViewAsType(source, R.id.et_charge_money, "field 'etChargeMoney'", EditText.class);
    target.ivWxIcon = Utils.findRequiredViewAsType(source, R.id.iv_wx_icon, "field 'ivWxIcon'", ImageView.class);
    target.ivWechatPay = Utils.findRequiredViewAsType(source, R.id.iv_wechat_pay, "field 'ivWechatPay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rel_wechat_pay, "field 'relWechatPay' and method 'onViewClicked'");
    target.relWechatPay = Utils.castView(view, R.id.rel_wechat_pay, "field 'relWechatPay'", RelativeLayout.class);
    relWechatPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAlipayIcon = Utils.findRequiredViewAsType(source, R.id.iv_alipay_icon, "field 'ivAlipayIcon'", ImageView.class);
    target.ivAliPay = Utils.findRequiredViewAsType(source, R.id.iv_ali_pay, "field 'ivAliPay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rel_ali_pay, "field 'relAliPay' and method 'onViewClicked'");
    target.relAliPay = Utils.castView(view, R.id.rel_ali_pay, "field 'relAliPay'", RelativeLayout.class);
    relAliPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitView = view;
    // Debouncing matters most here, because each accepted submit click starts a new payment
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReChargeActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All view fields are nulled so the activity no longer holds views after unbinding.
    target.titleBg = null;
    target.back = null;
    target.title = null;
    target.titleFunctionArea = null;
    target.titleLayout = null;
    target.etChargeMoney = null;
    target.ivWxIcon = null;
    target.ivWechatPay = null;
    target.relWechatPay = null;
    target.ivAlipayIcon = null;
    target.ivAliPay = null;
    target.relAliPay = null;
    target.submit = null;

    // Listeners are removed before the view references are dropped, so no view keeps a path back
    // to the activity.
    backView.setOnClickListener(null);
    backView = null;
    relWechatPayView.setOnClickListener(null);
    relWechatPayView = null;
    relAliPayView.setOnClickListener(null);
    relAliPayView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
