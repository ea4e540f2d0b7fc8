/*
 * Binds the category and city-name text views of a city row to CitySortAdapter.ItemViewHolder and
 * releases them on unbind.
 */
package com.ck.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ck.car.R;

public final class CitySortAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private CitySortAdapter.ItemViewHolder target;

  @UiThread
  public CitySortAdapter$ItemViewHolder_ViewBinding(CitySortAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // A missing view or a wrong type fails with an exception naming the field.
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    target.tvCityName = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'tvCityName'", TextView.class);
  }

  @Override
  public void unbind() {
    CitySortAdapter.ItemViewHolder target = this.target;
    // A second unbind throws since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCategory = null;
    target.tvCityName = null;
  }
}
