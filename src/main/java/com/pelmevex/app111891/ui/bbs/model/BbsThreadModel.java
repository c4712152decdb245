/*
 * Fetches community detail for a request string from the Api.getDefault(2) service, composes
 * RxHelper.handleResult() onto the stream and returns it for a presenter to subscribe to.
 */
package com.pelmevex.app111891.ui.bbs.model;

import com.pelmevex.app111891.api.Api;
import com.pelmevex.app111891.ui.bbs.bean.BbsIndexBean;
import com.pelmevex.app111891.ui.bbs.contract.BbsThreadContract;
import com.pelmevex.common.baserx.RxHelper;

import rx.Observable;

public class BbsThreadModel implements BbsThreadContract.Model{

    public BbsThreadModel() {
    }

    @Override
    public Observable<BbsIndexBean> getBbsCommunityModel(String requestContent) {

        return Api.getDefault(2)
                .getBbsCommunityDetail(requestContent)
                .compose(RxHelper.handleResult());
    }
}
