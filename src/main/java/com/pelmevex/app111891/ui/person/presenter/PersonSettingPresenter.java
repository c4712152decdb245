/*
 * Sends the params string to the model's laudPushStateManager, registers the subscription with
 * mRxManage, and delivers the LaudManagerReponseBean to the view.
 */
package com.pelmevex.app111891.ui.person.presenter;

import com.pelmevex.app111891.bean.LaudManagerReponseBean;
import com.pelmevex.app111891.ui.person.contract.PersonSettingContract;
import com.pelmevex.common.baserx.RxSubscriber;

/**
 * function: 点赞推送设置
 */
public class PersonSettingPresenter extends PersonSettingContract.Presenter {

    @Override
    public void laudPushStateManager(String params) {
        mRxManage.add(mModel.laudPushStateManager(params).
                subscribe(new RxSubscriber<LaudManagerReponseBean>(mContext, false) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    // The failure message is dropped, so the view receives no
                    // laudPushStateManagerCall when the request fails.
                    @Override
                    protected void _onError(String message) {

                    }

                    @Override
                    protected void _onNext(LaudManagerReponseBean bean) {

                        mView.laudPushStateManagerCall(bean);
                    }
                }));
    }

}
