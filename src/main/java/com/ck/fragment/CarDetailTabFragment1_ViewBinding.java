/*
 * Connects CarDetailTabFragment1's @BindView fields to views in an inflated layout. The
 * constructor looks up each field's id in the source view and assigns the result, and unbind sets
 * all nine fields back to null. The instance keeps the target only between these two calls, so
 * unbind can run once per binding.
 */
package com.ck.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ck.car.R;

public class CarDetailTabFragment1_ViewBinding implements Unbinder {
  private CarDetailTabFragment1 target;

  @UiThread
  public CarDetailTabFragment1_ViewBinding(CarDetailTabFragment1 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception that names the field description if the id is
    // missing from the source view or is not a TextView, so a layout missing any of these ids
    // makes binding fail.
    target.tvFuel = Utils.findRequiredViewAsType(source, R.id.tv_fuel, "field 'tvFuel'", TextView.class);
    target.tvAcceleration = Utils.findRequiredViewAsType(source, R.id.tv_acceleration, "field 'tvAcceleration'", TextView.class);
    target.tvEngine = Utils.findRequiredViewAsType(source, R.id.tv_engine, "field 'tvEngine'", TextView.class);
    target.tvOpenType = Utils.findRequiredViewAsType(source, R.id.tv_openType, "field 'tvOpenType'", TextView.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    target.tvChair = Utils.findRequiredViewAsType(source, R.id.tv_chair, "field 'tvChair'", TextView.class);
    target.tvHorsepower = Utils.findRequiredViewAsType(source, R.id.tv_horsepower, "field 'tvHorsepower'", TextView.class);
    target.tvDisplacement = Utils.findRequiredViewAsType(source, R.id.tv_displacement, "field 'tvDisplacement'", TextView.class);
    target.tvGearPosition = Utils.findRequiredViewAsType(source, R.id.tv_gearPosition, "field 'tvGearPosition'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarDetailTabFragment1 target = this.target;
    // A second unbind finds target already null and throws, instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFuel = null;
    target.tvAcceleration = null;
    target.tvEngine = null;
    target.tvOpenType = null;
    target.tvSpeed = null;
    target.tvChair = null;
    target.tvHorsepower = null;
    target.tvDisplacement = null;
    target.tvGearPosition = null;
  }
}
