/*
 * Gives every screen one lazily built loading dialog: showLoading creates it on first use and
 * shows it unless it is already up, and dismissDialog hides it. Requests call showLoading before
 * they start and dismissDialog in both onCompleted and onError. The dialog is therefore shared by
 * overlapping requests, and the first one to finish hides it.
 */
package com.ck.car;

import android.app.Dialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Base of the app's screens: a simple loading dialog shown around requests.
 */
public class BaseActivity extends AppCompatActivity {
    private Dialog loadingDialog;

    public void showLoading() {
        // Showing a dialog whose activity is finishing or destroyed can fail with a bad window
        // token, so the call returns early and builds nothing.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (loadingDialog == null) {
            // 20 dp converted to pixels by the screen density, e.g. 40 px at density 2.0.
            int padding = (int) (20 * getResources().getDisplayMetrics().density);
            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            layout.setPadding(padding, padding, padding, padding);
            layout.addView(new ProgressBar(this));
            TextView text = new TextView(this);
            text.setText(R.string.loading);
            layout.addView(text);

            loadingDialog = new Dialog(this);
            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loadingDialog.setContentView(layout);
            // Only outside touches are blocked; a Dialog is cancelable by default, so the back key
            // can still close it.
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Safe to call when no dialog is shown, and after the screen has been closed.
     */
    public void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps the dialog from outliving its activity's window,
        // which would leak it.
        dismissDialog();
        super.onDestroy();
    }
}
