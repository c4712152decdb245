/*
 * Implements the index presenter. Each request subscribes to the model's Observable and is added
 * to mRxManage. The result is forwarded to the view, and any error becomes a null bean rather than
 * a message. The view therefore learns of failure only by checking for null.
 */
package com.pelmevex.app111891.ui.main.presenter;

import com.pelmevex.app111891.bean.BootBean;
import com.pelmevex.app111891.bean.TopicAdvBean;
import com.pelmevex.app111891.ui.main.contract.IndexContract;
import com.pelmevex.common.baserx.RxSubscriber;

/**
 * 首页 Presenter
 */
public class IndexPresenter extends IndexContract.Presenter {
    @Override
    public void lodeMaindataRequest(String body) {
        // The second RxSubscriber argument is false here, as in the other request.
        mRxManage.add(mModel.GetBootdata(body).subscribe(new RxSubscriber<BootBean>(mContext, false) {
            @Override
            protected void _onNext(BootBean bean) {
                mView.returnMaindata(bean);
            }

            @Override
            protected void _onError(String message) {
                // Failure is reported as a null bean; showErrorTip is not called.
                mView.returnMaindata(null);
            }
        }));
    }

    @Override
    public void lodeTopicRequest(String data, final int position) {
        mRxManage.add(mModel.getTopicData(data).subscribe(new RxSubscriber<TopicAdvBean>(mContext, false) {
            @Override
            protected void _onNext(TopicAdvBean bean) {
                mView.returnTopicDtat(bean, position);
            }

            @Override
            protected void _onError(String message) {
                mView.returnTopicDtat(null, position);
            }
        }));
    }
}
