/*
 * Supplies the two network streams for the five-card screen: main data fetched by user name and
 * card details fetched by id. Each request goes to the service returned by Api.getDefault(4) and
 * is passed through RxHelper.handleResult before being returned.
 */
package com.pelmevex.app111891.ui.fivecard.model;

import com.pelmevex.app111891.api.Api;
import com.pelmevex.app111891.bean.CardInfo;
import com.pelmevex.app111891.bean.FivemainBean;
import com.pelmevex.app111891.ui.fivecard.contract.FivemainContract;
import com.pelmevex.common.baserx.RxHelper;

import rx.Observable;

public class FivemainModel implements FivemainContract.Model{
    @Override
    public Observable GetMaindata(String userName) {
        return  Api.getDefault(4)
                .getFiveMainData(userName)
                .compose(RxHelper.<FivemainBean>handleResult());
    }

    @Override
    public Observable<CardInfo> GetCarddata(String id) {
        return  Api.getDefault(4)
                .getFiveCardData(id)
                .compose(RxHelper.<CardInfo>handleResult());

    }
}
