/*
 * Defines the splash screen's model, view and presenter roles. Each presenter request has a
 * matching model Observable. Three of them, main, live and boot, have view callbacks that receive
 * an AdvBean, LiveStartBean or BootBean. firstStart has no view callback.
 */
package com.pelmevex.app111891.ui.main.contract;

import com.pelmevex.app111891.bean.AdvBean;
import com.pelmevex.app111891.bean.BootBean;
import com.pelmevex.app111891.bean.LiveStartBean;
import com.pelmevex.common.base.BaseModel;
import com.pelmevex.common.base.BasePresenter;
import com.pelmevex.common.base.BaseView;

import rx.Observable;

public interface SplashContract {
    interface Model extends BaseModel {
        Observable<AdvBean> GetMaindata(String body);
        Observable<LiveStartBean> GetLiveData(String body);
        /**
         * The result is typed only as Object, so no specific response shape is declared.
         */
        Observable<Object>firstStart(String body);
        Observable<BootBean> GetBootdata(String body);

    }

    interface View extends BaseView {
        void returnMaindata(AdvBean bean);
        void returnLivedata(LiveStartBean bean);
        void returnBootdata(BootBean bean);
    }

    abstract  class Presenter extends BasePresenter<View, Model> {

       public abstract void lodeMaindataRequest(String body);

        public abstract void loadLivedataRequest(String body);
        public abstract void loadbootdataRequest(String body);
        public abstract void firstStart(String body);

    }
}
