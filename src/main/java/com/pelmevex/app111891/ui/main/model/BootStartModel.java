/*
 * Model for the boot screen under the index contract. GetBootdata passes the body string to the
 * API client from getDefault(2) and composes RxHelper.handleResult, so callers subscribe to a
 * BootBean stream.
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
public class BootStartModel implements IndexContract.Model {
    @Override
    public Observable<BootBean> GetBootdata(String body) {
        return Api.getDefault(2).getbootDetail(body).compose(RxHelper.<BootBean>handleResult());
    }

    @Override
    public Observable<TopicAdvBean> getTopicData(String body) {
        return null;
    }
}
