/*
 * Fills the order-list row holder's view fields from the inflated row, and can later clear them
 * again. The constructor looks up each id in the row view and assigns the result to the field of
 * the same name. ButterKnife.bind in the holder's constructor creates it, so it runs once for each
 * new holder. unbind can then succeed only once.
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

public class MyOrderAdapter$ItemHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder whose fields are filled. unbind sets it to null, which is how a second
   * unbind is detected.
   */
  private MyOrderAdapter.ItemHolder target;

  @UiThread
  public MyOrderAdapter$ItemHolder_ViewBinding(MyOrderAdapter.ItemHolder target, View source) {
    this.target = target;

    // Each lookup must find a view with this id and type inside source. If one is missing, the
    // quoted field name labels the error, so every id listed here has to exist in item_order_list.
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
    target.tvOrderSn = Utils.findRequiredViewAsType(source, R.id.tv_order_sn, "field 'tvOrderSn'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'tvBrandName'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tvCarName'", TextView.class);
    target.tvReturnTime = Utils.findRequiredViewAsType(source, R.id.tv_return_time, "field 'tvReturnTime'", TextView.class);
    target.tvGetTime = Utils.findRequiredViewAsType(source, R.id.tv_get_time, "field 'tvGetTime'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.ivLeftBtn = Utils.findRequiredViewAsType(source, R.id.iv_left_btn, "field 'ivLeftBtn'", ImageView.class);
    target.ivRightBtn = Utils.findRequiredViewAsType(source, R.id.iv_right_btn, "field 'ivRightBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderAdapter.ItemHolder target = this.target;
    // A repeated unbind finds target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views.
    target.llItem = null;
    target.tvOrderSn = null;
    target.image = null;
    target.tvBrandName = null;
    target.tvOrderStatus = null;
    target.tvCarName = null;
    target.tvReturnTime = null;
    target.tvGetTime = null;
    target.tvTotalMoney = null;
    target.ivLeftBtn = null;
    target.ivRightBtn = null;
  }
}
