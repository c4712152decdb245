/*
 * Runs the two requests from the model and reports back to the view. A registration request shows
 * a loading message, passes the result to returnRegisterData and closes the loading state. A code
 * request only calls setCountDown on success. Both subscriptions are added to mRxManage, and both
 * need setVM to have supplied mView and mModel first.
 */
package com.pelmevex.app111891.ui.member.regist.presenter;

import com.pelmevex.app111891.bean.RegisterBean;
import com.pelmevex.app111891.bean.VerificationCode;
import com.pelmevex.app111891.ui.member.regist.contract.RegisterContract;
import com.pelmevex.common.baserx.RxSubscriber;

public class RegisterPresenter extends RegisterContract.Presenter {

    @Override
    public void lodeRegisterDataRequest(String data) {
        mRxManage.add(mModel.getRegisterData(data).subscribe(
                new RxSubscriber<RegisterBean>(mContext, false) {
                    @Override
                    public void onStart() {
                        mView.showLoading("注册中...");
                    }
                    @Override
                    protected void _onNext(RegisterBean registerBean) {
                        // returnRegisterData runs before stopLoading, so the view receives the
                        // result while the registration message is still shown.
                        mView.returnRegisterData(registerBean);
                        mView.stopLoading();
                    }

                    @Override
                    protected void _onError(String message) {
                        // Errors only close the loading state; the message is not passed to the
                        // view.
                        mView.stopLoading();
                    }
                }));
    }

    @Override
    public void lodeCodeDataRequest(String data) {
        mRxManage.add(mModel.getCodeData(data).subscribe(
                new RxSubscriber<VerificationCode>(mContext, false) {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    protected void _onNext(VerificationCode verificationCode) {
                        mView.setCountDown();
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                }));
    }
}
