/*
 * Loads community detail through the model and hands the view the result, or null on failure,
 * keeping a loading state up while the request runs.
 */
package com.pelmevex.app111891.ui.bbs.presenter;

import com.pelmevex.app111891.ui.bbs.bean.BbsIndexBean;
import com.pelmevex.app111891.ui.bbs.contract.BbsThreadContract;
import com.pelmevex.common.baserx.RxSubscriber;

public class BbsThreadPresenter extends BbsThreadContract.Presenter {

    public BbsThreadPresenter() {

    }

    @Override
    public void RequestBbsCommunityPresenter(String params) {
        // The loading indicator is shown before subscribing, and each of the two callbacks below
        // stops it, so it is cleared on both success and error.
        mView.showLoading("");
        mRxManage.add(mModel.getBbsCommunityModel(params).subscribe(new RxSubscriber<BbsIndexBean>(mContext, false) {
            @Override
            protected void _onNext(BbsIndexBean mBbsIndexBean) {
                mView.stopLoading();
                mView.returnBbsCommunityView(mBbsIndexBean);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
                mView.stopLoading();
                // Null tells the view the load failed, so its return handler must accept null.
                mView.returnBbsCommunityView(null);
            }
        }));
    }
}
