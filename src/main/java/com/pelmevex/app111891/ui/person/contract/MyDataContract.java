/*
 * MVP contract with two independent requests, one saving profile data and one saving the avatar.
 * Each Presenter method has a Model method of the same name returning an Observable, and a View
 * callback with the Call suffix that takes that Observable's element type.
 */
package com.pelmevex.app111891.ui.person.contract;

import com.pelmevex.app111891.bean.ModifyAvatarResponseBean;
import com.pelmevex.common.base.BaseModel;
import com.pelmevex.common.base.BasePresenter;
import com.pelmevex.common.base.BaseView;
import com.pelmevex.common.basebean.BaseRespose;

import rx.Observable;

public interface MyDataContract {
    interface Model extends BaseModel {
        Observable<BaseRespose> saveUserDatum(String params);

        Observable<ModifyAvatarResponseBean> saveUserHead(String params);
    }

    interface View extends BaseView {
        void saveUserDatumCall(BaseRespose response);

        void saveUserHeadCall(ModifyAvatarResponseBean response);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void saveUserDatum(String params);

        public abstract void saveUserHead(String params);
    }


}
