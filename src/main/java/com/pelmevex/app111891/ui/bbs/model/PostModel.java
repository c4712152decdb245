/*
 * Supplies the four network calls behind posting: submitting a post, uploading a photo, fetching
 * post types and fetching an existing post for editing. Each one builds its Observable from
 * Api.getDefault(2), composes RxHelper.handleResult() and hands the stream back unsubscribed, so
 * the presenter decides when the request is made and where results go.
 */
package com.pelmevex.app111891.ui.bbs.model;

import com.pelmevex.app111891.api.Api;
import com.pelmevex.app111891.bean.PostResponseBean;
import com.pelmevex.app111891.bean.PostTypeResponseBean;
import com.pelmevex.app111891.bean.UploadPhotoResponseBean;
import com.pelmevex.app111891.ui.bbs.contract.PostContract;
import com.pelmevex.common.baserx.RxHelper;

import okhttp3.RequestBody;

import rx.Observable;

public class PostModel implements PostContract.Model{

    public PostModel() {

    }

    @Override
    public Observable<PostResponseBean> postRequest(RequestBody requestContent) {
        return Api.getDefault(2)
                .postRequest(requestContent)
                .compose(RxHelper.<PostResponseBean>handleResult());
    }

    @Override
    public Observable<UploadPhotoResponseBean> uploadPhoto(RequestBody requestContent) {
        return Api.getDefault(2)
                .uploadPhoto(requestContent)
                .compose(RxHelper.<UploadPhotoResponseBean>handleResult());
    }

    @Override
    public Observable<PostTypeResponseBean> getPostType(String params) {
        return Api.getDefault(2)
                .getPostType(params)
                .compose(RxHelper.<PostTypeResponseBean>handleResult());
    }

    /**
     * Unlike the other three calls, this result is typed as Object, so the caller gets whatever
     * handleResult yields with no specific bean type.
     */
    @Override
    public Observable<Object> getEditPostInfo(String params) {
        return Api.getDefault(2)
                .getEditPostInfo(params)
                .compose(RxHelper.handleResult());
    }
}
