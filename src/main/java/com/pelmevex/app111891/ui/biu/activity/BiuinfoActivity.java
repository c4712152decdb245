/*
 * Shows one post's detail page in an X5 web view and lets the user reply, like, share or delete it
 * through a bottom emoticon keyboard bar. The post id comes from the launching intent and drives
 * the page URL and every request. Reply targets arrive as BIU_TOREPLAY events and are held in pid,
 * toUsername, to_cid and toCount until the presenter confirms a reply. returnReplayInfo then
 * pushes the new comment into the page, broadcasts it as BIU_UPDATAMSG and points the target back
 * at the post author. On each resume with a logged-in user, that user's uid and auth are handed to
 * the page's JavaScript.
 */
package com.pelmevex.app111891.ui.biu.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import butterknife.Bind;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.api.Api;
import com.pelmevex.app111891.api.ApiConstants;
import com.pelmevex.app111891.app.AppApplication;
import com.pelmevex.app111891.base.BaseActivity;
import com.pelmevex.app111891.bean.ReplayBean;
import com.pelmevex.app111891.bean.WfxMainBean;
import com.pelmevex.app111891.bean.WfxTopiclistBean;
import com.pelmevex.app111891.bean.WfxpraiseInfo;
import com.pelmevex.app111891.ui.biu.contract.BiuNewsetContract;
import com.pelmevex.app111891.ui.biu.model.BiuNewestModel;
import com.pelmevex.app111891.ui.biu.presenter.BiuNewestPresenter;
import com.pelmevex.app111891.ui.biu.view.AnimHelper;
import com.pelmevex.app111891.ui.biu.view.PulseAnimator;
import com.pelmevex.app111891.ui.member.login.activity.LoginMainActivity;
import com.pelmevex.app111891.utils.BaseUtil;
import com.pelmevex.app111891.utils.ShareCallBack_Son;
import com.pelmevex.app111891.utils.SimpleCommonUtils;
import com.pelmevex.app111891.utils.StringUtils;
import com.pelmevex.app111891.widget.SimpleUserdefEmoticonsKeyBoard;
import com.pelmevex.app111891.x5.X5WebView;
import com.pelmevex.common.baserx.RxHelper;
import com.pelmevex.common.baserx.RxSubscriber;
import com.pelmevex.common.commonutils.ToastUitl;
import com.sj.emoji.EmojiBean;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

import sj.keyboard.data.EmoticonEntity;
import sj.keyboard.interfaces.EmoticonClickListener;
import sj.keyboard.widget.EmoticonsEditText;
import sj.keyboard.widget.FuncLayout;

public class BiuinfoActivity extends BaseActivity<BiuNewestPresenter, BiuNewestModel> implements BiuNewsetContract.View, FuncLayout.OnFuncKeyBoardListener, ShareCallBack_Son {


    /**
     * Post id read from the intent; used in the page URL and in the reply, praise and delete
     * payloads.
     */
    private String tid;
    private String url;
    /**
     * Empty until the first resume with a logged-in user, which records the uid and clears
     * toUsername once.
     */
    private String lastUid = "";
    private String toUsername;
    /**
     * Uid the next reply is sent to; set by BIU_TOREPLAY and reset to the post author after each
     * confirmed reply.
     */
    private String pid;
    /**
     * Third field of a BIU_TOREPLAY message, passed unchanged to the presenter's Replay call.
     */
    private String toCount;
    private String to_cid;

