/*
 * Drives the binding screen. Each request method subscribes to one model Observable with an
 * RxSubscriber built on mContext, adds the subscription to mRxManage, and routes success to a View
 * callback. Every failure goes to mView.showErrorTip with its message, so the view has a single
 * error path for all three requests.
 */
package com.pelmevex.app111891.ui.wallet.presenter;

import com.pelmevex.app111891.bean.WalletInfo;
import com.pelmevex.app111891.ui.wallet.bean.WallTokenbean;
import com.pelmevex.app111891.ui.wallet.contract.BindingWalletContract;
import com.pelmevex.common.baserx.RxSubscriber;

public class BindingWalletPersenter extends BindingWalletContract.Presenter {

    @Override
    public void OpenWalletRequest(String params) {
        mRxManage.add(mModel.OpenWallet(params).subscribe(new RxSubscriber<WalletInfo>(mContext,true) {
            @Override
            protected void _onNext(WalletInfo info) {
                mView.returnResult(info);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void getVcodeRequest(String params) {
        mRxManage.add(mModel.getVcode(params).subscribe(new RxSubscriber<WallTokenbean>(mContext,true) {
            @Override
            protected void _onNext(WallTokenbean token) {
                // The WallTokenbean is not forwarded; the view receives a null message and can
                // treat the call only as a signal that the code request succeeded.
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
                mView.returnCheckcode(object);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }
}
