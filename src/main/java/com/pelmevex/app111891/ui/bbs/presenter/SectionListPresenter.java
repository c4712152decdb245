/*
 * Loads the section list, giving the view the bean on success and null on failure; loading is
 * shown before subscribing and stopped in both callbacks.
 */
package com.pelmevex.app111891.ui.bbs.presenter;

import com.pelmevex.app111891.ui.bbs.bean.SectionListBean;
import com.pelmevex.app111891.ui.bbs.contract.SectionListContract;
import com.pelmevex.common.baserx.RxSubscriber;

public class SectionListPresenter extends SectionListContract.Presenter {

    public SectionListPresenter() {

    }

    @Override
    public void RequestSectionListPresenter(String params) {
        mView.showLoading("");
        mRxManage.add(mModel.getSectionListModel(params).subscribe(new RxSubscriber<SectionListBean>(mContext, false) {
            @Override
            protected void _onNext(SectionListBean mSectionListBean) {
                mView.stopLoading();
                mView.returnSectionListView(mSectionListBean);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
                mView.stopLoading();
                // Passing null on error lets the view take the same return path for failures, so
                // returnSectionListView must cope with null.
                mView.returnSectionListView(null);
            }
        }));
    }
}
