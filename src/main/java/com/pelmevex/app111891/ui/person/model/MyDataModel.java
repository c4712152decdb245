/*
 * Saves user profile data and the user's avatar through the Api.getDefault(2) service. Each method
 * forwards its params string unchanged and composes RxHelper.handleResult onto the call.
 */
package com.pelmevex.app111891.ui.person.model;

import com.pelmevex.app111891.api.Api;
import com.pelmevex.app111891.bean.ModifyAvatarResponseBean;
import com.pelmevex.app111891.ui.person.contract.MyDataContract;
import com.pelmevex.common.basebean.BaseRespose;
import com.pelmevex.common.baserx.RxHelper;

import rx.Observable;

public class MyDataModel implements MyDataContract.Model {
    @Override
    public Observable<BaseRespose> saveUserDatum(String params) {
        return Api.getDefault(2).saveUserDatum(params)
                .compose(RxHelper.handleResult());
    }

    /**
     * Unlike saveUserDatum, this resolves to ModifyAvatarResponseBean instead of BaseRespose.
     */
    @Override
    public Observable<ModifyAvatarResponseBean> saveUserHead(String params) {
        return Api.getDefault(2).saveUserHead(params)
                .compose(RxHelper.handleResult());
    }
}
