/*
 * Sends a laud push-state change string to the Api.getDefault(2) service and returns the
 * LaudManagerReponseBean result as an Observable with RxHelper.handleResult applied.
 */
package com.pelmevex.app111891.ui.person.model;

import com.pelmevex.app111891.api.Api;
import com.pelmevex.app111891.bean.LaudManagerReponseBean;
import com.pelmevex.app111891.ui.person.contract.PersonSettingContract;
import com.pelmevex.common.baserx.RxHelper;

import rx.Observable;

public class PersonSettingModel implements PersonSettingContract.Model {
    @Override
    public Observable<LaudManagerReponseBean> laudPushStateManager(String params) {
        return Api.getDefault(2).laudPushStateManager(params)
                .compose(RxHelper.handleResult());
    }
}
