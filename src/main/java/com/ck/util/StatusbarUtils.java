/*
 * Reads the status bar height from the platform's own dimension resource.
 */
package com.ck.util;

import android.content.Context;

public class StatusbarUtils {

    /**
     * The system's status_bar_height in pixels, or 0 when the system has none.
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when no such resource exists, which is the case that yields 0.
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }
}
