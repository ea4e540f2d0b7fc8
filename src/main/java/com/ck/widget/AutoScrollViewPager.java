/*
 * A single Runnable on a main-thread handler drives the scrolling: startAutoScroll posts it, each
 * run moves one page and posts itself again, detaching removes it, and attaching reposts it if
 * scrolling was started. Every post is preceded by a remove, so at most one run is ever pending.
 */
package com.ck.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A ViewPager that, once started, moves to the next page every interval (back to the first after
 * the last). It pauses while detached from the window.
 */
public class AutoScrollViewPager extends ViewPager {
    private long interval = 3000;
    /**
     * Stays true after detaching, so reattaching resumes scrolling.
     */
    private boolean autoScroll = false;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            // With 0 or 1 pages nothing moves, but the task still reposts itself, so pages added
            // later begin scrolling.
            if (adapter != null && adapter.getCount() > 1) {
                int next = getCurrentItem() + 1;
                // Wraps to the first page: with 3 pages, item 2 gives next 3, which is not below
                // 3, so the pager goes to 0.
                setCurrentItem(next < adapter.getCount() ? next : 0, true);
            }
            // interval is read at every post, so setInterval takes effect from the next step.
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void startAutoScroll() {
        autoScroll = true;
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, interval);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScroll) {
            handler.removeCallbacks(scrollTask);
            handler.postDelayed(scrollTask, interval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }
}
