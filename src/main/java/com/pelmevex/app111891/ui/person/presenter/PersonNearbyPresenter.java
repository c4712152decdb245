/*
 * Runs three requests, each taking a JSON string. The two list loads share a sequence: onStart
 * shows loading, a result goes to the view and loading then stops, and an error is shown as a tip.
 * The third request reports only success and hands back the position it was called with.
 */
package com.pelmevex.app111891.ui.person.presenter;

import com.pelmevex.app111891.bean.NearPersonListBean;
import com.pelmevex.app111891.ui.person.contract.PersonNearbyContract;
import com.pelmevex.common.baserx.RxSubscriber;

public class PersonNearbyPresenter extends PersonNearbyContract.Presenter{

    @Override
    public void lodeAttentionPersonDataRequest(String json) {
        mRxManage.add(mModel.getAttentionPersonData(json).subscribe(new RxSubscriber<NearPersonListBean>(mContext,false) {
            @Override
            public void onStart() {
                // Overriding onStart makes the loading view appear as soon as the subscription
                // begins, before any result arrives.
                mView.showLoading("");
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }

            @Override
            protected void _onNext(NearPersonListBean t) {
                mView.returnAttentionPersonData(t);
                // The data is handed over first, and loading stops only after that. On the error
                // path a tip is shown instead.
                mView.stopLoading();
            }
        }));

    }

    @Override
    public void lodeNearPersonDataRequest(String json) {
        mRxManage.add(mModel.getNearPersonData(json).subscribe(new RxSubscriber<NearPersonListBean>(mContext,false) {
            @Override
            public void onStart() {
                mView.showLoading("");
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }

            @Override
            protected void _onNext(NearPersonListBean t) {
                mView.returnPersonData(t);
                // The order matches the attention load, so the list is delivered before the
                // loading view goes away.
                mView.stopLoading();
            }
        }));
    }

    @Override
    public void lodeAttentionDataRequest(String json, final int position) {
        // The response body is ignored. The final position captured from the caller is what tells
        // the view which request succeeded.
        mRxManage.add(mModel.getAttentionData(json).subscribe(new RxSubscriber<Object>(mContext,false) {

            @Override
            protected void _onError(String message) {
            }

            @Override
            protected void _onNext(Object o) {
                mView.returnAttentionData(position);
            }
        }));
    }
}
