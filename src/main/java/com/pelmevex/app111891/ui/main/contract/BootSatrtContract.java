/*
 * Defines the boot-data screen's model, view and presenter roles. The presenter requests data
 * through the model's Observable and delivers a BootBean to the view through returnMaindata.
 */
package com.pelmevex.app111891.ui.main.contract;

import com.pelmevex.app111891.bean.BootBean;
import com.pelmevex.common.base.BaseModel;
import com.pelmevex.common.base.BasePresenter;
import com.pelmevex.common.base.BaseView;

import rx.Observable;

public interface BootSatrtContract {

    interface Model extends BaseModel {
        Observable<BootBean> GetBootdata(String body);
    }

    interface View extends BaseView {

        void returnMaindata(BootBean bean);

        /**
         * A separate command on the view that the presenter can call apart from data delivery.
         */
        void scrolltoTop();


    }

    abstract  class Presenter extends BasePresenter<View, Model> {

       /**
        * Loads boot data for the given request body; results come back through returnMaindata.
        */
       public abstract void lodeMaindataRequest(String body);



    }
}
