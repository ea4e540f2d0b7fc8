/*
 * Binds the six views of a help-list row to the CarHelpListAdapter.ItemHolder fields and clears
 * them again on unbind.
 */
package com.ck.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ck.car.R;

public class CarHelpListAdapter$ItemHolder_ViewBinding implements Unbinder {
  private CarHelpListAdapter.ItemHolder target;

  @UiThread
  public CarHelpListAdapter$ItemHolder_ViewBinding(CarHelpListAdapter.ItemHolder target,
      View source) {
    this.target = target;

    // Each lookup finds the view by id in source and casts it; a missing or mistyped view fails
    // with an exception naming the field in the quoted text.
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    target.ivStatusImg = Utils.findRequiredViewAsType(source, R.id.iv_status_img, "field 'ivStatusImg'", ImageView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarHelpListAdapter.ItemHolder target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the holder from keeping the row's views.
    target.itemLayout = null;
    target.tvName = null;
    target.tvModel = null;
    target.ivStatusImg = null;
    target.tvPhone = null;
    target.tvTime = null;
  }
}
