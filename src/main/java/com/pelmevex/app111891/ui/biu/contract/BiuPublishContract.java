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

/**
 * MVP contract for publishing: uploads photos or video, compresses images, sends the post and
 * searches topics to attach.
 */
public interface BiuPublishContract {

    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends BaseView {
        void returnPhotoUploadDetail(UploadPhotoResponseBean bean);

        void returnVideoUploadDetail(UploadPhotoResponseBean bean);

        void returnPostMessageDetail(PostResponseBean bean);



        /**
         * Receives the compressed file paths, which are then sent for upload.
         */
        void returnPhotoCompressDetail(List<String> bean);




        /**
         * Supplies picked paths so the view can add them to its attachment grid.
         */
        void returnDataAddview(List<String> path);
    }

    //封装起来的取数据方法
    interface Model extends BaseModel {
        Observable<UploadPhotoResponseBean> getPhotoUploadDetail(RequestBody body);

        Observable<UploadPhotoResponseBean> getVideoUploadDetail(RequestBody body);

        Observable<PostResponseBean> getPostMessageDetail(String content);


        /**
         * Topic search by keyword, used when tagging a post; no view callback for its result is
         * declared here.
         */
        Observable<WfxTypelistBean> getAdtopicDetail(String keyword);

    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void lodePhotoUploadDataRequest(RequestBody req);

        public abstract void lodeVideoUploadDataRequest(RequestBody req);

        public abstract void lodePostMessageDataRequest(String userid);

        public abstract void lodePhotoCompressRequest(List<String> userid);



        public abstract void lodeAdtopicDataRequest(String userid);


    }
}
