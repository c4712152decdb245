/*
 * Fetches the reward list for a parameter string and delivers it to the view's
 * getRewarListCallBack, showing loading from onStart to onCompleted and routing errors to
 * showErrorTip.
 */
package com.pelmevex.app111891.ui.bbs.presenter;

import com.pelmevex.app111891.bean.RewardListResponse;
import com.pelmevex.app111891.ui.bbs.contract.RewardListContract;
import com.pelmevex.common.baserx.RxSubscriber;

public class RewardListPresenter extends RewardListContract.Presenter {

    public RewardListPresenter() {

    }

    @Override
    public void getRewarList(String params) {
        // The subscription is added to the inherited mRxManage, which collects this presenter's
        // subscriptions.
        mRxManage.add(mModel.getRewarList(params).subscribe(new RxSubscriber<RewardListResponse>(mContext, true) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading("获取数据中...");
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                mView.stopLoading();
            }

            @Override
            protected void _onNext(RewardListResponse mRewardListResponse) {
                mView.getRewarListCallBack(mRewardListResponse);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }
}
