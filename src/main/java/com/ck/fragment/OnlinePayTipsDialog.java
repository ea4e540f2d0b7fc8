/*
 * Shows the payment notice as a dialog without a title bar, with a single confirm button. A tap
 * calls the listener's sure(), if a caller set one with setListener, and then closes the dialog.
 */
package com.ck.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ck.car.R;

/**
 * 支付须知. Confirming calls sure() when a listener is set, then closes.
 */
public class OnlinePayTipsDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Kept only in this instance and not in the arguments, so a dialog re-created by the system
     * has no listener and just closes.
     */
    private OnlinePayDialogListener listener;

    public interface OnlinePayDialogListener {
        void sure();
    }

    public void setListener(OnlinePayDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the dialog is built, which is why it is in onCreate. Theme 0 keeps the
        // default theme.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_online_pay_tips, container, false);
        // Only the confirm button gets a listener. Other ways of closing the dialog never call
        // sure().
        view.findViewById(R.id.tv_sure).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // sure() runs before dismiss, so the caller acts while the dialog is still attached.
        if (listener != null) {
            listener.sure();
        }
        dismiss();
    }
}
