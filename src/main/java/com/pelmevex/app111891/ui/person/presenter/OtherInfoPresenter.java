/*
 * Issues two independent requests, each with a params string, and hands each typed result to its
 * own view method. Biu info goes to returnBiuInfoView and thread info goes to
 * returnThreadInfoView. They can be issued in any order or together.
 */
package com.pelmevex.app111891.ui.person.presenter;

import com.pelmevex.app111891.ui.person.bean.OtherBiuBean;
import com.pelmevex.app111891.ui.person.bean.OtherThreadBean;
import com.pelmevex.app111891.ui.person.contract.OtherInfoContract;
import com.pelmevex.common.baserx.RxSubscriber;

public class OtherInfoPresenter extends OtherInfoContract.Presenter {
    @Override
    public void RequestBiuInfoPresenter(String params) {
        mRxManage.add(mModel.getBiuInfoModel(params).subscribe(new RxSubscriber<OtherBiuBean>(mContext,false) {

            // The failure message is dropped, so the view is not told when this request fails and
            // gets no returnBiuInfoView call.
            @Override
            protected void _onError(String message) {

            }

            @Override
            protected void _onNext(OtherBiuBean httpResponse) {
                mView.returnBiuInfoView(httpResponse);
            }
        }));
    }

    @Override
    public void RequestThreadInfoPresenter(String params) {
        mRxManage.add(mModel.getThreadInfoModel(params).subscribe(new RxSubscriber<OtherThreadBean>(mContext,false) {

            // As with the biu request, a failure reaches the view through no callback at all.
            @Override
            protected void _onError(String message) {

            }

            @Override
            protected void _onNext(OtherThreadBean bean) {
                mView.returnThreadInfoView(bean);
            }
        }));
    }
}
