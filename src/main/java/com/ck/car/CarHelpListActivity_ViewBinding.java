/*
 * Connects CarHelpListActivity to its layout. It fills the activity's view fields, including the
 * RecyclerView that initView configures, and routes taps on the back button and the title to
 * onViewClicked, matching that method's @OnClick ids. The activity's ButterKnife.bind call leads
 * to this constructor, so every field is set as soon as bind returns. unbind clears the fields and
 * both listeners, and it may run only once.
 */
package com.ck.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CarHelpListActivity_ViewBinding implements Unbinder {
    private CarHelpListActivity target;

    private View backView;
    private View titleView;

    @UiThread
    public CarHelpListActivity_ViewBinding(CarHelpListActivity target) {
        // Lookups start at the decor view, which is why ButterKnife.bind comes after
        // setContentView in onCreate.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CarHelpListActivity_ViewBinding(final CarHelpListActivity target, View source) {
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
        view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'onViewClicked'");
        target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
        titleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
        target.titleFunctionArea = Utils.findRequiredViewAsType(source, R.id.title_function_area, "field 'titleFunctionArea'", RelativeLayout.class);
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
        // initView calls setAdapter on this field right after binding. The required lookup means
        // it is either found here or the bind fails, never left null.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CarHelpListActivity target = this.target;
        // Clearing target before the fields makes a second unbind fail immediately.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBg = null;
        target.back = null;
        target.title = null;
        target.tvRightText = null;
        target.titleFunctionArea = null;
        target.titleLayout = null;
        target.recyclerView = null;

        // Each listener captures the activity, so removing it stops the views from keeping the
        // activity reachable.
        backView.setOnClickListener(null);
        backView = null;
        titleView.setOnClickListener(null);
        titleView = null;
    }
}
