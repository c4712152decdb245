/*
 * Ties together the MVP pieces for writing a forum post. Each presenter request maps to one model
 * call that returns an RxJava Observable, and each result is sent to the matching view callback.
 * The four flows are fetching post type information, uploading a photo as a RequestBody, sending
 * the post, and loading an existing post for editing.
 */
package com.pelmevex.app111891.ui.bbs.contract;

import com.pelmevex.app111891.bean.PostResponseBean;
import com.pelmevex.app111891.bean.PostTypeResponseBean;
import com.pelmevex.app111891.bean.UploadPhotoResponseBean;
import com.pelmevex.common.base.BaseModel;
import com.pelmevex.common.base.BasePresenter;
import com.pelmevex.common.base.BaseView;

import okhttp3.RequestBody;

import rx.Observable;

public interface PostContract {
    interface Model extends BaseModel {
        Observable<PostTypeResponseBean> getPostType(String getPostTypeRequest);

        Observable<UploadPhotoResponseBean> uploadPhoto(RequestBody uploadPhotoRequestBody);

        Observable<PostResponseBean> postRequest(RequestBody postBody);

        /**
         * The edit-post info comes back untyped, so the view callback must cast or inspect the
         * Object itself.
         */
        Observable<Object> getEditPostInfo(String requestBody);
    }

    interface View extends BaseView {
        //获取部分主题信息成功.
        void getPostTypeCallBack(PostTypeResponseBean bean);

        //上传图片返回
        void uploadCallBack(int flag,UploadPhotoResponseBean bean);

        //发布帖子成功返回
        void postCallBack(PostResponseBean bean);

        //获取编辑帖子信息返回
        void getEditPostInfoCallBack(Object object);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getPostType(String getPostTypeRequest);

        /**
         * Model.uploadPhoto takes no flag, but View.uploadCallBack receives one. The presenter
         * therefore has to carry the flag through itself so the view can tell which upload a
         * result belongs to.
         */
        public abstract void uploadPhoto(int flag,RequestBody uploadPhotoRequestBody);

        public abstract void postRequest(RequestBody postBody);

        public abstract void getEditPostInfo(String requestBody);
    }
}