    /**
     * The tid is stored as a Serializable String, which initView reads back with getStringExtra.
     */
    public static void startAction(Activity activity, String title, String tid) {
        Intent intent = new Intent(activity, BiuinfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("tid", tid);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Bind(R.id.wbv_x5)
    X5WebView wbvX5;
    @Bind(R.id.ek_bar)
    SimpleUserdefEmoticonsKeyBoard ekBar;

    @Override
    public int getLayoutId() {
        return R.layout.biuinfo_lay;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView() {
        tid = getIntent().getStringExtra("tid");
        commonTitleBar.setTitle("详情");
        commonTitleBar.setBack();
        url = ApiConstants.WFX_Detail_IP + tid;

        wbvX5.loadUrl(url, BaseUtil.setWebHead());
        // The dialog is stopped and the title-bar menu is chosen only once loading finishes,
        // because the hide flag and share fields are read from the web view at that point.
        wbvX5.setmWebViewonLoadListener(new X5WebView.WebViewOnLoadListener() {
            @Override
            public void onLoadFinish(WebView webView, String url) {
                stopProgressDialog();
                if (wbvX5.isIshide()) {
                    //隐藏
                    ekBar.dismiss();
                    commonTitleBar.hidRight();
                } else {
                    commonTitleBar.setRightImage(R.mipmap.icon_sandian, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // isMy is true for a logged-in user who is the post's author or whose
                            // group title equals the fixed title string; the share menu receives
                            // it.
                            boolean isMy = (BaseUtil.isLogin() && TextUtils.equals(AppApplication.getUserItem().getUid(), wbvX5.getBeans().getAuthorid()) || (BaseUtil.isLogin() && TextUtils.equals("管理员", AppApplication.getUserItem().getGrouptitle())));
                            setShareMenubiu(wbvX5.getShareIcon(), wbvX5.getShareTitile(), wbvX5.getShareContent(), wbvX5.getShareLink(), BiuinfoActivity.this, isMy);
                        }
                    });

                }
            }
        });
        initEmoticonsKeyBoardBar();
        // An empty message targets the post itself. Otherwise the message needs at least four
        // comma-separated fields (pid,user,count,cid), or the indexing throws. Example:
        // "12,name,3,45" stores toCount "3" and to_cid "45", then targets uid 12 and shows "name"
        // in the bar, unless 12 is the current user's uid.
        mRxManager.on("BIU_TOREPLAY", new Action1<String>() {
            @Override
            public void call(String msg) {
                if (StringUtils.isEmpty(msg)) {
                    // A reply to the post itself drops the target of an earlier comment tap.
                    pid = wbvX5.getBeans().getAuthorid();
                    toUsername = null;
                    to_cid = null;
                    ekBar.Show(null);
                } else {
                    String pid = msg.split(",")[0];
                    String user = msg.split(",")[1];
                    toCount = msg.split(",")[2];
                    to_cid = msg.split(",")[3];
                    if (!StringUtils.isEmpty(pid) && !pid.equals(AppApplication.getUserItem().getUid())) {
                        ekBar.Show(user);
                        toUsername = user;
                        BiuinfoActivity.this.pid = pid;
                    } else {
                        ToastUitl.showShort("不能回复自己哦");
                    }
                }
            }
        });
        mRxManager.on("BIU_UPDATAICON", new Action1<Boolean>() {
            @Override
            public void call(Boolean msg) {
                ekBar.getBtn_like().setImageResource(R.mipmap.icon_like_red);
            }
        });
        // Returning false leaves the touch to the web view, so the page still receives it while
        // the bar is reset.
        wbvX5.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ekBar.reset();
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a user who logs in on another screen and comes back has their
        // uid and auth pushed into the page.
        if (BaseUtil.isLogin()) {
            toGiveuid();
            toGiveonauth();
            if (StringUtils.isEmpty(lastUid)) {
                lastUid = AppApplication.getUserItem().getUid();
                toUsername = null;
            }
        }
    }

    /**
     * The delete key removes text through SimpleCommonUtils.delClick. Other keys insert the emoji
     * text or the emoticon content at the cursor. A null object, another type or empty content
     * inserts nothing.
     */
    EmoticonClickListener emoticonClickListener = new EmoticonClickListener() {
        @Override
        public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {
            if (isDelBtn) {
                SimpleCommonUtils.delClick(ekBar.getEtChat());
            } else {
                if (o == null) {
                    return;
                }
                String content = null;
                if (o instanceof EmojiBean) {
                    content = ((EmojiBean) o).emoji;
                } else if (o instanceof EmoticonEntity) {
                    content = ((EmoticonEntity) o).getContent();
                }

                if (TextUtils.isEmpty(content)) {
                    return;
                }
                // insert at the selection start adds the text without replacing any selected text.
                int index = ekBar.getEtChat().getSelectionStart();
                Editable editable = ekBar.getEtChat().getText();
                editable.insert(index, content);
            }
        }
    };

    private void initEmoticonsKeyBoardBar() {
        SimpleCommonUtils.initEmoticonsEditText(ekBar.getEtChat());
        ekBar.setAdapter(SimpleCommonUtils.getCommonAdapter(this, emoticonClickListener));
        ekBar.addOnFuncKeyBoardListener(this);
        ekBar.setEnableCol(BaseUtil.getEndColor_int());
        ekBar.getEtChat().setOnSizeChangedListener(new EmoticonsEditText.OnSizeChangedListener() {
            @Override
            public void onSizeChanged(int w, int h, int oldw, int oldh) {
            }
        });
        ekBar.setBackNotmiss(true);
        ekBar.getBtnSend().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends only for a logged-in user with non-empty text, and only when
                // checkUserMobileOptional returns false; setEnable_1s is called before the request
                // goes out.
                if (!BaseUtil.checkLoginForResult(BiuinfoActivity.this)) {
                    return;
                }
                String msg = ekBar.getEtChat().getText().toString();
                if (StringUtils.isEmpty(msg)) {
                    ToastUitl.showShort("回复内容不能为空！");
                } else {
                    //检查手机号
                    if (!BaseUtil.checkUserMobileOptional(BiuinfoActivity.this)) {
                        ekBar.setEnable_1s();
                        Replay(msg, pid);
                    }
                }

            }
        });
        ekBar.getBtn_share().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isMy = (BaseUtil.isLogin() && TextUtils.equals(AppApplication.getUserItem().getUid(), wbvX5.getBeans().getAuthorid()) || (BaseUtil.isLogin() && TextUtils.equals("管理员", AppApplication.getUserItem().getGrouptitle())));
                setShareMenubiu(wbvX5.getShareIcon(), wbvX5.getShareTitile(), wbvX5.getShareContent(), wbvX5.getShareLink(), BiuinfoActivity.this, isMy);
            }
        });
        ekBar.getBtn_like().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Liking needs a user item with a non-empty auth, otherwise the login screen
                // opens. A praid of "0" sends the praise request with position -1; any other value
                // shows the already-liked toast.
                if (AppApplication.userItem != null && !TextUtils.isEmpty(AppApplication.userItem.getAuth())) {
                    if ("0".equals(wbvX5.getBeans().getPraid())) {
                        JSONObject map = new JSONObject();
                        try {
                            map.put("postid", tid);
                            map.put("to_uid", wbvX5.getBeans().getAuthorid());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mPresenter.lodePraiseRequest(map.toString(), -1, null, wbvX5.getShareContent(), tid);
                    } else {
                        ToastUitl.showShort("您已经点过赞了！");
                    }
                } else mContext.startActivity(new Intent(mContext, LoginMainActivity.class));
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The keyboard bar is reset whenever the screen pauses.
        ekBar.reset();
    }

    @Override
    public void OnFuncPop(int height) {

    }

    @Override
    public void OnFuncClose() {
    }

    public void toGiveuid() {
        // A javascript: URL calls get_uids in the page. runOnUiThread keeps the web view call on
        // the main thread, and jsToString stops the uid from breaking out of the quoted argument.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                wbvX5.loadUrl("javascript:get_uids('" + jsToString(AppApplication.getUserItem().getUid()) + "')");

            }
        });
    }

    public void toGiveonauth() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                wbvX5.loadUrl("javascript:get_auths('" + jsToString(AppApplication.getUserItem().getAuth()) + "')");
            }
        });
    }

    // Escapes characters so the value can be placed inside a JavaScript string literal
    public static String jsToString(String values) {
        // Null or empty input returns an empty string, so the page receives ''.
        if (StringUtils.isEmpty(values)) {
            return "";
        }
        StringBuilder builder = new StringBuilder(values.length());
        for (int i = 0; i < values.length(); i++) {
            char c = values.charAt(i);
            if (Character.isLetterOrDigit(c) || c == ' ') {
                builder.append(c);
            } else {
                builder.append(String.format("\\u%04x", (int) c));
            }
        }
        return builder.toString();
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void returnWfxListDetail(WfxMainBean bean) {

    }

    /**
     * JSONObject.put with a null value removes the key, so a null pid, toUsername or to_cid is
     * left out of the payload, as after a reply to the post itself.
     */
    private void Replay(String msg, String pid) {
        JSONObject map = new JSONObject();
        try {
            map.put("postid", tid);
            map.put("to_uid", pid);
            map.put("to_username", toUsername);
            map.put("to_cid", to_cid);
            map.put("comment", msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mPresenter.Replay(map.toString(), tid, msg, toCount);
    }

    @Override
    public void returnPraiseRequest(WfxpraiseInfo bean, int position) {
        // Broadcasts BIU_UPDATALIKE, turns the like button red and plays a 1000 ms pulse on it.
        mRxManager.post("BIU_UPDATALIKE", true);
        ekBar.getBtn_like().setImageResource(R.mipmap.icon_like_red);
        AnimHelper.with(new PulseAnimator()).duration(1000).playOn(ekBar.getBtn_like());
    }

    @Override
    public void showEd(String author, String tid, String pid, String toUser, int position, String to_cid) {

    }

    @Override
    public void returnReplayInfo(WfxpraiseInfo bean) {
        // The chat text is read for postParameter and for the ReplayBean before it is cleared. pid
        // and toUsername are also read before they are reset, so moving the clear or the reset
        // earlier would send empty or wrong values. Every argument goes through jsToString so
        // quotes in the comment cannot end the JavaScript string.
        ekBar.reset();
        wbvX5.loadUrl("javascript:postParameter('" + jsToString(bean.getNew_id()) + "','" + jsToString(AppApplication.getUserItem().getUid()) + "',"
                + "'" + jsToString(AppApplication.getUserItem().getUsername()) + "','" + jsToString(pid) + "',"
                + "'" + jsToString(toUsername) + "','" + jsToString(ekBar.getEtChat().getText().toString()) + "')");
        ReplayBean replayBean = new ReplayBean();
        replayBean.setAuthor(AppApplication.getUserItem().getUsername());
        replayBean.setAuthorid(AppApplication.getUserItem().getUid());
        replayBean.setMessage(ekBar.getEtChat().getText().toString());
        // An empty pid or toUsername becomes an empty string in the bean rather than null.
        replayBean.setPid(StringUtils.isEmpty(pid) ? "" : pid);
        replayBean.setRequtename(StringUtils.isEmpty(toUsername) ? "" : toUsername);
        ekBar.getEtChat().getText().clear();
        mRxManager.post("BIU_UPDATAMSG", replayBean);
        // Later replies go to the post author until another BIU_TOREPLAY picks a comment.
        pid = wbvX5.getBeans().getAuthorid();
        toUsername = null;
        to_cid = null;
    }

    @Override
    public void returnWfxTopicDetail(WfxTopiclistBean bean) {

    }

    @Override
    public void showLoading(String title) {
        startProgressDialog();
    }

    @Override
    public void stopLoading() {
        stopProgressDialog();
    }

    /**
     * Errors only close the progress dialog; no message is shown.
     */
    @Override
    public void showErrorTip(String msg) {
        stopProgressDialog();
    }

    @Override
    public void collect() {

    }

    @Override
    public void delete() {
        // The listener given to ShowDialog calls to_delete, so nothing is sent until the dialog
        // fires it.
        ShowDialog("是否删除帖子", "取消", "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                to_delete();
            }
        });
    }

    private void to_delete() {
        JSONObject map = new JSONObject();
        try {
            map.put("postid", tid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Api.getDefault(4).todelete(map.toString()).compose(RxHelper.handleResult()).subscribe(new RxSubscriber<Object>(mContext, false) {
            @Override
            public void onCompleted() {
            }

            @Override
            protected void _onNext(Object o) {
                // The screen is dismissed, finished and PUBLISH_SUCCESS posted only after the
                // success alert is acknowledged.
                ShowAleryDialog("提示", "删除成功", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        BiuinfoActivity.this.dismiss();
                        finish();
                        mRxManager.post("PUBLISH_SUCCESS", "");
                    }
                });
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The login request with result code 1 repeats the mobile-number check.
            case BaseUtil.LOGIN_REQUEST:
                if (resultCode == 1) {
                    BaseUtil.checkUserMobileOptional(BiuinfoActivity.this);
                }
                break;
            default:
                break;
        }

    }
}
