/*
 * Submits a reply body through the model and reports the server's response to the view, showing a
 * loading message from the subscriber's start until completion and showing errors as a tip.
 */
package com.pelmevex.app111891.ui.bbs.presenter;

import com.pelmevex.app111891.bean.ReplyResponseBean;
import com.pelmevex.app111891.ui.bbs.contract.ReplyContract;
import com.pelmevex.common.baserx.RxSubscriber;

import okhttp3.RequestBody;

public class ReplyPresenter extends ReplyContract.Presenter {

    public ReplyPresenter() {

    }

    @Override
    public void replyRequest(RequestBody requestParams) {
        mRxManage.add(mModel.replyRequest(requestParams).subscribe(new RxSubscriber<ReplyResponseBean>(mContext, true) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading("回复中...");
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                mView.stopLoading();
            }

            @Override
            protected void _onNext(ReplyResponseBean mReplyResponseBean) {
                // The presenter does not inspect the response; replyCallBack receives it
                // unchanged.
                mView.replyCallBack(mReplyResponseBean);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }


}
