/*
 * Sends login and verification-code requests through the API client chosen by `getDefault(2)`,
 * then composes `RxHelper.handleResult` onto each result so callers get `UserItem` or
 * `VerificationCode` observables.
 */
package com.pelmevex.app111891.ui.member.login.model;

import com.pelmevex.app111891.api.Api;
import com.pelmevex.app111891.bean.VerificationCode;
import com.pelmevex.app111891.greendao.Entity.UserItem;
import com.pelmevex.app111891.ui.member.login.contract.LoginContract;
import com.pelmevex.common.baserx.RxHelper;

import rx.Observable;

public class LoginModel implements LoginContract.Model {
    @Override
    public Observable<UserItem> getLoginData(String  s) {
        // The request string goes out as given; callers must build it fully beforehand.
        return Api.getDefault(2).getLoginDetail(s)
                .compose(RxHelper.handleResult());
    }

    @Override
    public Observable<VerificationCode> getCodeData(String phoneAndType) {
        return Api.getDefault(2).getCodeDetail(phoneAndType)
                .compose(RxHelper.handleResult());
    }
}
