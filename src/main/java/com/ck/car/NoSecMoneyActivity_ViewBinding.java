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

public class NoSecMoneyActivity_ViewBinding implements Unbinder {
  private NoSecMoneyActivity target;

  /**
   * Kept separately from target.back, because unbind nulls the activity fields but still needs the
   * view to remove its listener.
   */
  private View backClickView;

  private View submitClickView;

  @UiThread
  public NoSecMoneyActivity_ViewBinding(NoSecMoneyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoSecMoneyActivity_ViewBinding(final NoSecMoneyActivity target, View source) {
    this.target = target;

    View view;
    target.titleBg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'titleBg'", ImageView.class);
    // Uses findRequiredView and then castView because the same view both fills a field and gets a
    // click listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backClickView = view;
    // ButterKnife's debouncing wrapper drops rapid repeat clicks before forwarding to
    // onViewClicked, which cuts down on double submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
    target.titleFunctionArea = Utils.findRequiredViewAsType(source, R.id.title_function_area, "field 'titleFunctionArea'", RelativeLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etGender = Utils.findRequiredViewAsType(source, R.id.et_gender, "field 'etGender'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvNoSecMoneyText1 = Utils.findRequiredViewAsType(source, R.id.tv_no_sec_money_text1, "field 'tvNoSecMoneyText1'", TextView.class);
    target.tvNoSecMoneyText2 = Utils.findRequiredViewAsType(source, R.id.tv_no_sec_money_text2, "field 'tvNoSecMoneyText2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoSecMoneyActivity target = this.target;
    // A second unbind throws; target is cleared first, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBg = null;
    target.back = null;
    target.title = null;
    target.tvRightText = null;
    target.titleFunctionArea = null;
    target.titleLayout = null;
    target.etName = null;
    target.etGender = null;
    target.etPhone = null;
    target.tvSubmit = null;
    target.tvNoSecMoneyText1 = null;
    target.tvNoSecMoneyText2 = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer reference the activity.
    backClickView.setOnClickListener(null);
    backClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
  }
}
