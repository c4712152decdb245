/*
 * Requests section list detail for a request string from Api.getDefault(2), composes
 * RxHelper.handleResult() and leaves subscription to the presenter.
 */
package com.pelmevex.app111891.ui.bbs.model;

import com.pelmevex.app111891.api.Api;
import com.pelmevex.app111891.ui.bbs.bean.SectionListBean;
import com.pelmevex.app111891.ui.bbs.contract.SectionListContract;
import com.pelmevex.common.baserx.RxHelper;

import rx.Observable;

public class SectionListModel implements SectionListContract.Model{

    public SectionListModel() {

    }

    /**
     * The contract method getSectionListModel maps onto the Api's getSectionListDetail call.
     */
    @Override
    public Observable<SectionListBean> getSectionListModel(String requestContent) {

        return Api.getDefault(2)
                .getSectionListDetail(requestContent)
                .compose(RxHelper.handleResult());
    }
}
