/*
 * Presenter for the loading page that sends the splash requests through the SplashContract model
 * and routes each result back to the view. Every request subscription goes into mRxManage, with an
 * RxSubscriber built from mContext. Load, boot and live data each have a view callback that gets
 * the bean on success and null on failure, so the view must treat null as a failed request. Boot
 * data also sets the static BaseUtil.headurl, which stays readable by other code after the
 * response arrives.
 */
package com.pelmevex.app111891.ui.main.presenter;

import com.pelmevex.app111891.bean.AdvBean;
import com.pelmevex.app111891.bean.BootBean;
import com.pelmevex.app111891.bean.LiveStartBean;
import com.pelmevex.app111891.ui.main.contract.SplashContract;
import com.pelmevex.app111891.utils.BaseUtil;
import com.pelmevex.common.baserx.RxSubscriber;

/**
 * 加载页 Presenter
 */
public class SplashPresenter extends SplashContract.Presenter {
    @Override
    public void lodeMaindataRequest(String body) {
        mRxManage.add(mModel.GetMaindata(body).subscribe(new RxSubscriber<AdvBean>(mContext, true) {
            @Override
            protected void _onNext(AdvBean advBean) {
                mView.returnMaindata(advBean);
            }

            @Override
            protected void _onError(String message) {
                mView.returnMaindata(null);
            }
        }));
    }

    @Override
    public void loadbootdataRequest(String body) {
        mRxManage.add(mModel.GetBootdata(body).subscribe(new RxSubscriber<BootBean>(mContext, true) {
            @Override
            protected void _onNext(BootBean bootDetail) {
                // The view is called before headurl is set, so code run inside returnBootdata
                // still sees the previous BaseUtil.headurl value.
                mView.returnBootdata(bootDetail);
                if (bootDetail != null) {
                    // Copies getUsercenter_api() from the boot settings into a static field, so it
                    // stays set for the process until another boot response overwrites it.
                    BaseUtil.headurl = bootDetail.getSetting_Bean().getUsercenter_api();
                }
            }

            @Override
            protected void _onError(String message) {
                mView.returnBootdata(null);
            }
        }));
    }

    @Override
    public void firstStart(String body) {
        // Both callbacks are empty, so the result and any error message are dropped and the view
        // is never told.
        mRxManage.add(mModel.firstStart(body).subscribe(new RxSubscriber<Object>(mContext, true) {
            @Override
            protected void _onNext(Object result) {

            }

            @Override
            protected void _onError(String message) {

            }
        }));
    }

    @Override
    public void loadLivedataRequest(String body) {
        mRxManage.add(mModel.GetLiveData(body).subscribe(new RxSubscriber<LiveStartBean>(mContext, true) {
            @Override
            protected void _onNext(LiveStartBean mLiveStartBean) {
                mView.returnLivedata(mLiveStartBean);
            }

            @Override
            protected void _onError(String message) {
                // As with the other requests here, a failure reaches the view as null.
                mView.returnLivedata(null);
            }
        }));
    }
}
