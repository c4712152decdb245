/*
 * Drives the post editor's four server calls: submit, photo upload, post-type lookup and fetching
 * a post for editing. Each one subscribes to the matching model Observable, adds the subscription
 * to the inherited mRxManage, shows a loading message in onStart, and routes success to its own
 * view callback and failures to showErrorTip. The upload call carries an index through to the view
 * so each result can be matched to the photo it belongs to.
 */
package com.pelmevex.app111891.ui.bbs.presenter;

import com.pelmevex.app111891.bean.PostResponseBean;
import com.pelmevex.app111891.bean.PostTypeResponseBean;
import com.pelmevex.app111891.bean.UploadPhotoResponseBean;
import com.pelmevex.app111891.ui.bbs.contract.PostContract;
import com.pelmevex.common.baserx.RxSubscriber;

import okhttp3.RequestBody;

public class PostPresenter extends PostContract.Presenter {

    public PostPresenter() {

    }

    @Override
    public void postRequest(RequestBody requestParams) {
        // Loading is shown in onStart, when the subscriber starts, rather than before subscribing;
        // stopLoading runs in onCompleted after super.onCompleted().
        mRxManage.add(mModel.postRequest(requestParams).subscribe(new RxSubscriber<PostResponseBean>(mContext, true) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading("发布中...");
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                mView.stopLoading();
            }

            @Override
            protected void _onNext(PostResponseBean mPostResponseBean) {
                mView.postCallBack(mPostResponseBean);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void uploadPhoto(final int index,RequestBody requestParams) {
        mRxManage.add(mModel.uploadPhoto(requestParams).subscribe(new RxSubscriber<UploadPhotoResponseBean>(mContext, true) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading("图片上传中...");
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            protected void _onNext(UploadPhotoResponseBean mUploadPhotoResponseBean) {
                mView.uploadCallBack(index,mUploadPhotoResponseBean);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void getPostType(String params) {
        // Same shape as postRequest: loading starts in onStart, stops in onCompleted, and the
        // post-type bean goes to getPostTypeCallBack.
        mRxManage.add(mModel.getPostType(params).subscribe(new RxSubscriber<PostTypeResponseBean>(mContext, true) {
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
            protected void _onNext(PostTypeResponseBean mPostTypeResponseBean) {
                mView.getPostTypeCallBack(mPostTypeResponseBean);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void getEditPostInfo(String params) {
        // RxSubscriber<Object> matches the model's untyped result, which is forwarded as-is to
        // getEditPostInfoCallBack.
        mRxManage.add(mModel.getEditPostInfo(params).subscribe(new RxSubscriber<Object>(mContext, true) {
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
            protected void _onNext(Object editInfo) {
                mView.getEditPostInfoCallBack(editInfo);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }
}
