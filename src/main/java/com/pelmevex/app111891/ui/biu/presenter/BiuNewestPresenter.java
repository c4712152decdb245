/*
 * Fetches and updates a post feed: the feed list, likes, replies and topic details. Each request
 * subscribes to an observable from mModel and adds the subscription to mRxManage. Results and
 * errors go back to mView through its return and error methods. Likes and replies also build a
 * Pushbean from the current user in AppApplication and send it through BaseUtil.Push. Opening the
 * comment editor only forwards its arguments to the view and makes no request.
 */
package com.pelmevex.app111891.ui.biu.presenter;

import android.text.TextUtils;
import android.view.View;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.app.AppApplication;
import com.pelmevex.app111891.bean.Pushbean;
import com.pelmevex.app111891.bean.WfxMainBean;
import com.pelmevex.app111891.bean.WfxTopiclistBean;
import com.pelmevex.app111891.bean.WfxpraiseInfo;
import com.pelmevex.app111891.ui.biu.contract.BiuNewsetContract;
import com.pelmevex.app111891.ui.biu.view.GoodView;
import com.pelmevex.app111891.ui.biu.view.PraiseView;
import com.pelmevex.app111891.utils.BaseUtil;
import com.pelmevex.common.baserx.RxSubscriber;
import com.pelmevex.common.commonutils.ToastUitl;

public class BiuNewestPresenter extends BiuNewsetContract.Presenter {
    private GoodView mGoodView;

    @Override
    public void lodeWfxListdataRequest(String param) {
        // A loading indicator shows from onStart until the request ends. On success it is stopped
        // before the bean reaches the view. On error the error tip is shown first and the
        // indicator is then stopped.
        mRxManage.add(mModel.getWfxListDetail(param).subscribe(
                new RxSubscriber<WfxMainBean>(mContext,false) {
                    @Override
                    public void onStart() {
                        mView.showLoading("");
                    }

                    @Override
                    protected void _onNext(WfxMainBean bean) {
                        mView.stopLoading();
                        mView.returnWfxListDetail(bean);

                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                        mView.stopLoading();
                    }
                }));
    }



    @Override
    public void lodePraiseRequest(String param, int pos, View view, String message,String tid) {
        // No loading indicator is shown for a like, so the error path only shows the tip.
        mRxManage.add(mModel.getPraiseRequest(param).subscribe(new RxSubscriber<WfxpraiseInfo>(mContext,false) {


            @Override
            protected void _onNext(WfxpraiseInfo wfxpraiseInfo) {
                // The view is the tapped list row. When it is null, the like icon is not toggled,
                // but the push and the view callback still run.
                if (view != null)
                    ((PraiseView) view.findViewById(R.id.iv_like)).checkChange();
                // The push names the current user as both uid and authorid. It targets post tid,
                // page "1", and the device list returned by the like response.
                final Pushbean pushbean = new Pushbean();
                pushbean.setUid(AppApplication.getUserItem().getUid());
                pushbean.setTid(tid);
                // The alert is the current user's name followed by fixed text.
                pushbean.setAlert(AppApplication.getUserItem().getUsername() + "点赞了您的帖子");
                pushbean.setTypes("thread");
                pushbean.setPage("1");
                // A reply push sends "-1002" here, so the two kinds of push differ by this value.
                pushbean.setView_pid("-1001");
                pushbean.setDevicelist(wfxpraiseInfo.getDevicelist());
                pushbean.setAuthorid(AppApplication.getUserItem().getUid());
                pushbean.setAuthorName(AppApplication.getUserItem().getUsername());
                pushbean.setId(tid);
                // A like sends an empty message, and its content is the message passed into this
                // method.
                pushbean.setMessges("");
                pushbean.setContent(message);
                BaseUtil.Push(mRxManage, pushbean);

                 // This runs after the push starts, and pos tells the view which row to update.
                 mView.returnPraiseRequest(wfxpraiseInfo, pos);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);

            }
        }));
    }



    @Override
    public void toComment(String author, String tid, String pid, String toUser, int position, String cid) {
        // This only forwards to the view to open the comment editor for the given post, reply and
        // target user; it makes no network request.
        mView.showEd(author, tid, pid, toUser, position, cid);
    }

    @Override
    public void Replay(String param, String tid, String msg, String content) {
        mRxManage.add(mModel.toReplay(param).subscribe(new RxSubscriber<WfxpraiseInfo>(mContext,false) {
            @Override
            protected void _onNext(WfxpraiseInfo bean) {
                // This is built like the like push, but with reply text: msg goes to messges and
                // content goes to content.
                final Pushbean pushbean = new Pushbean();
                pushbean.setUid(AppApplication.getUserItem().getUid());
                pushbean.setTid(tid);
                pushbean.setAlert(AppApplication.getUserItem().getUsername() + "回复了您");
                pushbean.setTypes("thread");
                pushbean.setPage("1");
                pushbean.setView_pid("-1002");
                pushbean.setDevicelist(bean.getDevicelist());
                pushbean.setAuthorid(AppApplication.getUserItem().getUid());
                pushbean.setAuthorName(AppApplication.getUserItem().getUsername());
                pushbean.setId(tid);
                pushbean.setMessges(msg);
                pushbean.setContent(content);
                BaseUtil.Push(mRxManage, pushbean);
                // If errmsg is empty, a fixed success toast shows; otherwise errmsg is shown with
                // each "||" turned into a line break, so "a||b" becomes "a" and "b" on two lines.
                ToastUitl.showShort(TextUtils.isEmpty(bean.getErrmsg()) ? "回复成功!" : bean.getErrmsg().replace("||","\n") );
                mView.returnReplayInfo(bean);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void lodeWfxTopicdataRequest(String param) {
        // Unlike the feed request, the error path stops the indicator before it shows the tip.
        mRxManage.add(mModel.getWftTopicDetail(param).subscribe(
                new RxSubscriber<WfxTopiclistBean>(mContext,false) {
                    @Override
                    public void onStart() {
                        mView.showLoading("");
                    }

                    @Override
                    protected void _onNext(WfxTopiclistBean bean) {
                        mView.stopLoading();
                        mView.returnWfxTopicDetail(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        mView.showErrorTip(message);
                    }
                }));
    }

}
