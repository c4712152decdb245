/*
 * Supplies the topic page's two requests, a topic list and a search, both returning
 * WfxTypelistBean. Each goes through Api.getDefault(3) and RxHelper.handleResult, and is sent only
 * when subscribed.
 */
package com.pelmevex.app111891.ui.biu.model;

import com.pelmevex.app111891.api.Api;
import com.pelmevex.app111891.bean.WfxTypelistBean;
import com.pelmevex.app111891.ui.biu.contract.BiuTopicContract;
import com.pelmevex.common.baserx.RxHelper;

import rx.Observable;

/**
 * @描述 BIU-话题页面
 */
public class BiuTopicModel implements BiuTopicContract.Model {
    @Override
    public Observable<WfxTypelistBean> getWftTopicDetail(String param) {
        return Api.getDefault(3).
                getWfxTypeDetail(param).compose(RxHelper.<WfxTypelistBean>handleResult());
    }

    @Override
    public Observable<WfxTypelistBean> getSearchTopicDetail(String param) {
        return Api.getDefault(3).
                getSearchDetail(param).compose(RxHelper.<WfxTypelistBean>handleResult());
    }


}
