/*
 * Implements the live Model by calling the service returned from Api.getDefault(3) for each
 * request and passing its Observable through RxHelper.handleResult, so callers get Observables of
 * the bean types. The body string is passed to the service as given.
 */
package com.pelmevex.app111891.ui.live.model;

import com.pelmevex.app111891.api.Api;
import com.pelmevex.app111891.bean.LiveList;
import com.pelmevex.app111891.bean.LiveTypeResBean;
import com.pelmevex.app111891.ui.live.contract.LiveContract;
import com.pelmevex.common.baserx.RxHelper;

import rx.Observable;

public class LiveModel implements LiveContract.Model {


    @Override
    public Observable<LiveTypeResBean> getLiveType(String body) {
        return Api.getDefault(3).getLiveType(body)
                .compose(RxHelper.<LiveTypeResBean>handleResult());
    }

    @Override
    public Observable<LiveList> getLiveList(String body) {
        return Api.getDefault(3).getLiveList(body)
                .compose(RxHelper.<LiveList>handleResult());
    }

    @Override
    public Observable<LiveList> getLiverecommend(String jsonString) {
        return Api.getDefault(3).getLiverecommend(jsonString)
                .compose(RxHelper.<LiveList>handleResult());
    }
}
