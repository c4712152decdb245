/*
 * Wraps three Api.getDefault(2) calls with RxHelper.handleResult. getAttentionDetail and
 * getNearPersonDetail both yield NearPersonListBean, and attentionDetail yields an untyped Object.
 */
package com.pelmevex.app111891.ui.person.model;

import com.pelmevex.app111891.api.Api;
import com.pelmevex.app111891.bean.NearPersonListBean;
import com.pelmevex.app111891.ui.person.contract.PersonNearbyContract;
import com.pelmevex.common.baserx.RxHelper;

import rx.Observable;

public class PersonNearbyModel implements PersonNearbyContract.Model {


    @Override
    public Observable<NearPersonListBean> getAttentionPersonData(String params) {
        return  Api.getDefault(2).getAttentionDetail(params)
                .compose(RxHelper.handleResult());
    }

    @Override
    public Observable<NearPersonListBean> getNearPersonData(String params) {
        return  Api.getDefault(2).getNearPersonDetail(params)
                .compose(RxHelper.handleResult());
    }

    /**
     * The result type is Object, so callers get no bean type for this response and must not rely
     * on its fields.
     */
    @Override
    public Observable<Object> getAttentionData(String params) {
        return  Api.getDefault(2).attentionDetail(params)
                .compose(RxHelper.handleResult());
    }
}
