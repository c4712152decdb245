/*
 * MVP contract for changing a password. The Presenter's modifyPassword, the Model's modifyPassword
 * Observable and the View's modifyPasswordCall all carry BaseRespose, and the request goes in as
 * one params string.
 */
package com.pelmevex.app111891.ui.person.contract;

import com.pelmevex.common.base.BaseModel;
import com.pelmevex.common.base.BasePresenter;
import com.pelmevex.common.base.BaseView;
import com.pelmevex.common.basebean.BaseRespose;

import rx.Observable;

public interface ModifyPwdContract {
    interface Model extends BaseModel {
        Observable<BaseRespose> modifyPassword(String params);
    }

    interface View extends BaseView {
        void modifyPasswordCall(BaseRespose response);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void modifyPassword(String params);
    }


}
