// Stand-in for the unserved com.wevey.selector NormalShareDialog: a bottom dialog listing share targets in a grid.
package com.wevey.selector.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

public class NormalShareDialog extends Dialog {

    /** The rows are made in this context (the caller's activity), which the app's adapters cast to Activity. */
    private final Context context;

    public NormalShareDialog(Context context) {
        super(context);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
    }

    /** Shows the rows of adapter (e.g. the app's SharechildAdapter), four per line. */
    public void setAdapter(RecyclerView.Adapter adapter) {
        RecyclerView list = new RecyclerView(context);
        list.setBackgroundColor(Color.WHITE);
        list.setLayoutManager(new GridLayoutManager(getContext(), 4));
        list.setAdapter(adapter);
        setContentView(list);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
