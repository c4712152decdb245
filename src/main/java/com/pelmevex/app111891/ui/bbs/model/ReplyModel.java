/*
 * Sends a reply request body through Api.getDefault(2).replyRequest, composes
 * RxHelper.handleResult() and returns the stream for a presenter to subscribe to.
 */
package com.pelmevex.app111891.ui.bbs.model;

import com.pelmevex.app111891.api.Api;
import com.pelmevex.app111891.bean.ReplyResponseBean;
import com.pelmevex.app111891.ui.bbs.contract.ReplyContract;
import com.pelmevex.common.baserx.RxHelper;

import okhttp3.RequestBody;

import rx.Observable;

public class ReplyModel implements ReplyContract.Model {

    public ReplyModel() {

    }

    /**
     * The body is passed on as given; building its fields is left to the caller.
     */
    @Override
    public Observable<ReplyResponseBean> replyRequest(RequestBody requestContent) {
        return Api.getDefault(2)
                .replyRequest(requestContent)
                .compose(RxHelper.<ReplyResponseBean>handleResult());
    }
}
