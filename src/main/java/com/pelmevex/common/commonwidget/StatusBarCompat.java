package com.pelmevex.common.commonwidget;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.WindowManager;

/**
 * Status bar height and translucency.
 */
public class StatusBarCompat {

    public static int getStatusBarHeight(Context context) {
        // Looked up from the framework's dimen resource; 0 where it is absent, rather than a
        // guessed height.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /** On KitKat and later, lets the content draw under a translucent status bar (or stops it). */
    public static void setTranslucentStatus(Activity activity, boolean on) {
        // FLAG_TRANSLUCENT_STATUS exists from API 19; earlier versions are left alone.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        if (on) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
