/*
 * Declares the pool-request contract: the Presenter takes a params string, asks the Model for an
 * Observable of PushBean, and hands the result back to the View through returnPoolData.
 */
package com.pelmevex.app111891.ui.manage.contract;

import com.pelmevex.app111891.ui.manage.bean.PushBean;
import com.pelmevex.common.base.BaseModel;
import com.pelmevex.common.base.BasePresenter;
import com.pelmevex.common.base.BaseView;

import rx.Observable;

public interface PushContentContract {

    /*状态*/
    interface View extends BaseView {
        void returnPoolData(PushBean pushBean);
    }

    /*行为*/
    abstract class Presenter extends BasePresenter<View,Model> {

        public abstract void poolActionDataRequest(String params);
    }

    /*数据*/
    interface Model extends BaseModel {

        Observable<PushBean> poolAction(String params);

    }

}
