/*
 * Reuses SetAvatarPopWindow with the gender layout and reports the choice through its own
 * listener.
 */
package com.ck.widget;

import android.app.Activity;

import com.ck.car.R;

/**
 * 选择性别弹窗：男、女、取消。显示时调暗背后的窗口。
 */
public class SetGenderPopWindow extends SetAvatarPopWindow {
    private GenderListener listener;

    public interface GenderListener {
        void selectGender(boolean isMale);
    }

    public SetGenderPopWindow(Activity activity, GenderListener listener) {
        super(activity, R.layout.pop_set_gender, R.id.tv_male, R.id.tv_female);
        this.listener = listener;
    }

    @Override
    protected void select(boolean first) {
        // tv_male is the first choice, so isMale is true for it and false for tv_female.
        listener.selectGender(first);
    }
}
