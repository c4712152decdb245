/*
 * Implements the Model side of the pool contract by sending params to the poolOption endpoint of
 * Api.getDefault(2) and passing the response through RxHelper.handleResult before returning it.
 */
package com.pelmevex.app111891.ui.manage.model;

import com.pelmevex.app111891.api.Api;
import com.pelmevex.app111891.ui.manage.bean.PushBean;
import com.pelmevex.app111891.ui.manage.contract.PushContentContract;
import com.pelmevex.common.baserx.RxHelper;

import rx.Observable;

public class PushContentModel implements PushContentContract.Model {

    @Override
    public Observable<PushBean> poolAction(String params){

        return Api.getDefault(2).poolOption(params)
                .compose(RxHelper.<PushBean>handleResult());
    }
}
