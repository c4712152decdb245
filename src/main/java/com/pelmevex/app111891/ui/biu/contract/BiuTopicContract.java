/*
 * Declares the topic contract: the presenter takes request strings to load or search topics, and
 * the model answers both with an Observable of the same topic list type.
 */
package com.pelmevex.app111891.ui.biu.contract;

import com.pelmevex.app111891.bean.WfxTypelistBean;
import com.pelmevex.common.base.BaseModel;
import com.pelmevex.common.base.BasePresenter;
import com.pelmevex.common.base.BaseView;

import rx.Observable;

public interface BiuTopicContract {

    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends BaseView {



        void returnWfxTopicDetail(WfxTypelistBean bean);
        /**
         * Kept apart from returnWfxTopicDetail so the view can tell search results from the plain
         * list, though both carry the same bean type.
         */
        void returnSearchTopicDetail(WfxTypelistBean bean);

    }

    //封装起来的取数据方法
    interface Model extends BaseModel {


        Observable<WfxTypelistBean> getWftTopicDetail(String param);
        /**
         * Takes the search request built from the typed keyword.
         */
        Observable<WfxTypelistBean> getSearchTopicDetail(String param);

    }

    abstract class Presenter extends BasePresenter<View, Model> {


        public abstract void lodeWfxTopicdataRequest(String param);
        public abstract void lodeSearchTopiDataRequest(String param);


    }
}
