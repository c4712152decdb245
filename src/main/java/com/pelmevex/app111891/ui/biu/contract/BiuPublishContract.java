/*
 * Declares the publishing contract between view, presenter and model. The presenter's load methods
 * take OkHttp request bodies, request strings or local image paths. The model answers uploads,
 * posting and topic recommendations with Rx Observables, and results return through the view's
 * callbacks.
 */
package com.pelmevex.app111891.ui.biu.contract;

import com.pelmevex.app111891.bean.PostResponseBean;
import com.pelmevex.app111891.bean.UploadPhotoResponseBean;
import com.pelmevex.app111891.bean.WfxTypelistBean;
import com.pelmevex.common.base.BaseModel;
import com.pelmevex.common.base.BasePresenter;
import com.pelmevex.common.base.BaseView;

import java.util.List;

import okhttp3.RequestBody;

import rx.Observable;

public interface BiuPublishContract {

    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends BaseView {
        void returnPhotoUploadDetail(UploadPhotoResponseBean bean);

        /**
         * Photo and video uploads share one response type, so the view tells them apart only by
         * which callback fires.
         */
        void returnVideoUploadDetail(UploadPhotoResponseBean bean);

        void returnPostMessageDetail(PostResponseBean bean);



        void returnPhotoCompressDetail(List<String> bean);




        void returnDataAddview(List<String> path);
    }

    //封装起来的取数据方法
    interface Model extends BaseModel {
        Observable<UploadPhotoResponseBean> getPhotoUploadDetail(RequestBody body);

        Observable<UploadPhotoResponseBean> getVideoUploadDetail(RequestBody body);

        Observable<PostResponseBean> getPostMessageDetail(String param);


        /**
         * Recommended topics offered when tagging a post; their titles reach the view through
         * returnDataAddview.
         */
        Observable<WfxTypelistBean> getAdtopicDetail(String param);

    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void lodePhotoUploadDataRequest(RequestBody body);

        public abstract void lodeVideoUploadDataRequest(RequestBody body);

        public abstract void lodePostMessageDataRequest(String param);

        /**
         * The model declares no compression call, so compressing these paths is left to the
         * presenter implementation, whose result comes back through returnPhotoCompressDetail.
         */
        public abstract void lodePhotoCompressRequest(List<String> paths);



        public abstract void lodeAdtopicDataRequest(String param);


    }
}
