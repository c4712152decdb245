/*
 * Handles the module-selection screen's three requests: loading module data, following a module
 * and moving one. Each subscribes to its model call, registers the subscription with the inherited
 * mRxManage, shows a request-specific loading message in onStart and stops it in onCompleted.
 * Success goes to a separate view callback for each request and failures go to showErrorTip.
 * Follow and move both return a FollowResBean, so the view tells them apart only by which callback
 * fires.
 */
package com.pelmevex.app111891.ui.bbs.presenter;

import com.pelmevex.app111891.ui.bbs.bean.FollowResBean;
import com.pelmevex.app111891.ui.bbs.bean.SelectModuleBean;
import com.pelmevex.app111891.ui.bbs.contract.SelectModuleContract;
import com.pelmevex.common.baserx.RxSubscriber;

public class SelectModulePresenter extends SelectModuleContract.Presenter {

    public SelectModulePresenter() {

    }

    /**
     * The request string is handed to the model unchanged; building it is up to the caller.
     */
    @Override
    public void loadDataRequest(String requestParams) {
        // 获取版块数据加载
        mRxManage.add(mModel.getModuledata(requestParams).subscribe(new RxSubscriber<SelectModuleBean>(mContext, true) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading("加载中...");
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                mView.stopLoading();
            }

            @Override
            protected void _onNext(SelectModuleBean selectModuleBean) {
                mView.moduleCallBack(selectModuleBean);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void followModuleRequest(String requestParams) {
        // 关注版块请求
        mRxManage.add(mModel.requestFollow(requestParams).subscribe(new RxSubscriber<FollowResBean>(mContext, true) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading("请求中...");
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                mView.stopLoading();
            }

            @Override
            protected void _onNext(FollowResBean mFollowResBean) {
                // The bean is passed to the view unchanged; the presenter keeps no state from it.
                mView.followCallBack(mFollowResBean);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void followMoveRequest(String requestParams) {
        // 移动版块请求
        mRxManage.add(mModel.moveFollow(requestParams).subscribe(new RxSubscriber<FollowResBean>(mContext, true) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading("移动中...");
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                mView.stopLoading();
            }

            @Override
            protected void _onNext(FollowResBean mFollowResBean) {
                // Move results go to moveCallBack, not followCallBack, even though the bean type
                // is the same.
                mView.moveCallBack(mFollowResBean);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

}
