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
         * and the previous text.
         */
        void showEd(String usertype,String id,String uid, String whoname,int postion,String old);
    }

    //封装起来的取数据方法
    interface Model extends BaseModel {
        Observable<WfxMainBean> getWfxListDetail(String page);

        Observable<WfxTopiclistBean> getWftTopicDetail(String page);

        Observable<WfxpraiseInfo> getPraiseRequest(String fabulousId);

        Observable<WfxpraiseInfo> toReplay(String fabulousId);


    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void lodeWfxListdataRequest(String page);

        public abstract void lodeWfxTopicdataRequest(String page);

        /**
         * The tapped view and current state are passed so the presenter can toggle the like for
         * that row.
         */
        public abstract void lodePraiseRequest(String fabulousId,int postion,android.view.View view, String state,String usertype);

        public abstract void Replay(String infoid,String id,String uid,String uname);
        public abstract void toComment(String usertype,String id,String uid,String uname,int postion,String old);

    }
}
