/*
 * MVP contract used by AttentionFragment and FansFragment. Two requests deliver a
 * NearPersonListBean to the View, and a third, follow request reports back only a list position.
 */
package com.pelmevex.app111891.ui.person.contract;

import com.pelmevex.app111891.bean.NearPersonListBean;
import com.pelmevex.common.base.BaseModel;
import com.pelmevex.common.base.BasePresenter;
import com.pelmevex.common.base.BaseView;

import rx.Observable;

public interface PersonNearbyContract {
    interface Model extends BaseModel {
        Observable<NearPersonListBean> getNearPersonData(String s);

        Observable<NearPersonListBean> getAttentionPersonData(String s);

        /**
         * The payload is untyped. The View's returnAttentionData gets only a position, which the
         * Presenter receives next to params in lodeAttentionDataRequest.
         */
        Observable<Object> getAttentionData(String s);
    }

    interface View extends BaseView {
        void returnPersonData(NearPersonListBean personListBean);

        void returnAttentionPersonData(NearPersonListBean bean);

        void returnAttentionData(int position);
    }

    abstract static class Presenter extends BasePresenter<View, Model> {
        public abstract void lodeNearPersonDataRequest(String params);

        public abstract void lodeAttentionPersonDataRequest(String params);

        public abstract void lodeAttentionDataRequest(String params, int position);
    }
}
