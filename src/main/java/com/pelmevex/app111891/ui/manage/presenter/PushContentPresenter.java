/*
 * Runs the pool request for the View: it subscribes to the Model's Observable, registers that
 * subscription with mRxManage, and forwards each PushBean to returnPoolData; errors are ignored,
 * so the View gets no callback on failure.
 */
package com.pelmevex.app111891.ui.manage.presenter;

import com.pelmevex.app111891.ui.manage.bean.PushBean;
import com.pelmevex.app111891.ui.manage.contract.PushContentContract;
import com.pelmevex.common.baserx.RxSubscriber;

public class PushContentPresenter extends PushContentContract.Presenter {

    @Override
    public void poolActionDataRequest(String params){

        mRxManage.add(mModel.poolAction(params).subscribe(new RxSubscriber<PushBean>(mContext,false) {
            @Override
            protected void _onNext(PushBean pushBean) {
                mView.returnPoolData(pushBean);
            }

            @Override
            protected void _onError(String message) {

            }
        }));
    }
}
