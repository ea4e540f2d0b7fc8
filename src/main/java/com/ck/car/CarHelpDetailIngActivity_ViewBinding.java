/*
 * Attaches the CarHelpDetailIngActivity layout to the activity: views are looked up by id in the
 * given root and assigned to its fields. Taps on the back button and on the title are both
 * forwarded to onViewClicked. The stored backView and titleView references exist so unbind can
 * detach those listeners after the activity's own fields have been cleared. Binding is one-shot,
 * and unbind may be called only once.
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

public class CarHelpDetailIngActivity_ViewBinding implements Unbinder {
    private CarHelpDetailIngActivity target;

    private View backView;
    private View titleView;

    @UiThread
    public CarHelpDetailIngActivity_ViewBinding(CarHelpDetailIngActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CarHelpDetailIngActivity_ViewBinding(final CarHelpDetailIngActivity target, View source) {
        this.target = target;

        target.titleBg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'titleBg'", ImageView.class);
        View view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Here the title is clickable as well as the back button, so this activity's onViewClicked
        // receives R.id.title as well as R.id.back.
        view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'onViewClicked'");
        target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
        titleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The remaining lookups throw if the id is missing or if the view found is not of the
        // requested class.
        target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
        target.titleFunctionArea = Utils.findRequiredViewAsType(source, R.id.title_function_area, "field 'titleFunctionArea'", RelativeLayout.class);
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CarHelpDetailIngActivity target = this.target;
        // Checking target and clearing it first makes a repeated call fail before any field is
        // touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBg = null;
        target.back = null;
        target.title = null;
        target.tvRightText = null;
        target.titleFunctionArea = null;
        target.titleLayout = null;
        target.name = null;
        target.image = null;

        // The listeners go last, through the separately kept views, because the matching activity
        // fields are already null at this point.
        backView.setOnClickListener(null);
        backView = null;
        titleView.setOnClickListener(null);
        titleView = null;
    }
}
