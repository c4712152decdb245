/*
 * Defines the index screen's MVP contract. The model returns Observables for boot data and topic
 * data, and the presenter turns each request into a view callback. Topic requests carry a position
 * that also comes back with the reply.
 */
package com.pelmevex.app111891.ui.main.contract;

import com.pelmevex.app111891.bean.BootBean;
import com.pelmevex.app111891.bean.TopicAdvBean;
import com.pelmevex.common.base.BaseModel;
import com.pelmevex.common.base.BasePresenter;
import com.pelmevex.common.base.BaseView;

import rx.Observable;

/**
 * 首页 Contract
 */
public interface IndexContract {

    interface Model extends BaseModel {
        Observable<BootBean> GetBootdata(String body);

        Observable<TopicAdvBean> getTopicData(String body);
    }

    interface View extends BaseView {
        /**
         * The bean is null when the request failed, as IndexPresenter passes it.
         */
        void returnMaindata(BootBean bean);

        /**
         * The position is the same value given to lodeTopicRequest, and the bean may be null on
         * failure.
         */
        void returnTopicDtat(TopicAdvBean bean, int position);

        void scrolltoTop();
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void lodeMaindataRequest(String body);

        public abstract void lodeTopicRequest(String data, int position);
    }
}
