/*
 * Backs a screen with three independent requests: index data, wallet info and a token. Each sends
 * its params string to a model call, registers the subscription with mRxManage, and passes the
 * typed result to a view method. They differ only in how errors are handled. Index errors are
 * dropped. Wallet errors first clear the view's wallet and then show a tip. Token errors only show
 * a tip.
 */
package com.pelmevex.app111891.ui.person.presenter;

import com.pelmevex.app111891.bean.WalletInfo;
import com.pelmevex.app111891.ui.person.bean.PersonIndexBean;
import com.pelmevex.app111891.ui.person.contract.PersonIndexContract;
import com.pelmevex.app111891.ui.wallet.bean.WallTokenbean;
import com.pelmevex.common.baserx.RxSubscriber;

public class PersonIndexPresenter extends PersonIndexContract.Presenter {
    @Override
    public void RequestPersonIndexPresenter(String params) {
        mRxManage.add(mModel.getPersonIndexModel(params).subscribe(new RxSubscriber<PersonIndexBean>(mContext,false) {

            @Override
            protected void _onError(String message) {

            }

            @Override
            protected void _onNext(PersonIndexBean httpResponse) {
                mView.returnPersonIndexView(httpResponse);
            }
        }));
    }

    @Override
    public void RequestWalletPresenter(String params) {
        mRxManage.add(mModel.getWalletinfo(params).subscribe(new RxSubscriber<WalletInfo>(mContext,false) {

            @Override
            protected void _onError(String message) {
                // Null goes out before the tip so the view can reset its wallet display on
                // failure, which means returnWalletinfo must accept null.
                mView.returnWalletinfo(null);
                mView.showErrorTip(message);
            }

            @Override
            protected void _onNext(WalletInfo httpResponse) {
                mView.returnWalletinfo(httpResponse);
            }
        }));
    }



    @Override
    public void getTokenRequest(String params) {
        // Unlike the other two requests here, this subscriber is built with true as its second
        // argument.
        mRxManage.add(mModel.getToken(params).subscribe(new RxSubscriber<WallTokenbean>(mContext,true) {
            @Override
            protected void _onNext(WallTokenbean tokenBean) {
                mView.returnToken(tokenBean);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));

    }
}
