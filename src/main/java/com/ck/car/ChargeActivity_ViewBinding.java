/*
 * Wires ChargeActivity's layout into its fields and forwards taps on three views (the back button,
 * the title and the recharge text) to the activity's onViewClicked, which tells them apart by id.
 * Each clickable view is kept in its own field so that unbind can detach its listener after the
 * activity's matching field has been nulled. The constructor runs on the UI thread against a root
 * that already holds every id, and unbind may be called once.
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

public class ChargeActivity_ViewBinding implements Unbinder {
    private ChargeActivity target;

    private View backView;
    private View titleView;
    /**
     * One stored reference per clickable view. Views bound without a listener need none.
     */
    private View tvChargeView;

    @UiThread
    public ChargeActivity_ViewBinding(ChargeActivity target) {
        // The decor view is the lookup root, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChargeActivity_ViewBinding(final ChargeActivity target, View source) {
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
        // The balance views are plain lookups. ChargeActivity writes them from its network
        // response, so they must be bound before onResume triggers the first request, which
        // binding in onCreate ensures.
        target.accountMoney = Utils.findRequiredViewAsType(source, R.id.account_money, "field 'accountMoney'", TextView.class);
        target.vipMoney = Utils.findRequiredViewAsType(source, R.id.vip_money, "field 'vipMoney'", TextView.class);
        // tv_charge is clickable because onViewClicked opens the recharge screen from it.
        view = Utils.findRequiredView(source, R.id.tv_charge, "field 'tvCharge' and method 'onViewClicked'");
        target.tvCharge = Utils.castView(view, R.id.tv_charge, "field 'tvCharge'", TextView.class);
        tvChargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChargeActivity target = this.target;
        // This null check is what makes unbind one-shot. target is cleared before the fields, so a
        // repeated call fails before touching anything.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBg = null;
        target.back = null;
        target.title = null;
        target.tvRightText = null;
        target.titleFunctionArea = null;
        target.titleLayout = null;
        target.accountMoney = null;
        target.vipMoney = null;
        target.tvCharge = null;
        target.recyclerView = null;

        // Each anonymous listener captures the activity, so all three are removed through the kept
        // views rather than only dropping the references.
        backView.setOnClickListener(null);
        backView = null;
        titleView.setOnClickListener(null);
        titleView = null;
        tvChargeView.setOnClickListener(null);
        tvChargeView = null;
    }
}
