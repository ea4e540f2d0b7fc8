/*
 * Binds the charge-number and charge-time text views of a charge-history row and releases them on
 * unbind.
 */
package com.ck.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ck.car.R;

public class ChargeHistoryAdapter$ItemHolder_ViewBinding implements Unbinder {
  private ChargeHistoryAdapter.ItemHolder target;

  @UiThread
  public ChargeHistoryAdapter$ItemHolder_ViewBinding(ChargeHistoryAdapter.ItemHolder target,
      View source) {
    this.target = target;

    // Each id must exist in source as a TextView, or binding fails with an exception naming the
    // field.
    target.tvChargeNumber = Utils.findRequiredViewAsType(source, R.id.tv_charge_number, "field 'tvChargeNumber'", TextView.class);
    target.tvChargeTime = Utils.findRequiredViewAsType(source, R.id.tv_charge_time, "field 'tvChargeTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeHistoryAdapter.ItemHolder target = this.target;
    // A second unbind throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChargeNumber = null;
    target.tvChargeTime = null;
  }
}
