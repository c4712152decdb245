/*
 * Ties together the MVP pieces for loading the forum community index. The presenter's
 * RequestBbsCommunityPresenter takes a request string, the model returns an RxJava Observable of
 * BbsIndexBean, and the result is delivered to returnBbsCommunityView.
 */
package com.pelmevex.app111891.ui.bbs.contract;

import com.pelmevex.app111891.ui.bbs.bean.BbsIndexBean;
import com.pelmevex.common.base.BaseModel;
import com.pelmevex.common.base.BasePresenter;
import com.pelmevex.common.base.BaseView;

import rx.Observable;

public interface BbsThreadContract {
    interface Model extends BaseModel {
        Observable<BbsIndexBean> getBbsCommunityModel(String map);
    }

    interface View extends BaseView {

        void returnBbsCommunityView(BbsIndexBean bean);
    }

    abstract class Presenter extends BasePresenter<View,Model>{


        public abstract void RequestBbsCommunityPresenter(String map);
    }
}
