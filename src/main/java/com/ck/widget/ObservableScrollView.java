/*
 * Forwards each ScrollView scroll change to one optional listener, after the ScrollView itself has
 * handled it.
 */
package com.ck.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports every scroll change to its listener.
 */
public class ObservableScrollView extends ScrollView {

    public interface OnObservableScrollViewListener {
        /**
         * l and t are the new horizontal and vertical scroll offsets in pixels; oldl and oldt are
         * the previous ones.
         */
        void onObservableScrollViewListener(int l, int t, int oldl, int oldt);
    }

    /**
     * Only one listener: setting another replaces it, and null stops the reports.
     */
    private OnObservableScrollViewListener onObservableScrollViewListener;

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnObservableScrollViewListener(OnObservableScrollViewListener onObservableScrollViewListener) {
        this.onObservableScrollViewListener = onObservableScrollViewListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onObservableScrollViewListener != null) {
            onObservableScrollViewListener.onObservableScrollViewListener(l, t, oldl, oldt);
        }
    }
}
