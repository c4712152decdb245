/*
 * Model for the index screen that turns a request body string into RxJava streams. Boot data and
 * topic advertising data both come from the API client returned by getDefault(2), and each stream
 * goes through RxHelper.handleResult.
 */
package com.pelmevex.app111891.ui.main.model;

import com.pelmevex.app111891.api.Api;
import com.pelmevex.app111891.bean.BootBean;
import com.pelmevex.app111891.bean.TopicAdvBean;
import com.pelmevex.app111891.ui.main.contract.IndexContract;
import com.pelmevex.common.baserx.RxHelper;

import rx.Observable;

/**
 * app进入主页面开机页 Model
 */
public class IndexModel implements IndexContract.Model {
    @Override
    public Observable<BootBean> GetBootdata(String body) {
        return Api.getDefault(2).getbootDetail(body).compose(RxHelper.<BootBean>handleResult());
    }

    @Override
    public Observable<TopicAdvBean> getTopicData(String body) {
        // Uses the same client and result handling as GetBootdata; only the endpoint and the bean
        // type differ.
        return Api.getDefault(2).getTopicDetail(body).compose(RxHelper.<TopicAdvBean>handleResult());
    }
}
