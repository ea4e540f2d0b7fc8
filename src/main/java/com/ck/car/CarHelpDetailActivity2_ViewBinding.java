/*
 * Connects a CarHelpDetailActivity2 screen to its layout. The constructor looks up each view by id
 * in the given root, stores it in the activity's fields and routes taps on the back button to the
 * activity's onViewClicked. unbind later empties those fields and detaches that one listener.
 * Binding must happen after the content view is set, because a lookup that finds nothing throws
 * rather than leaving a field null. Each instance can be unbound once.
 */
package com.ck.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CarHelpDetailActivity2_ViewBinding implements Unbinder {
    private CarHelpDetailActivity2 target;

    private View backView;

    @UiThread
    public CarHelpDetailActivity2_ViewBinding(CarHelpDetailActivity2 target) {
        // The one-argument form searches the whole window from its decor view, so every id below
        // must exist somewhere in the inflated content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CarHelpDetailActivity2_ViewBinding(final CarHelpDetailActivity2 target, View source) {
        this.target = target;

        target.titleBg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'titleBg'", ImageView.class);
        // The back view is fetched untyped first so the same object can fill the field and also be
        // kept in backView, which unbind uses to remove the listener.
        View view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        backView = view;
        // The debouncing listener drops taps on any debounced view until a re-enable posted to the
        // main thread runs, which filters out rapid double taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
        target.titleFunctionArea = Utils.findRequiredViewAsType(source, R.id.title_function_area, "field 'titleFunctionArea'", RelativeLayout.class);
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvCarNo = Utils.findRequiredViewAsType(source, R.id.tv_car_no, "field 'tvCarNo'", TextView.class);
        target.tvCarBrand = Utils.findRequiredViewAsType(source, R.id.tv_car_brand, "field 'tvCarBrand'", TextView.class);
        target.tvCarModel = Utils.findRequiredViewAsType(source, R.id.tv_car_model, "field 'tvCarModel'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CarHelpDetailActivity2 target = this.target;
        // A second unbind fails here instead of repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBg = null;
        target.back = null;
        target.title = null;
        target.tvRightText = null;
        target.titleFunctionArea = null;
        target.titleLayout = null;
        target.tvName = null;
        target.tvPhone = null;
        target.tvCarNo = null;
        target.tvCarBrand = null;
        target.tvCarModel = null;
        target.tvPrice = null;
        target.tvRemark = null;

        // backView is needed because target.back was already set to null above. Removing the
        // listener releases the anonymous listener's captured reference to the activity.
        backView.setOnClickListener(null);
        backView = null;

    }
}
