/*
 * Model for the find screen. getFindData passes the body string to the API client from
 * getDefault(2) and composes RxHelper.handleResult, so the presenter subscribes to FindBean
 * results.
 */
package com.pelmevex.app111891.ui.main.model;

import com.pelmevex.app111891.api.Api;
import com.pelmevex.app111891.bean.FindBean;
import com.pelmevex.app111891.ui.main.contract.FindContract;
import com.pelmevex.common.baserx.RxHelper;

import rx.Observable;

public class FindModel implements FindContract.Model {

    @Override
    public Observable<FindBean> getFindData(String body) {
        return Api.getDefault(2).getFindData(body).compose(RxHelper.<FindBean>handleResult());
    }

}
