/*
 * Loads a topic list and runs topic searches for the topic-picker screen. Each request is a
 * subscription from mModel tracked in mRxManage. Both deliver a WfxTypelistBean to mView, and
 * neither shows an error message on failure.
 */
package com.pelmevex.app111891.ui.biu.presenter;

import com.pelmevex.app111891.bean.WfxTypelistBean;
import com.pelmevex.app111891.ui.biu.contract.BiuTopicContract;
import com.pelmevex.common.baserx.RxSubscriber;

public class BiuTopicPresenter extends BiuTopicContract.Presenter {

    @Override
    public void lodeWfxTopicdataRequest(String param) {
        // Loading shows from onStart. On success the bean goes to the view before stopLoading; an
        // error only stops the indicator.
        mRxManage.add(mModel.getWftTopicDetail(param).subscribe(
                new RxSubscriber<WfxTypelistBean>(mContext,false) {
                    @Override
                    public void onStart() {
                        mView.showLoading("");
                    }

                    @Override
                    protected void _onNext(WfxTypelistBean bean) {
                        mView.returnWfxTopicDetail(bean);
                        mView.stopLoading();
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                    }
                }));
    }


    @Override
    public void lodeSearchTopiDataRequest(String param) {
        // A search does not start the loading indicator, yet its error path still calls
        // stopLoading. On success it does not, and results go straight to the view.
        mRxManage.add(mModel.getSearchTopicDetail(param).subscribe(
                new RxSubscriber<WfxTypelistBean>(mContext,false) {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    protected void _onNext(WfxTypelistBean topic) {
                        mView.returnSearchTopicDetail(topic);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();

                    }
                }));
    }

}
