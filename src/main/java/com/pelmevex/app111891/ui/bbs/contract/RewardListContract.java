/*
 * Ties together the MVP pieces for loading a reward list. The presenter's getRewarList takes a
 * request string, the model returns an RxJava Observable of RewardListResponse, and the view
 * receives it in getRewarListCallBack.
 */
package com.pelmevex.app111891.ui.bbs.contract;

import com.pelmevex.app111891.bean.RewardListResponse;
import com.pelmevex.common.base.BaseModel;
import com.pelmevex.common.base.BasePresenter;
import com.pelmevex.common.base.BaseView;

import rx.Observable;

public interface RewardListContract {
    interface Model extends BaseModel {
        Observable<RewardListResponse> getRewarList(String getPostTypeRequest);
    }

    interface View extends BaseView {
        void getRewarListCallBack(RewardListResponse bean);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getRewarList(String getPostTypeRequest);
    }
}
