/*
 * Sends the password change request string to the Api.getDefault(2) service and returns the call
 * as an Observable composed with RxHelper.handleResult.
 */
package com.pelmevex.app111891.ui.person.model;

import com.pelmevex.app111891.api.Api;
import com.pelmevex.app111891.ui.person.contract.ModifyPwdContract;
import com.pelmevex.common.basebean.BaseRespose;
import com.pelmevex.common.baserx.RxHelper;

import rx.Observable;

public class ModifyPwdModel implements ModifyPwdContract.Model {
    @Override
    public Observable<BaseRespose> modifyPassword(String params) {
        return Api.getDefault(2).modifyPassword(params)
                .compose(RxHelper.handleResult());
    }
}
