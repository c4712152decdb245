/*
 * Builds the Observables used when publishing: a text post from a string parameter, photo and
 * video uploads from a prepared multipart body, and the topic-type list. Each call goes through
 * Api.getDefault(3) and RxHelper.handleResult.
 */
package com.pelmevex.app111891.ui.biu.model;

import com.pelmevex.app111891.api.Api;
import com.pelmevex.app111891.bean.PostResponseBean;
import com.pelmevex.app111891.bean.UploadPhotoResponseBean;
import com.pelmevex.app111891.bean.WfxTypelistBean;
import com.pelmevex.app111891.ui.biu.contract.BiuPublishContract;
import com.pelmevex.common.baserx.RxHelper;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * Biu 发表Model
 */
public class BiuPublishModel implements BiuPublishContract.Model {

    @Override
    public Observable<PostResponseBean> getPostMessageDetail(String param) {
        return Api.getDefault(3).
                postDetail(param).compose(RxHelper.<PostResponseBean>handleResult());
    }

    /**
     * The RequestBody is passed on unchanged, so the caller must build the complete upload body.
     */
    @Override
    public Observable<UploadPhotoResponseBean> getPhotoUploadDetail(RequestBody body) {
        return Api.getDefault(3).
                uploadPhotoDetail(body).compose(RxHelper.<UploadPhotoResponseBean>handleResult());
    }
    /**
     * Uses the same getWfxTypeDetail endpoint as the topic page's model, so both screens receive
     * the same WfxTypelistBean shape.
     */
    @Override
    public Observable<WfxTypelistBean> getAdtopicDetail(String param) {
        return Api.getDefault(3).
                getWfxTypeDetail(param).compose(RxHelper.<WfxTypelistBean>handleResult());
    }

    /**
     * Video uploads come back as UploadPhotoResponseBean, the same type as photo uploads.
     */
    @Override
    public Observable<UploadPhotoResponseBean> getVideoUploadDetail(RequestBody body) {
        return Api.getDefault(3).
                uploadVideoDetail(body).compose(RxHelper.<UploadPhotoResponseBean>handleResult());
    }

}
