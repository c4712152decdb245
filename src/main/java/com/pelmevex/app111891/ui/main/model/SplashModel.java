/*
 * Model for the loading page that exposes four API calls as RxJava Observables, which
 * SplashPresenter subscribes to. Each method passes the caller's body string to one endpoint and
 * applies RxHelper.handleResult. They differ in the getDefault index: 1 for load data, 5 for first
 * start, and 2 for boot and live data.
 */
package com.pelmevex.app111891.ui.main.model;

import com.pelmevex.app111891.api.Api;
import com.pelmevex.app111891.bean.AdvBean;
import com.pelmevex.app111891.bean.BootBean;
import com.pelmevex.app111891.bean.LiveStartBean;
import com.pelmevex.app111891.ui.main.contract.SplashContract;
import com.pelmevex.common.baserx.RxHelper;

import rx.Observable;

/**
 * 加载页 Model
 */
public class SplashModel implements SplashContract.Model {

    @Override
    public Observable<AdvBean> GetMaindata(String body) {
        return Api.getDefault(1).getLoadDetail(body).compose(RxHelper.<AdvBean>handleResult());
    }

    @Override
    public Observable<BootBean> GetBootdata(String body) {
        return Api.getDefault(2).getbootDetail(body).compose(RxHelper.<BootBean>handleResult());
    }

    @Override
    public Observable<Object> firstStart(String body) {
        // The result is typed as Object, so the response passes through without a bean type.
        return Api.getDefault(5).firstStart(body).compose(RxHelper.<Object>handleResult());
    }

    @Override
    public Observable<LiveStartBean> GetLiveData(String body) {
        return Api.getDefault(2).getliveDetail(body).compose(RxHelper.<LiveStartBean>handleResult());
    }
}
