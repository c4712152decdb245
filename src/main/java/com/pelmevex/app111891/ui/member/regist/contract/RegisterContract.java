/*
 * Defines the registration contract. The model returns observables for the register and code
 * requests, the view supplies request strings and shows the result and countdown, and the
 * presenter links the two through `BasePresenter`.
 */
package com.pelmevex.app111891.ui.member.regist.contract;

import com.pelmevex.app111891.bean.RegisterBean;
import com.pelmevex.app111891.bean.VerificationCode;
import com.pelmevex.common.base.BaseModel;
import com.pelmevex.common.base.BasePresenter;
import com.pelmevex.common.base.BaseView;

import rx.Observable;

public interface RegisterContract {

    interface Model extends BaseModel {
        Observable<RegisterBean> getRegisterData(String s);
        Observable<VerificationCode> getCodeData(String s);
    }

    interface View extends BaseView {
        void returnRegisterData(RegisterBean registerBean);
        String getUserMessage();
        void setCountDown();
        String setCodeRequestData();
    }

    abstract class Presenter extends BasePresenter<RegisterContract.View, RegisterContract.Model> {
        public abstract void lodeRegisterDataRequest(String s);
        public abstract void lodeCodeDataRequest(String s);

    }
}
