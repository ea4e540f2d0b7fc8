/*
 * The protected constructor builds a popup from any layout holding two choice views and tv_cancel,
 * all routed to onClick; the public constructor fills it with the avatar layout. A click closes
 * the popup and, unless it was cancel, calls select with whether the first choice was tapped,
 * which subclasses override to report in their own terms. showAtLocation dims the activity's
 * window to half opacity before showing.
 */
package com.ck.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.ck.car.R;

/**
 * 选择头像弹窗：拍照、从相册选择、取消。显示时调暗背后的窗口。
 * SetGenderPopWindow is the same window with other choices.
 */
public class SetAvatarPopWindow extends PopupWindow implements View.OnClickListener {
    private Activity activity;
    private AvatarListener listener;
    /**
     * Id of the view that makes select receive true; any other non-cancel click gives false.
     */
    private int firstId;

    public interface AvatarListener {
        void selectAvatar(boolean isCamera);
    }

    public SetAvatarPopWindow(Activity activity, AvatarListener listener) {
        this(activity, R.layout.pop_set_avatar, R.id.tv_camera, R.id.tv_gallery);
        // Set after this(), which only builds views; clicks can arrive only once the popup is
        // shown.
        this.listener = listener;
    }

    /**
     * A window of layout with two choices (firstId, secondId) and tv_cancel.
     */
    protected SetAvatarPopWindow(Activity activity, int layout, int firstId, int secondId) {
        super(activity);
        this.activity = activity;
        this.firstId = firstId;
        // Inflated with no parent, so the layout root's own size is not applied; width and height
        // are set below instead.
        View view = LayoutInflater.from(activity).inflate(layout, null);
        view.findViewById(firstId).setOnClickListener(this);
        view.findViewById(secondId).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // Fully transparent, so only the layout's own background shows.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        backgroundAlpha(activity, 0.5f);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() != R.id.tv_cancel) {
            select(v.getId() == firstId);
        }
    }

    /**
     * The first (true) or the second choice was tapped.
     */
    protected void select(boolean first) {
        listener.selectAvatar(first);
    }

    /**
     * 设置窗口的透明度，1f 为不透明
     */
    public void backgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }
}
