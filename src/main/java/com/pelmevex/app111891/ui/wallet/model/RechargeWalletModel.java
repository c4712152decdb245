/*
 * Implements the recharge model without any fields. getOrder and getWalletinfo each forward params
 * to one endpoint of the client from Api.getWallDefault(7) and compose the result through
 * RxHelper.handleResult. Subscribing is left to RechargeWalletPersenter.
 */
package com.pelmevex.app111891.ui.wallet.model;

import com.pelmevex.app111891.api.Api;
import com.pelmevex.app111891.bean.WalletInfo;
import com.pelmevex.app111891.ui.wallet.bean.WalletOrderInfo;
import com.pelmevex.app111891.ui.wallet.contract.RechargeWalletContract;
import com.pelmevex.common.baserx.RxHelper;

import rx.Observable;

public class RechargeWalletModel implements RechargeWalletContract.Model {

    @Override
    public Observable<WalletOrderInfo> getOrder(String params) {
        return Api.getWallDefault(7).wallerGetorder(params).compose(RxHelper.<WalletOrderInfo>handleResult());
    }

    @Override
    public Observable<WalletInfo> getWalletinfo(String params) {
        return Api.getWallDefault(7).getWalletinfo(params).compose(RxHelper.<WalletInfo>handleResult());
    }
}
