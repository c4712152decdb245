package com.pelmevex.common.commonutils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts on the application context, which the Application hands over once with init(Context).
 */
public class ToastUitl {
    /**
     * null until init(), and showShort or showError before that fail in Toast.makeText.
     */
    private static Context appContext;

    public static void init(Context context) {
        // Application context, so the static field keeps no activity alive.
        appContext = context.getApplicationContext();
    }

    public static void showShort(String message) {
        Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show();
    }

    /** Input and validation errors. */
    public static void showError(String message) {
        Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show();
    }
}
