/*
 * Binds the views of the online order screen onto the fields of an OnlineOrderActivity, and routes
 * twelve clickable views to that activity's single onViewClicked handler. The one-argument
 * constructor uses the activity's window decor view as the lookup root and then delegates to the
 * two-argument constructor. That constructor finds each id under the root, casts the view and
 * stores it on the target. Each clickable view is also kept in a private field so that unbind can
 * detach its listener later. Binding must run after the activity's content view exists, and unbind
 * may be called only once.
 */
package com.ck.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ck.widget.ObservableScrollView;

public class OnlineOrderActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views. Unbind sets it to null, and a null here is how a
   * second unbind call is detected.
   */
  private OnlineOrderActivity target;

  /**
   * Kept only so that unbind can remove the click listener installed on this view. The other
   * ClickView fields below serve the same purpose for their own views.
   */
  private View llUseType1ClickView;

  private View llUseType2ClickView;

  private View llUseType3ClickView;

  private View llUseType4ClickView;

  private View llUseType5ClickView;

  private View llUseType6ClickView;

  private View tvGetCarWay1ClickView;

  private View tvGetCarWay2ClickView;

  private View backClickView;

  private View submitClickView;

  private View ivContractClickView;

  private View tvContractClickView;

  /**
   * Lookups start from the decor view, so the activity's layout must already be set, or every
   * required lookup fails.
   */
  @UiThread
  public OnlineOrderActivity_ViewBinding(OnlineOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. A missing id, or a view of a different class than the field expects,
   * makes the library's lookup throw, and the description string names the field or method in that
   * error. The layout and the activity's field types must therefore match exactly.
   */
  @UiThread
  public OnlineOrderActivity_ViewBinding(final OnlineOrderActivity target, View source) {
    // Stored so that unbind can clear the same activity's fields. The listeners below capture the
    // final target parameter directly.
    this.target = target;

    target.etCarBrand = Utils.findRequiredViewAsType(source, R.id.et_car_brand, "field 'etCarBrand'", EditText.class);
    target.etCarModel = Utils.findRequiredViewAsType(source, R.id.et_car_model, "field 'etCarModel'", EditText.class);
    // Reused for each clickable view, because the same view is both cast into a target field and
    // stored locally for unbind.
    View view;
    // The description names both the field and the method because this view is bound to a field
    // and also wired to a click handler.
    view = Utils.findRequiredView(source, R.id.ll_use_type1, "field 'llUseType1' and method 'onViewClicked'");
    target.llUseType1 = Utils.castView(view, R.id.ll_use_type1, "field 'llUseType1'", LinearLayout.class);
    llUseType1ClickView = view;
    // The debouncing listener suppresses rapid repeat clicks. Every clickable view forwards to the
    // same onViewClicked, so the activity must branch on the view's id to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_use_type2, "field 'llUseType2' and method 'onViewClicked'");
    target.llUseType2 = Utils.castView(view, R.id.ll_use_type2, "field 'llUseType2'", LinearLayout.class);
    llUseType2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_use_type3, "field 'llUseType3' and method 'onViewClicked'");
    target.llUseType3 = Utils.castView(view, R.id.ll_use_type3, "field 'llUseType3'", LinearLayout.class);
    llUseType3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_use_type4, "field 'llUseType4' and method 'onViewClicked'");
    target.llUseType4 = Utils.castView(view, R.id.ll_use_type4, "field 'llUseType4'", LinearLayout.class);
    llUseType4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_use_type5, "field 'llUseType5' and method 'onViewClicked'");
    target.llUseType5 = Utils.castView(view, R.id.ll_use_type5, "field 'llUseType5'", LinearLayout.class);
    llUseType5ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_use_type6, "field 'llUseType6' and method 'onViewClicked'");
    target.llUseType6 = Utils.castView(view, R.id.ll_use_type6, "field 'llUseType6'", LinearLayout.class);
    llUseType6ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The six images are bound without listeners. Clicks are taken only by their containers,
    // llUseType1 to llUseType6.
    target.ivUseType1 = Utils.findRequiredViewAsType(source, R.id.iv_use_type1, "field 'ivUseType1'", ImageView.class);
    target.ivUseType2 = Utils.findRequiredViewAsType(source, R.id.iv_use_type2, "field 'ivUseType2'", ImageView.class);
    target.ivUseType3 = Utils.findRequiredViewAsType(source, R.id.iv_use_type3, "field 'ivUseType3'", ImageView.class);
    target.ivUseType4 = Utils.findRequiredViewAsType(source, R.id.iv_use_type4, "field 'ivUseType4'", ImageView.class);
    target.ivUseType5 = Utils.findRequiredViewAsType(source, R.id.iv_use_type5, "field 'ivUseType5'", ImageView.class);
    target.ivUseType6 = Utils.findRequiredViewAsType(source, R.id.iv_use_type6, "field 'ivUseType6'", ImageView.class);
    target.etGetCity = Utils.findRequiredViewAsType(source, R.id.et_get_city, "field 'etGetCity'", EditText.class);
    target.etStillCity = Utils.findRequiredViewAsType(source, R.id.et_still_city, "field 'etStillCity'", EditText.class);
    // The two get-car-way options are TextViews, but they dispatch to the same shared handler as
    // the use-type rows.
    view = Utils.findRequiredView(source, R.id.tv_get_car_way1, "field 'tvGetCarWay1' and method 'onViewClicked'");
    target.tvGetCarWay1 = Utils.castView(view, R.id.tv_get_car_way1, "field 'tvGetCarWay1'", TextView.class);
    tvGetCarWay1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_car_way2, "field 'tvGetCarWay2' and method 'onViewClicked'");
    target.tvGetCarWay2 = Utils.castView(view, R.id.tv_get_car_way2, "field 'tvGetCarWay2'", TextView.class);
    tvGetCarWay2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etGetCarTime = Utils.findRequiredViewAsType(source, R.id.et_get_car_time, "field 'etGetCarTime'", EditText.class);
    target.etReturnCarTime = Utils.findRequiredViewAsType(source, R.id.et_return_car_time, "field 'etReturnCarTime'", EditText.class);
    // The TextInputLayout containers for the two time inputs are bound as separate fields,
    // alongside the EditTexts bound just above.
    target.inputGetCarTime = Utils.findRequiredViewAsType(source, R.id.input_get_car_time, "field 'inputGetCarTime'", TextInputLayout.class);
    target.inputReturnCarTime = Utils.findRequiredViewAsType(source, R.id.input_return_car_time, "field 'inputReturnCarTime'", TextInputLayout.class);
    target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tvOrderAmount'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    // ObservableScrollView is a project widget, so the layout must declare exactly this class here
    // for the cast to succeed.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ObservableScrollView.class);
    target.titleBg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'titleBg'", ImageView.class);
    // Back, submit and the two contract views are also routed to onViewClicked, which is why each
    // one keeps a ClickView field.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backClickView = view;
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
    target.tvDepositAmount = Utils.findRequiredViewAsType(source, R.id.tv_deposit_amount, "field 'tvDepositAmount'", TextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The contract image and the contract text are separate clickable views. The handler can treat
    // them differently by their ids.
    view = Utils.findRequiredView(source, R.id.iv_contract, "field 'ivContract' and method 'onViewClicked'");
    target.ivContract = Utils.castView(view, R.id.iv_contract, "field 'ivContract'", ImageView.class);
    ivContractClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contract, "field 'tvContract' and method 'onViewClicked'");
    target.tvContract = Utils.castView(view, R.id.tv_contract, "field 'tvContract'", TextView.class);
    tvContractClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Reads target into a local, then clears the field. A repeated unbind therefore finds null and
   * throws IllegalStateException instead of touching the activity again.
   */
  @Override
  @CallSuper
  public void unbind() {
    OnlineOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the view hierarchy once the
    // bindings are released.
    target.etCarBrand = null;
    target.etCarModel = null;
    target.llUseType1 = null;
    target.llUseType2 = null;
    target.llUseType3 = null;
    target.llUseType4 = null;
    target.llUseType5 = null;
    target.llUseType6 = null;
    target.ivUseType1 = null;
    target.ivUseType2 = null;
    target.ivUseType3 = null;
    target.ivUseType4 = null;
    target.ivUseType5 = null;
    target.ivUseType6 = null;
    target.etGetCity = null;
    target.etStillCity = null;
    target.tvGetCarWay1 = null;
    target.tvGetCarWay2 = null;
    target.etGetCarTime = null;
    target.etReturnCarTime = null;
    target.inputGetCarTime = null;
    target.inputReturnCarTime = null;
    target.tvOrderAmount = null;
    target.etName = null;
    target.etPhone = null;
    target.etRemark = null;
    target.linearLayout = null;
    target.scrollView = null;
    target.titleBg = null;
    target.back = null;
    target.title = null;
    target.tvRightText = null;
    target.titleFunctionArea = null;
    target.titleLayout = null;
    target.tvDepositAmount = null;
    target.tvTotalAmount = null;
    target.submit = null;
    target.ivContract = null;
    target.tvContract = null;

    // Each anonymous listener captured the target activity, so detaching it from the view releases
    // that reference. These fields are always non-null here, because the constructor assigns all
    // twelve before unbind can pass its null check.
    llUseType1ClickView.setOnClickListener(null);
    llUseType1ClickView = null;
    llUseType2ClickView.setOnClickListener(null);
    llUseType2ClickView = null;
    llUseType3ClickView.setOnClickListener(null);
    llUseType3ClickView = null;
    llUseType4ClickView.setOnClickListener(null);
    llUseType4ClickView = null;
    llUseType5ClickView.setOnClickListener(null);
    llUseType5ClickView = null;
    llUseType6ClickView.setOnClickListener(null);
    llUseType6ClickView = null;
    tvGetCarWay1ClickView.setOnClickListener(null);
    tvGetCarWay1ClickView = null;
    tvGetCarWay2ClickView.setOnClickListener(null);
    tvGetCarWay2ClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
    ivContractClickView.setOnClickListener(null);
    ivContractClickView = null;
    tvContractClickView.setOnClickListener(null);
    tvContractClickView = null;
  }
}
