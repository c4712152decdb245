/*
 * Sends the params string to the model's getCodeWithBinding, registers the subscription with
 * mRxManage, and hands the response to the view.
 */
package com.pelmevex.app111891.ui.person.presenter;

import com.pelmevex.app111891.ui.person.contract.BindingPhoneContract;
import com.pelmevex.common.basebean.BaseRespose;
import com.pelmevex.common.baserx.RxSubscriber;

/**
 * function: 绑定手机
 */
public class BindingPhonePresenter extends BindingPhoneContract.Presenter {

    @Override
    public void getCodeWithBinding(String params) {
        mRxManage.add(mModel.getCodeWithBinding(params).subscribe(new RxSubscriber<BaseRespose>(mContext, false) {
            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            // A failed request goes to the view's error tip.
            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
            @Override
            protected void _onNext(BaseRespose bean) {
                // Only a successful response reaches this callback, and the bean is passed on as
                // received without any check of its contents.
                mView.getCodeWithBindingCall(bean);
            }
        }));
    }
}
