/*
 * Requests a code for phone binding from the Api.getDefault(2) service, passing params unchanged,
 * and composes RxHelper.handleResult onto the returned Observable.
 */
package com.pelmevex.app111891.ui.person.model;

import com.pelmevex.app111891.api.Api;
import com.pelmevex.app111891.ui.person.contract.BindingPhoneContract;
import com.pelmevex.common.basebean.BaseRespose;
import com.pelmevex.common.baserx.RxHelper;

import rx.Observable;

public class BindingPhoneModel implements BindingPhoneContract.Model {
    @Override
    public Observable<BaseRespose> getCodeWithBinding(String params) {
        return Api.getDefault(2).getCodeWithBinding(params)
                .compose(RxHelper.handleResult());
    }
}
