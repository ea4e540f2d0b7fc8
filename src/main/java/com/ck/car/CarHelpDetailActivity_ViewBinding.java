/*
 * Binds the CarHelpDetailActivity layout to the activity's fields. Taps on the back button and on
 * the submit text both go to the single onViewClicked method, which must tell them apart by view
 * id. Binding happens once, in the constructor, against a root view that already contains every
 * listed id. unbind reverses it by nulling the fields and removing both click listeners, and it
 * throws if called a second time.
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

public class CarHelpDetailActivity_ViewBinding implements Unbinder {
    private CarHelpDetailActivity target;

    private View backView;
    private View tvSubmitView;

    @UiThread
    public CarHelpDetailActivity_ViewBinding(CarHelpDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CarHelpDetailActivity_ViewBinding(final CarHelpDetailActivity target, View source) {
        this.target = target;

        target.titleBg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'titleBg'", ImageView.class);
        // The description strings only appear in the exception raised when the id is missing or
        // the view has the wrong type.
        View view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        backView = view;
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
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        // The local view variable is reused for the second clickable view. tvSubmitView keeps its
        // own reference because unbind nulls target.tvSubmit before it removes the listener.
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        tvSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CarHelpDetailActivity target = this.target;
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
        target.tvSubmit = null;

        // Both listeners are removed, not just dereferenced, because each anonymous listener holds
        // the activity through the captured target.
        backView.setOnClickListener(null);
        backView = null;
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
    }
}
