/*
 * Presenter for the find screen. loadFindData subscribes to the model's FindBean stream and keeps
 * the subscription in mRxManage. It forwards a result to mView.callBack, or an error message to
 * mView.showErrorTip.
 */
package com.pelmevex.app111891.ui.main.presenter;

import com.pelmevex.app111891.bean.FindBean;
import com.pelmevex.app111891.ui.main.contract.FindContract;
import com.pelmevex.common.baserx.RxSubscriber;

public class FindPresenter extends FindContract.Presenter {

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void loadFindData(String body) {
        mRxManage.add(mModel.getFindData(body).subscribe(new RxSubscriber<FindBean>(mContext, true) {
            @Override
            protected void _onNext(FindBean mFindBean) {
                mView.callBack(mFindBean);
            }

            @Override
            protected void _onError(String message) {
                // Unlike the other presenters here, an error reaches the view as its message
                // rather than as a null bean.
                mView.showErrorTip(message);
            }
        }));
    }
}
