/*
 * Starts the model's two requests and hands each result to the view: main data goes to
 * returnMaindata and card data to returnCarddata. Each subscription is passed to mRxManage.
 * mModel, mView and mContext are used directly, so they must be set before either request method
 * is called.
 */
package com.pelmevex.app111891.ui.fivecard.persenter;

import com.pelmevex.app111891.bean.CardInfo;
import com.pelmevex.app111891.bean.FivemainBean;
import com.pelmevex.app111891.ui.fivecard.contract.FivemainContract;
import com.pelmevex.common.baserx.RxSubscriber;

public class FivemainPresenter extends FivemainContract.Presenter{
    @Override
    public void lodeMaindataRequest(String userName) {
        mRxManage.add(mModel.GetMaindata(userName).subscribe(new RxSubscriber<FivemainBean>(mContext, true) {
            @Override
            protected void _onNext(FivemainBean fivemainBean) {
                mView.returnMaindata(fivemainBean);
            }

            @Override
            protected void _onError(String message) {

            }
        }));
    }

    @Override
    public void loadcarddataRequest(String id) {
        // This follows the same flow as the main-data request, keyed by card id instead of user
        // name.
        mRxManage.add(mModel.GetCarddata(id).subscribe(new RxSubscriber<CardInfo>(mContext, true) {

            @Override
            protected void _onNext(CardInfo cardInfo) {
                mView.returnCarddata(cardInfo);
            }

            @Override
            protected void _onError(String message) {

            }


        }));
    }
}
