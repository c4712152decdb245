package com.pelmevex.common.base;

import android.content.Context;

import com.pelmevex.common.baserx.RxManager;

/**
 * Presenter base: the host sets mContext, then setVM wires view and model and calls onStart.
 */
public abstract class BasePresenter<V, M> {
    public Context mContext;
    public V mView;
    public M mModel;
    public RxManager mRxManage = new RxManager();

    /**
     * onStart runs last, so overrides can use mView and mModel; the host must set mContext before
     * this call.
     */
    public void setVM(V v, M m) {
        this.mView = v;
        this.mModel = m;
        this.onStart();
    }

    public void onStart() {
    }

    public void onDestroy() {
        // Unsubscribes everything added through mRxManage, bus listeners included.
        mRxManage.clear();
    }
}
