/*
 * Supplies the other-user screen with its two paged lists, share-circle posts and community
 * threads. Each list comes back as an Observable for the JSON params string, with
 * RxHelper.handleResult applied.
 */
package com.pelmevex.app111891.ui.person.model;

import com.pelmevex.app111891.api.Api;
import com.pelmevex.app111891.ui.person.bean.OtherBiuBean;
import com.pelmevex.app111891.ui.person.bean.OtherThreadBean;
import com.pelmevex.app111891.ui.person.contract.OtherInfoContract;
import com.pelmevex.common.baserx.RxHelper;

import rx.Observable;

public class OtherInfoModel implements OtherInfoContract.Model {


    /**
     * Share-circle posts come from Api.getDefault(3), while threads use Api.getDefault(2).
     */
    @Override
    public Observable<OtherBiuBean> getBiuInfoModel(String params) {
        return Api.getDefault(3).getBiuInfoDetail(params)
                .compose(RxHelper.handleResult());
    }

    @Override
    public Observable<OtherThreadBean> getThreadInfoModel(String params) {
        return Api.getDefault(2).getThreadInfoDetail(params)
                .compose(RxHelper.handleResult());
    }
}
