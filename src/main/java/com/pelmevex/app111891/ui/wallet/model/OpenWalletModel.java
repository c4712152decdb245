/*
 * Implements the open-wallet model without any fields. Every method takes the client from
 * Api.getWallDefault(7), calls one endpoint and composes the result with RxHelper.handleResult.
 * OpenWallet, getVcode and checkVcode pass params through unchanged.
 */
package com.pelmevex.app111891.ui.wallet.model;

import com.pelmevex.app111891.api.Api;
import com.pelmevex.app111891.bean.WalletInfo;
import com.pelmevex.app111891.ui.wallet.bean.WallTokenbean;
import com.pelmevex.app111891.ui.wallet.contract.OpenWalletContract;
import com.pelmevex.app111891.utils.BaseUtil;
import com.pelmevex.common.baserx.RxHelper;

import rx.Observable;

public class OpenWalletModel implements OpenWalletContract.Model {

    @Override
    public Observable<WalletInfo> OpenWallet(String params) {

        return Api.getWallDefault(7).openWallet(params).compose(RxHelper.<WalletInfo>handleResult());
    }

    @Override
    public Observable<WallTokenbean> getToken(String params) {
        // The token request takes its arguments from BaseUtil's SDK name and password plus three
        // fixed strings, and yields the same bean type as getVcode.
        return Api.getWallDefault(7).getToken(BaseUtil.getWalletSDKName(),
                BaseUtil.WalletSDKPwd,
                "password","wallet","secret").compose(RxHelper.<WallTokenbean>handleResult());
    }

    @Override
    public Observable<WallTokenbean> getVcode(String params) {
        return Api.getWallDefault(7).getWallVcode(params).compose(RxHelper.<WallTokenbean>handleResult());
    }

    @Override
    public Observable<Object> checkVcode(String params) {
        return Api.getWallDefault(7).checkWallVcode(params).compose(RxHelper.handleResult());
    }
}
