/*
 * Ties together the MVP pieces for picking a forum module and following or unfollowing it. Each of
 * the three presenter requests maps to one model Observable and one view callback: module data
 * goes to moduleCallBack, follow to followCallBack, and unfollow to moveCallBack.
 */
package com.pelmevex.app111891.ui.bbs.contract;

import com.pelmevex.app111891.ui.bbs.bean.FollowResBean;
import com.pelmevex.app111891.ui.bbs.bean.SelectModuleBean;
import com.pelmevex.common.base.BaseModel;
import com.pelmevex.common.base.BasePresenter;
import com.pelmevex.common.base.BaseView;

import rx.Observable;

public interface SelectModuleContract {
    interface Model extends BaseModel {
        Observable<SelectModuleBean> getModuledata(String map);
        Observable<FollowResBean> requestFollow(String fid);
        Observable<FollowResBean> moveFollow(String fid);
    }

    interface View extends BaseView {
        void moduleCallBack(SelectModuleBean bean);
        void followCallBack(FollowResBean bean);
        void moveCallBack(FollowResBean bean);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void loadDataRequest(String map);
        /**
         * The presenter receives a string named map here, while the model's requestFollow and
         * moveFollow take a fid string.
         */
        public abstract void followModuleRequest(String map);
        public abstract void followMoveRequest(String map);
    }
}
