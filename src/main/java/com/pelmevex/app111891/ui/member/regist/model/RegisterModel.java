/*
 * Supplies the registration and verification-code requests as Observables for the presenter,
 * sending each data string through Api.getDefault(2) and composing the result with
 * RxHelper.handleResult.
 */
package com.pelmevex.app111891.ui.member.regist.model;

import com.pelmevex.app111891.api.Api;
import com.pelmevex.app111891.bean.RegisterBean;
import com.pelmevex.app111891.bean.VerificationCode;
import com.pelmevex.app111891.ui.member.regist.contract.RegisterContract;
import com.pelmevex.common.baserx.RxHelper;

import rx.Observable;

public class RegisterModel implements RegisterContract.Model {

    @Override
    public Observable<RegisterBean> getRegisterData(String data) {
        return Api.getDefault(2).getRegisterDetail(data)
                .compose(RxHelper.<RegisterBean>handleResult());
    }

    /**
     * Same pipeline as getRegisterData, typed for VerificationCode.
     */
    @Override
    public Observable<VerificationCode> getCodeData(String data) {
        return Api.getDefault(2).getCodeDetail(data)
                .compose(RxHelper.<VerificationCode>handleResult());
    }
}
