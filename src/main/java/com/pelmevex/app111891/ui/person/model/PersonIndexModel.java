/*
 * Fetches the personal home page data and wallet data for the person screen. Each call is returned
 * as an Observable with RxHelper.handleResult applied.
 */
package com.pelmevex.app111891.ui.person.model;

import com.pelmevex.app111891.api.Api;
import com.pelmevex.app111891.bean.WalletInfo;
import com.pelmevex.app111891.ui.person.bean.PersonIndexBean;
import com.pelmevex.app111891.ui.person.contract.PersonIndexContract;
import com.pelmevex.app111891.ui.wallet.bean.WallTokenbean;
import com.pelmevex.app111891.utils.BaseUtil;
import com.pelmevex.common.baserx.RxHelper;

import rx.Observable;

public class PersonIndexModel implements PersonIndexContract.Model {


    @Override
    public Observable<PersonIndexBean> getPersonIndexModel(String params) {
        return Api.getDefault(2).getPersonIndexDetail(params)
                .compose(RxHelper.handleResult());
    }

    /**
     * Wallet calls go to Api.getWallDefault(7), a different service from the one the profile call
     * uses.
     */
    @Override
    public Observable<WalletInfo> getWalletinfo(String params) {
        return Api.getWallDefault(7).getWalletinfo(params)
                .compose(RxHelper.handleResult());
    }

    /**
     * params is ignored here. The call sends the wallet SDK name, BaseUtil.WalletSDKPwd and three
     * fixed string arguments, so every token request is the same.
     */
    @Override
    public Observable<WallTokenbean> getToken(String params) {
        return Api.getWallDefault(7).getToken(BaseUtil.getWalletSDKName(),
                BaseUtil.WalletSDKPwd,
                "password",
                "wallet",
                "secret")
                .compose(RxHelper.handleResult());
    }
}
