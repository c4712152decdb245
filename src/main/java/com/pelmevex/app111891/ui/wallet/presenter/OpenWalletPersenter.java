/*
 * Drives the open-wallet screen with the same pattern as the binding presenter: subscribe to a
 * model Observable, keep the subscription in mRxManage, and forward the outcome to mView. Error
 * handling differs from request to request, so a view must watch each callback rather than rely on
 * showErrorTip alone.
 */
package com.pelmevex.app111891.ui.wallet.presenter;

import com.pelmevex.app111891.bean.WalletInfo;
import com.pelmevex.app111891.ui.wallet.bean.WallTokenbean;
import com.pelmevex.app111891.ui.wallet.contract.OpenWalletContract;
import com.pelmevex.common.baserx.RxSubscriber;

/**
 * Unlike BindingWalletPersenter, the token failures here produce no view callback at all.
 */
public class OpenWalletPersenter extends OpenWalletContract.Presenter {

    @Override
    public void OpenWalletRequest(String params) {
        mRxManage.add(mModel.OpenWallet(params).subscribe(new RxSubscriber<WalletInfo>(mContext,true) {
            @Override
            protected void _onNext(WalletInfo info) {
                mView.returnResult(info);
            }

            // A failed open is reported as returnResult(null), so returnResult must handle a null
            // WalletInfo; showErrorTip is not called and the message is dropped.
            @Override
            protected void _onError(String message) {
                mView.returnResult(null);
            }
        }));
    }

    @Override
    public void getTokenRequest(String params) {
        mRxManage.add(mModel.getToken(params).subscribe(new RxSubscriber<WallTokenbean>(mContext,true) {
            @Override
            protected void _onNext(WallTokenbean token) {
                mView.returnToken(token);
            }

            @Override
            protected void _onError(String message) {

            }
        }));
    }

    @Override
    public void getVcodeRequest(String params) {
        mRxManage.add(mModel.getVcode(params).subscribe(new RxSubscriber<WallTokenbean>(mContext,true) {
            @Override
            protected void _onNext(WallTokenbean token) {
                // Success reaches the view as a null message; the token in the response is not
                // passed on.
                mView.returnVcode(null);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void checkVcodeRequest(String params) {
        mRxManage.add(mModel.checkVcode(params).subscribe(new RxSubscriber<Object>(mContext,true) {
            @Override
            protected void _onNext(Object object) {
                // Whatever checkVcode emits is handed over untyped, so the view must know its
                // shape.
                mView.returnCheckcode(object);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }
}
