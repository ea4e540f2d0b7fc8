/*
 * Asks the user to confirm clearing the cache: the layout's tv_sure and tv_cancel both lead to
 * onClick, which reports the choice to the listener given through setListener and then always
 * closes the dialog.
 */
package com.ck.util;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ck.car.R;

/**
 * 清除缓存确认框
 */
public class ClearCacheDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Kept only in this field and not in the arguments, so a dialog recreated by the system has no
     * listener until setListener runs again; onClick then just closes.
     */
    private ClearCacheDialogListener listener;

    public interface ClearCacheDialogListener {
        void sure();

        void cancel();
    }

    public void setListener(ClearCacheDialogListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_clear_cache, container, false);
        view.findViewById(R.id.tv_sure).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // Any view other than tv_sure, tv_cancel included, counts as cancel.
            if (v.getId() == R.id.tv_sure) {
                listener.sure();
            } else {
                listener.cancel();
            }
        }
        dismiss();
    }
}
