/*
 * Requests the reward list for a parameter string from Api.getDefault(2), composes
 * RxHelper.handleResult() and returns the Observable for a presenter to subscribe to.
 */
package com.pelmevex.app111891.ui.bbs.model;

import com.pelmevex.app111891.api.Api;
import com.pelmevex.app111891.bean.RewardListResponse;
import com.pelmevex.app111891.ui.bbs.contract.RewardListContract;
import com.pelmevex.common.baserx.RxHelper;

import rx.Observable;

public class RewardListModel implements RewardListContract.Model {

    public RewardListModel() {

    }

    @Override
    public Observable<RewardListResponse> getRewarList(String params) {
        return Api.getDefault(2)
                .getRewarList(params)
                .compose(RxHelper.<RewardListResponse>handleResult());
    }
}
