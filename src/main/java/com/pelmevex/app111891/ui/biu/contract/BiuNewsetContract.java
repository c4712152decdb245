package com.pelmevex.app111891.ui.biu.contract;

import com.pelmevex.app111891.bean.WfxMainBean;
import com.pelmevex.app111891.bean.WfxTopiclistBean;
import com.pelmevex.app111891.bean.WfxpraiseInfo;
import com.pelmevex.common.base.BaseModel;
import com.pelmevex.common.base.BasePresenter;
import com.pelmevex.common.base.BaseView;

import rx.Observable;

/**
 * MVP contract for the newest feed screen: the presenter loads pages, likes and replies through
 * the model and pushes results back to the view.
 */
public interface BiuNewsetContract {

    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends BaseView {
        void returnWfxListDetail(WfxMainBean bean);

        void returnWfxTopicDetail(WfxTopiclistBean bean);

        /**
         * The position lets the view update the single liked row instead of reloading the list.
         */
        void returnPraiseRequest(WfxpraiseInfo detail,int position);


        void returnReplayInfo(WfxpraiseInfo detail);

        /**
         * Asks the view to open the comment editor for the given target, carrying the row position
         * and the comment id.
         */
        void showEd(String author,String tid,String pid, String toUser,int position,String cid);
    }

    //封装起来的取数据方法
    interface Model extends BaseModel {
        Observable<WfxMainBean> getWfxListDetail(String param);

        Observable<WfxTopiclistBean> getWftTopicDetail(String param);

        Observable<WfxpraiseInfo> getPraiseRequest(String param);

        Observable<WfxpraiseInfo> toReplay(String param);


    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void lodeWfxListdataRequest(String param);

        public abstract void lodeWfxTopicdataRequest(String param);

        /**
         * The tapped view and the row position are passed so the presenter can show the like on
         * that row; message and tid go into the push notice.
         */
        public abstract void lodePraiseRequest(String param,int position,android.view.View view, String message,String tid);

        public abstract void Replay(String param,String tid,String msg,String content);
        public abstract void toComment(String author,String tid,String pid,String toUser,int position,String cid);

    }
}
