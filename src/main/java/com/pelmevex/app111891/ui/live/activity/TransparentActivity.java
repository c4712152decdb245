/*
 * Acts as a pass-through screen that opens a live room and closes itself. initView sets up the KK
 * live service through the presenter and attaches this view and the model. It then reads the
 * "roomId" extra and, when one was given, hands it with mRxManager to skipToLive. finish is called
 * in every case, whether or not a room was opened.
 */
package com.pelmevex.app111891.ui.live.activity;

import android.content.Context;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.base.BaseActivity;
import com.pelmevex.app111891.bean.LiveList;
import com.pelmevex.app111891.bean.LiveTypeResBean;
import com.pelmevex.app111891.ui.live.contract.LiveContract;
import com.pelmevex.app111891.ui.live.model.LiveModel;
import com.pelmevex.app111891.ui.live.presenter.LivePresenter;
import com.melot.meshow.kkopen.IKKOpenFuncCallback;

/**
 * 透明过渡页
 */

public class TransparentActivity extends BaseActivity<LivePresenter,LiveModel> implements IKKOpenFuncCallback,LiveContract.View {

    /**
     * Holds -1 when the intent has no "roomId" extra, and -1 is the value that skips the live-room
     * call.
     */
    private int roomId;
    @Override
    public int getLayoutId() {
        return R.layout.activity_transparent;
    }

    /**
     * Left empty; the presenter's view and model are attached in initView instead, after
     * initKKLive.
     */
    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        mPresenter.initKKLive(this, this);
        mPresenter.setVM(this,mModel);
        if(getIntent() != null){
            roomId = getIntent().getIntExtra("roomId",-1);
        }
        if(roomId != -1){
            mPresenter.skipToLive(mRxManager,roomId);
        }
        finish();
    }
    @Override
    public void payImplement(Context mContext, int rechargType) {

    }

    @Override
    public void roomModeChanged(int roomMode) {

    }

    @Override
    public void getLiveTypeCall(LiveTypeResBean mTypeList) {

    }

    @Override
    public void getLiveListCall(LiveList mLiveList) {

    }

    @Override
    public void getLiverecommendCall(LiveList mLiveList) {

    }

    @Override
    public void getLiveTypeError(String msg) {

    }

    @Override
    public void getLiveListError(String msg) {

    }

    @Override
    public void getLiverecommendError(String msg) {

    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }
}
