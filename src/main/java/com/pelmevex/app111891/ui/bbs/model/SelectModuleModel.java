/*
 * Backs module selection with three calls on Api.getDefault(2): loading module data, following a
 * module and moving one. Each result passes through RxHelper.handleResult() before the Observable
 * is returned to the presenter.
 */
package com.pelmevex.app111891.ui.bbs.model;

import com.pelmevex.app111891.api.Api;
import com.pelmevex.app111891.ui.bbs.bean.FollowResBean;
import com.pelmevex.app111891.ui.bbs.bean.SelectModuleBean;
import com.pelmevex.app111891.ui.bbs.contract.SelectModuleContract;
import com.pelmevex.common.baserx.RxHelper;

import rx.Observable;

public class SelectModuleModel implements SelectModuleContract.Model {

    public SelectModuleModel() {

    }

    @Override
    public Observable<SelectModuleBean> getModuledata(String requestContent) {
        return Api.getDefault(2)
                .getModuleDetail(requestContent)
                .compose(RxHelper.<SelectModuleBean>handleResult());
    }

    @Override
    public Observable<FollowResBean> requestFollow(String params) {
        return Api.getDefault(2)
                .requestFollow(params)
                .compose(RxHelper.<FollowResBean>handleResult());
    }

    /**
     * moveFollow calls the Api's moveBbs endpoint but yields the same FollowResBean type as
     * requestFollow, so both results are read through one bean type.
     */
    @Override
    public Observable<FollowResBean> moveFollow(String params) {
        return Api.getDefault(2)
                .moveBbs(params)
                .compose(RxHelper.<FollowResBean>handleResult());
    }
}
