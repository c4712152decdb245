/*
 * Implements the binding model without any fields. Each method forwards params to one endpoint on
 * the client from Api.getWallDefault(7) and composes the result with RxHelper.handleResult for the
 * declared bean type, so every call builds a fresh Observable.
 */
package com.pelmevex.app111891.ui.wallet.model;

import com.pelmevex.app111891.api.Api;
import com.pelmevex.app111891.bean.WalletInfo;
import com.pelmevex.app111891.ui.wallet.bean.WallTokenbean;
import com.pelmevex.app111891.ui.wallet.contract.BindingWalletContract;
import com.pelmevex.common.baserx.RxHelper;

import rx.Observable;

public class BindingWalletModel implements BindingWalletContract.Model {

    @Override
    public Observable<WalletInfo> OpenWallet(String params) {
        return Api.getWallDefault(7).openWallet(params).compose(RxHelper.<WalletInfo>handleResult());
    }

    @Override
    public Observable<WallTokenbean> getVcode(String params) {
        return Api.getWallDefault(7).getWallVcode(params).compose(RxHelper.<WallTokenbean>handleResult());
    }

    @Override
    public Observable<Object> checkVcode(String params) {
        // The type argument to handleResult is inferred here from the Object return type.
        return Api.getWallDefault(7).checkWallVcode(params).compose(RxHelper.handleResult());
    }
}
