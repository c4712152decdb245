/*
 * Gives a view focus and asks the input method manager to show the soft keyboard for it.
 */
package com.pelmevex.common.commonutils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard helpers.
 */
public class KeyBordUtil {

    public static void showSoftKeyboard(View view) {
        // The input method manager shows the keyboard only for the focused view, so focus is
        // requested first.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
