/*
 * Declares callbacks to show or hide a dialog within a given Context.
 */
package com.pelmevex.app111891.ui.shoot.widget;

import android.content.Context;

public interface OnDialogListener {
	
	void onShowDialog(Context context);
	
	void onHideDialog(Context context);
	
}
