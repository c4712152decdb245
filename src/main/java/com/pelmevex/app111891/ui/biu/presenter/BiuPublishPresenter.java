/*
 * Drives the post-publishing screen: sending the post, uploading photos and a video, compressing
 * images, and loading the list of suggested topics. Network calls are subscriptions from mModel
 * kept in mRxManage, and their results go to mView. Image compression runs on a plain background
 * thread. It shows a progress dialog and hands the compressed paths back on the UI thread.
 */
package com.pelmevex.app111891.ui.biu.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.pelmevex.app111891.bean.PostResponseBean;
import com.pelmevex.app111891.bean.UploadPhotoResponseBean;
import com.pelmevex.app111891.bean.WfxTypelistBean;
import com.pelmevex.app111891.ui.biu.contract.BiuPublishContract;
import com.pelmevex.app111891.utils.BaseUtil;
import com.pelmevex.common.baserx.RxSubscriber;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

public class BiuPublishPresenter extends BiuPublishContract.Presenter{
    /**
     * This list belongs to the presenter and is not cleared in this code. Each topic load appends
     * its titles to it and passes the whole list to the view.
     */
    List<String> topicTitles = new ArrayList<>();

    @Override
    public void lodePostMessageDataRequest(String param) {
        // No loading is started here. stopLoading runs after a successful post and after an error,
        // and the error message is not shown.
        mRxManage.add(mModel.getPostMessageDetail(param).subscribe(
                new RxSubscriber<PostResponseBean>(mContext,false) {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    protected void _onNext(PostResponseBean bean) {
                        mView.returnPostMessageDetail(bean);
                        mView.stopLoading();
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                    }
                }));
    }

    @Override
    public void lodePhotoUploadDataRequest(RequestBody body) {
        // Success only hands the bean to the view and does not call stopLoading; only the error
        // path does.
        mRxManage.add(mModel.getPhotoUploadDetail(body).subscribe(
                new RxSubscriber<UploadPhotoResponseBean>(mContext,false) {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    protected void _onNext(UploadPhotoResponseBean bean) {
                        mView.returnPhotoUploadDetail(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                    }
                }));
    }

    @Override
    public void lodePhotoCompressRequest(List<String> paths) {
        // Each run fills its own results list, so each callback gets only this batch.
        final List<String> fileLists = new ArrayList<>();
        // Compression runs only when BaseUtil.isList(paths) returns false; otherwise nothing
        // happens and no callback follows.
        if(!BaseUtil.isList(paths)){
           BaseUtil.showProgress(mContext,"图片处理中...");
            // Compression runs off the main thread, and the progress dialog shown above stays up
            // until the UI-thread callback dismisses it.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < paths.size(); i++) {
                        String compressed =  BaseUtil.compressFile(mContext, paths.get(i));
                        // Paths whose compression returns an empty result are dropped. If three
                        // paths give results for only two, the view receives two.
                        if(!TextUtils.isEmpty(compressed)){
                            fileLists.add(compressed);
                        }
                    }

                    if(mContext != null){
                        ((Activity)mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.returnPhotoCompressDetail(fileLists);
                                BaseUtil.dismissProgress();
                            }
                        });
                    }

                }
            }).start();

        }

    }
    List<String> fileLists = new ArrayList<>();
    @Override
    public void lodeAdtopicDataRequest(String param) {
        mRxManage.add(mModel.getAdtopicDetail(param).subscribe(
                new RxSubscriber<WfxTypelistBean>(mContext,false) {
                    @Override
                    protected void _onNext(WfxTypelistBean tlist) {

                        // For each entry in getIsrectopic(), the title is appended in order, then
                        // the accumulated list goes to the view.
                        for (int i = 0; i <tlist.getIsrectopic().size() ; i++) {
                            topicTitles.add(tlist.getIsrectopic().get(i).getTitle());
                        }

                        mView.returnDataAddview(topicTitles);
                    }

                    // A failed topic load is ignored: nothing is shown and the view gets no
                    // callback.
                    @Override
                    protected void _onError(String message) {

                    }
                }));
    }

    @Override
    public void lodeVideoUploadDataRequest(RequestBody body) {
        // As with photo upload, success leaves the loading state alone and only an error calls
        // stopLoading.
        mRxManage.add(mModel.getVideoUploadDetail(body).subscribe(
                new RxSubscriber<UploadPhotoResponseBean>(mContext,false) {


                    @Override
                    protected void _onNext(UploadPhotoResponseBean uploadPhotoResponseBean) {
                        mView.returnVideoUploadDetail(uploadPhotoResponseBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                    }
                }));
    }

}
