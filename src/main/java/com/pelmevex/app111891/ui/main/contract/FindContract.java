package com.pelmevex.app111891.ui.main.contract;

import com.pelmevex.app111891.bean.FindBean;
import com.pelmevex.common.base.BaseModel;
import com.pelmevex.common.base.BasePresenter;
import com.pelmevex.common.base.BaseView;

import rx.Observable;

/**
 * Contract for the find screen's data loading.
 */
public interface FindContract {
    interface Model extends BaseModel {
        Observable<FindBean> getFindData(String body);
    }

    interface View extends BaseView {
        /**
         * Receives the find data loaded by loadFindData.
         */
        void callBack(FindBean bean);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * Loads find data for the given request body and returns it through callBack.
         */
        public abstract void loadFindData(String body);
    }
}
