/*
 * Fills the news row holder's five view fields from the inflated row, and clears them once on
 * unbind. The holder's constructor creates it through ButterKnife.bind.
 */
package com.ck.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ck.car.R;

public class NewsAdapter$ItemHolder_ViewBinding implements Unbinder {
  private NewsAdapter.ItemHolder target;

  @UiThread
  public NewsAdapter$ItemHolder_ViewBinding(NewsAdapter.ItemHolder target, View source) {
    this.target = target;

    // Every id must be present in the row with the stated type. The quoted field name identifies
    // which lookup failed.
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", RelativeLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsAdapter.ItemHolder target = this.target;
    // A second unbind throws because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemLayout = null;
    target.image = null;
    target.title = null;
    target.content = null;
    target.time = null;
  }
}
