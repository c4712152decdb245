/*
 * Presenter for the app start page. On start it listens for a list scroll-to-top event, and
 * lodeMaindataRequest fetches boot data from the model and hands it to the view.
 */
package com.pelmevex.app111891.ui.main.presenter;

import com.pelmevex.app111891.bean.BootBean;
import com.pelmevex.app111891.ui.main.contract.BootSatrtContract;
import com.pelmevex.common.baserx.RxSubscriber;

import rx.functions.Action1;

/**
 * app启动页 Presenter
 */
public class BootStartPresenter extends BootSatrtContract.Presenter {
    @Override
    public void onStart() {
        super.onStart();
        // Registered through mRxManage, so this event subscription is kept with the presenter's
        // others. Each "NEWS_LIST_TO_TOP" event scrolls the view to its top.
        mRxManage.on("NEWS_LIST_TO_TOP", new Action1<Object>() {
            @Override
            public void call(Object o) {
                mView.scrolltoTop();
            }
        });
    }

    @Override
    public void lodeMaindataRequest(String body) {
        mRxManage.add(mModel.GetBootdata(body).subscribe(new RxSubscriber<BootBean>(mContext, true) {
            @Override
            protected void _onNext(BootBean bootDetail) {
                mView.returnMaindata(bootDetail);

            }

            @Override
            protected void _onError(String message) {
                // Failure reaches the view as a null bean, so returnMaindata must accept null.
                mView.returnMaindata(null);
            }
        }));
    }
}
