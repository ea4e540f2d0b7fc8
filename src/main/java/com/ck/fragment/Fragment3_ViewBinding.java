/*
 * Wires Fragment3's eighteen view fields to the views with matching ids inside the given root
 * view, and routes taps on fourteen of those ids to Fragment3.onViewClicked. Each clickable view
 * is kept in its own field so unbind can remove its listener; tv_setting gets a listener but has
 * no field in Fragment3. The constructor runs on the UI thread with a root view that must hold
 * every id, since each lookup throws on a missing id or a wrong view type. unbind clears the
 * fields and listeners and may run only once.
 */
package com.ck.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ck.car.R;

public class Fragment3_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, which marks the binding as
   * cleared.
   */
  private Fragment3 target;

  /**
   * References to the views that received click listeners. They are kept only so unbind can detach
   * those listeners and drop the views.
   */
  private View ivSettingView;
  private View avatarView;
  private View loginRegisterView;
  private View vipBtnView;
  private View ivSecMoneyView;
  private View ivChargeMoneyView;
  private View ivMyCollectView;
  private View ivMyOrderView;
  private View helpCarRecordView;
  private View shareAppView;
  private View aboutUsView;
  private View contactUsView;
  private View versionView;
  private View tvSettingView;

  @UiThread
  public Fragment3_ViewBinding(final Fragment3 target, View source) {
    this.target = target;

    // Reused for each clickable lookup: the view is found first, cast into the fragment field,
    // then stored and given a listener.
    View view;
    // The description string names both the field and the method, and appears in the exception
    // message when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onViewClicked'");
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    ivSettingView = view;
    // The debouncing listener drops further clicks until the main thread runs the reset it posts
    // after the first one. A quick double tap therefore calls onViewClicked once and cannot launch
    // the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without a click handler are found and cast in one step, with no stored reference.
    target.titleFunctionArea = Utils.findRequiredViewAsType(source, R.id.title_function_area, "field 'titleFunctionArea'", RelativeLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'onViewClicked'");
    target.avatar = Utils.castView(view, R.id.avatar, "field 'avatar'", ImageView.class);
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_register, "field 'loginRegister' and method 'onViewClicked'");
    target.loginRegister = Utils.castView(view, R.id.login_register, "field 'loginRegister'", TextView.class);
    loginRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.vipLogo = Utils.findRequiredViewAsType(source, R.id.vip_logo, "field 'vipLogo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vip_btn, "field 'vipBtn' and method 'onViewClicked'");
    target.vipBtn = Utils.castView(view, R.id.vip_btn, "field 'vipBtn'", ImageView.class);
    vipBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.loginLayout = Utils.findRequiredViewAsType(source, R.id.login_layout, "field 'loginLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_sec_money, "field 'ivSecMoney' and method 'onViewClicked'");
    target.ivSecMoney = Utils.castView(view, R.id.iv_sec_money, "field 'ivSecMoney'", ImageView.class);
    ivSecMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_charge_money, "field 'ivChargeMoney' and method 'onViewClicked'");
    target.ivChargeMoney = Utils.castView(view, R.id.iv_charge_money, "field 'ivChargeMoney'", ImageView.class);
    ivChargeMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_my_collect, "field 'ivMyCollect' and method 'onViewClicked'");
    target.ivMyCollect = Utils.castView(view, R.id.iv_my_collect, "field 'ivMyCollect'", ImageView.class);
    ivMyCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_my_order, "field 'ivMyOrder' and method 'onViewClicked'");
    target.ivMyOrder = Utils.castView(view, R.id.iv_my_order, "field 'ivMyOrder'", ImageView.class);
    ivMyOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_car_record, "field 'helpCarRecord' and method 'onViewClicked'");
    target.helpCarRecord = Utils.castView(view, R.id.help_car_record, "field 'helpCarRecord'", LinearLayout.class);
    helpCarRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_app, "field 'shareApp' and method 'onViewClicked'");
    target.shareApp = Utils.castView(view, R.id.share_app, "field 'shareApp'", LinearLayout.class);
    shareAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_us, "field 'aboutUs' and method 'onViewClicked'");
    target.aboutUs = Utils.castView(view, R.id.about_us, "field 'aboutUs'", LinearLayout.class);
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_us, "field 'contactUs' and method 'onViewClicked'");
    target.contactUs = Utils.castView(view, R.id.contact_us, "field 'contactUs'", LinearLayout.class);
    contactUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.version, "field 'version' and method 'onViewClicked'");
    target.version = Utils.castView(view, R.id.version, "field 'version'", LinearLayout.class);
    versionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.versionName = Utils.findRequiredViewAsType(source, R.id.version_name, "field 'versionName'", TextView.class);
    // Only a listener is set here; Fragment3 has no field for tv_setting, so no cast is made.
    view = Utils.findRequiredView(source, R.id.tv_setting, "method 'onViewClicked'");
    tvSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment3 target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment fields drops the fragment's references into the view tree.
    target.ivSetting = null;
    target.titleFunctionArea = null;
    target.titleLayout = null;
    target.avatar = null;
    target.loginRegister = null;
    target.vipLogo = null;
    target.vipBtn = null;
    target.loginLayout = null;
    target.ivSecMoney = null;
    target.ivChargeMoney = null;
    target.ivMyCollect = null;
    target.ivMyOrder = null;
    target.helpCarRecord = null;
    target.shareApp = null;
    target.aboutUs = null;
    target.contactUs = null;
    target.version = null;
    target.versionName = null;

    // Removing each listener breaks the link from the view back to the fragment through the
    // listener, and then the stored view is dropped.
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    avatarView.setOnClickListener(null);
    avatarView = null;
    loginRegisterView.setOnClickListener(null);
    loginRegisterView = null;
    vipBtnView.setOnClickListener(null);
    vipBtnView = null;
    ivSecMoneyView.setOnClickListener(null);
    ivSecMoneyView = null;
    ivChargeMoneyView.setOnClickListener(null);
    ivChargeMoneyView = null;
    ivMyCollectView.setOnClickListener(null);
    ivMyCollectView = null;
    ivMyOrderView.setOnClickListener(null);
    ivMyOrderView = null;
    helpCarRecordView.setOnClickListener(null);
    helpCarRecordView = null;
    shareAppView.setOnClickListener(null);
    shareAppView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    contactUsView.setOnClickListener(null);
    contactUsView = null;
    versionView.setOnClickListener(null);
    versionView = null;
    // tv_setting is cleared the same way even though it never had a fragment field.
    tvSettingView.setOnClickListener(null);
    tvSettingView = null;
  }
}
