/*
 * Ties together the MVP pieces for sending a reply. The presenter passes a RequestBody to the
 * model, which returns an RxJava Observable of ReplyResponseBean, and the result goes to
 * replyCallBack.
 */
package com.pelmevex.app111891.ui.bbs.contract;

import com.pelmevex.app111891.bean.ReplyResponseBean;
import com.pelmevex.common.base.BaseModel;
import com.pelmevex.common.base.BasePresenter;
import com.pelmevex.common.base.BaseView;

import okhttp3.RequestBody;

import rx.Observable;

public interface ReplyContract {
    interface Model extends BaseModel {
        Observable<ReplyResponseBean> replyRequest(RequestBody replyBody);
    }

    interface View extends BaseView {
        //发表回复成功.
        void replyCallBack(ReplyResponseBean bean);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void replyRequest(RequestBody replyBody);
    }
}
