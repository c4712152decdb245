/*
 * Ties together the MVP pieces for loading a section list. RequestSectionListPresenter takes a
 * request string, the model returns an RxJava Observable of SectionListBean, and the view receives
 * it in returnSectionListView.
 */
package com.pelmevex.app111891.ui.bbs.contract;

import com.pelmevex.app111891.ui.bbs.bean.SectionListBean;
import com.pelmevex.common.base.BaseModel;
import com.pelmevex.common.base.BasePresenter;
import com.pelmevex.common.base.BaseView;

import rx.Observable;

public interface SectionListContract {
    interface Model extends BaseModel {
        Observable<SectionListBean> getSectionListModel(String map);
    }

    interface View extends BaseView {

        void returnSectionListView(SectionListBean bean);
    }

    abstract class Presenter extends BasePresenter<View,Model>{


        public abstract void RequestSectionListPresenter(String map);
    }
}
