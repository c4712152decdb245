/*
 * MVP contract for another user's info with two requests. A Biu request yields OtherBiuBean and a
 * Thread request yields OtherThreadBean, and the Presenter, Model and View methods line up by
 * those words in their names.
 */
package com.pelmevex.app111891.ui.person.contract;

import com.pelmevex.app111891.ui.person.bean.OtherBiuBean;
import com.pelmevex.app111891.ui.person.bean.OtherThreadBean;
import com.pelmevex.common.base.BaseModel;
import com.pelmevex.common.base.BasePresenter;
import com.pelmevex.common.base.BaseView;

import rx.Observable;

/**
 * Description : OtherInfo契约
 */

public interface OtherInfoContract {
    interface Model extends BaseModel {
        Observable<OtherBiuBean> getBiuInfoModel(String s);
        Observable<OtherThreadBean> getThreadInfoModel(String params);
    }

    interface View extends BaseView {
        void returnBiuInfoView(OtherBiuBean bean);
         void returnThreadInfoView(OtherThreadBean threadBean);
    }

    /**
     * A class nested in an interface is static anyway, so this Presenter behaves like those of the
     * other contracts.
     */
    abstract static class Presenter extends BasePresenter<View, Model> {
         public abstract void RequestBiuInfoPresenter(String s);
         public abstract void RequestThreadInfoPresenter(String s);
    }

}
