/*
 * Drives the login screen by subscribing to the model and reporting progress, results and errors
 * back to the view. Each subscription is added to `mRxManage`. A successful login hands the user
 * to the view, stores it, sets push tags and posts a "LOGIN" event so other listeners reload their
 * data. A successful code request starts the view's countdown.
 */
package com.pelmevex.app111891.ui.member.login.presenter;

import com.pelmevex.app111891.MessageHandler.UmengMessageHandler;
import com.pelmevex.app111891.app.AppApplication;
import com.pelmevex.app111891.bean.VerificationCode;
import com.pelmevex.app111891.greendao.Entity.UserItem;
import com.pelmevex.app111891.ui.member.login.contract.LoginContract;
import com.pelmevex.common.baserx.RxSubscriber;

public class LoginPresenter extends LoginContract.Presenter {
    @Override
    public void lodeLoginDataRequest(String logindata) {
        mRxManage.add(mModel.getLoginData(logindata).subscribe(new RxSubscriber<UserItem>(mContext,false) {
            @Override
            public void onStart() {
                mView.showLoading("登录中...");
            }

            @Override
            protected void _onNext(UserItem userItem) {
                mView.returnLoginData(userItem);
                // `returnLoginData` runs before the user is stored here, so the view must not rely
                // on `AppApplication` already holding the new user.
                AppApplication.setUserItemWithDB(userItem);
                //设置友盟消息推送的TAG
                new UmengMessageHandler(mContext).setPushTags();
                //通知加载数据
                mRxManage.post("LOGIN", "");
                // Loading stops only after storing, tag setup and the event post have all run.
                mView.stopLoading();
            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void lodeCodeDataRequest(String s) {
        mRxManage.add(mModel.getCodeData(s).subscribe(new RxSubscriber<VerificationCode>(mContext,false) {
            @Override
            protected void _onNext(VerificationCode verificationCode) {
                mView.setCountDown();

            }

            // A failed code request is ignored: no tip is shown and no countdown starts, so the
            // user can simply tap again.
            @Override
            protected void _onError(String message) {

            }
        }));

    }

}
