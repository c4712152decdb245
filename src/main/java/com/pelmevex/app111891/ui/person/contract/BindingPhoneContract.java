/*
 * MVP contract for requesting a binding code. The Presenter's getCodeWithBinding pairs with the
 * Model call of the same name, whose Observable<BaseRespose> element type matches the View's
 * getCodeWithBindingCall.
 */
package com.pelmevex.app111891.ui.person.contract;

import com.pelmevex.common.base.BaseModel;
import com.pelmevex.common.base.BasePresenter;
import com.pelmevex.common.base.BaseView;
import com.pelmevex.common.basebean.BaseRespose;

import rx.Observable;

public interface BindingPhoneContract {
    interface Model extends BaseModel {
        Observable<BaseRespose> getCodeWithBinding(String params);
    }

    interface View extends BaseView {
        void getCodeWithBindingCall(BaseRespose response);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getCodeWithBinding(String params);
    }
}
