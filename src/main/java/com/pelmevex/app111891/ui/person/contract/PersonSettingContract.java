/*
 * MVP contract for one settings request, laudPushStateManager. A params string passes from
 * Presenter to Model, and the resulting LaudManagerReponseBean goes to the View callback with the
 * Call suffix.
 */
package com.pelmevex.app111891.ui.person.contract;

import com.pelmevex.app111891.bean.LaudManagerReponseBean;
import com.pelmevex.common.base.BaseModel;
import com.pelmevex.common.base.BasePresenter;
import com.pelmevex.common.base.BaseView;

import rx.Observable;

/**
 * 设置
 */

public interface PersonSettingContract {
    /**
     * Push setting toggle: sends the request and gets the manager response back.
     */
    interface Model extends BaseModel {
        Observable<LaudManagerReponseBean> laudPushStateManager(String params);
    }

    interface View extends BaseView {
        void laudPushStateManagerCall(LaudManagerReponseBean response);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void laudPushStateManager(String params);
    }


}
