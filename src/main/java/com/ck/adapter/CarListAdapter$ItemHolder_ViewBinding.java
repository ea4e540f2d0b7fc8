/*
 * Binds the image, button, price, original price and name views of a car-list row to
 * CarListAdapter.ItemHolder and clears them on unbind.
 */
package com.ck.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ck.car.R;

public class CarListAdapter$ItemHolder_ViewBinding implements Unbinder {
  private CarListAdapter.ItemHolder target;

  @UiThread
  public CarListAdapter$ItemHolder_ViewBinding(CarListAdapter.ItemHolder target, View source) {
    this.target = target;

    // A view missing from source, or of another type, fails with an exception naming the field.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", ImageView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.originalPrice = Utils.findRequiredViewAsType(source, R.id.original_price, "field 'originalPrice'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarListAdapter.ItemHolder target = this.target;
    // Dropping target first means a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.button = null;
    target.price = null;
    target.originalPrice = null;
    target.name = null;
  }
}
