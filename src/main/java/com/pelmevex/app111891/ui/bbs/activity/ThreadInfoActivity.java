/*
 * Shows a thread or an aggregated article in a web view with a bottom action bar, or shows a given
 * url page without the bar. initView picks the mode from the extras, builds the page address and
 * installs a load listener. Button taps go through onClick, and like, collect and delete share
 * request, which marks the button as done or closes the screen. isAuthor compares the logged-in
 * user with the author id held by the web view, and isAdmin compares the user's group title. The
 * edited flag and the reply result both reload the page on return.
 */
package com.pelmevex.app111891.ui.bbs.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.api.Api;
import com.pelmevex.app111891.api.ApiConstants;
import com.pelmevex.app111891.app.AppApplication;
import com.pelmevex.app111891.base.BaseActivity;
import com.pelmevex.app111891.ui.bbs.bean.CollectBean;
import com.pelmevex.app111891.ui.biu.activity.LikePersonsActivity;
import com.pelmevex.app111891.utils.WwyUtil;
import com.pelmevex.app111891.utils.BaseUtil;
import com.pelmevex.app111891.utils.ShareCallBack_Son;
import com.pelmevex.app111891.x5.X5WebView;
import com.pelmevex.common.basebean.BaseRespose;
import com.pelmevex.common.baserx.RxHelper;
import com.pelmevex.common.baserx.RxSubscriber;
import com.pelmevex.common.commonutils.ToastUitl;
import com.tencent.smtt.sdk.WebView;
import com.wevey.selector.dialog.DialogOnItemClickListener;
import com.wevey.selector.dialog.NormalSelectionDialog;

import java.util.Arrays;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * 帖子详情: "tid" 的帖子页("juheFlag" 时为聚合文章; "view_pid"、"page" 定位到楼层), 底栏回复(ReplyActivity)、
 * 点赞、赞过的人(LikePersonsActivity)、收藏、打赏(积分, 成功后看打赏榜 RewardListActivity), 作者可编辑(PostActivity);
 * 右上菜单分享、收藏, "deleteFlag" 时作者或管理员可删除, 管理员可推送到内容池、移动。
 * 带 "url" 时只显示该网页("title" 为标题); 网页跳到带 results 参数的地址(QQ 登录完成)时以 RESULT_OK 和 "results" 返回。
 */
public class ThreadInfoActivity extends BaseActivity implements View.OnClickListener, ShareCallBack_Son {
    /**
     * Used only for the aggregated-article reply; thread replies go through
     * ReplyActivity.startMine and are picked up through edited instead.
     */
    private static final int REQUEST_REPLY = 1;
    private X5WebView wbvX5;
    private String tid;
    /**
     * Page to load: the url extra, or the address that initView builds from tid.
     */
    private String url;
    private boolean juheFlag;
    private boolean deleteFlag;
    /**
     * Set when leaving for a reply or an edit; onResume reloads once and clears it.
     */
    private boolean edited;

    @Override
    public int getLayoutId() {
        return R.layout.screens_bbs_thread_info;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        wbvX5 = (X5WebView) findViewById(R.id.wbv_x5);
        tid = getIntent().getStringExtra("tid");
        url = getIntent().getStringExtra("url");
        juheFlag = getIntent().getBooleanExtra("juheFlag", false);
        deleteFlag = getIntent().getBooleanExtra("deleteFlag", false);
        // Any non-empty url extra means plain page mode: the action bar is hidden, and no menu or
        // thread buttons are wired.
        if (!TextUtils.isEmpty(url)) {
            String title = getIntent().getStringExtra("title");
            commonTitleBar.setTitle(title == null ? "" : title);
            findViewById(R.id.lay_thread_bar).setVisibility(View.GONE);
            wbvX5.setmWebViewonLoadListener(new X5WebView.WebViewOnLoadListener() {
                @Override
                public void onLoadFinish(WebView webView, String pageUrl) {
                    // Checked on every finished load, so a chain of redirects stops at the first
                    // page whose address contains results=.
                    if (pageUrl.contains("results=")) {
                        // getQueryParameter returns the decoded value, or null when the query
                        // string has no results key.
                        setResult(RESULT_OK, new Intent().putExtra("results", Uri.parse(pageUrl).getQueryParameter("results")));
                        finish();
                    }
                }
            });
        } else {
            commonTitleBar.setTitle("详情");
            if (juheFlag) {
                // Aggregated articles load from juheAddress by tid, and the collect and reward
                // buttons are hidden for them.
                url = ApiConstants.juheAddress + "index.php?/api/article/detail/" + tid;
                findViewById(R.id.txt_thread_collect).setVisibility(View.GONE);
                findViewById(R.id.txt_thread_reward).setVisibility(View.GONE);
            } else {
                url = threadUrl(getIntent().getStringExtra("view_pid"), getIntent().getStringExtra("page"));
            }
            findViewById(R.id.txt_thread_reply).setOnClickListener(this);
            findViewById(R.id.txt_thread_like).setOnClickListener(this);
            findViewById(R.id.txt_thread_likers).setOnClickListener(this);
            findViewById(R.id.txt_thread_collect).setOnClickListener(this);
            findViewById(R.id.txt_thread_reward).setOnClickListener(this);
            findViewById(R.id.txt_thread_edit).setOnClickListener(this);
            commonTitleBar.setRightImage(R.mipmap.icon_sandian, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Delete is offered only when deleteFlag is set and the user is the author or
                    // an admin; articles pass a null thread id.
                    setShareMenubiu(wbvX5.getShareIcon(), wbvX5.getShareTitile(), wbvX5.getShareContent(),
                            wbvX5.getShareLink(), ThreadInfoActivity.this, deleteFlag && (isAuthor() || isAdmin()), juheFlag ? null : tid, isAdmin());
                }
            });
            wbvX5.setmWebViewonLoadListener(new X5WebView.WebViewOnLoadListener() {
                @Override
                public void onLoadFinish(WebView webView, String pageUrl) {
                    // Rechecked on every finished load because isAuthor reads the author id from
                    // wbvX5.getBeans(); articles never show the edit button.
                    findViewById(R.id.txt_thread_edit).setVisibility(!juheFlag && isAuthor() ? View.VISIBLE : View.GONE);
                }
            });
        }
        // setWebHead supplies the request headers in every mode.
        wbvX5.loadUrl(url, BaseUtil.setWebHead());
    }

    /**
     * 帖子页地址; pid 不为空时定位到该楼层所在的页
     */
    private String threadUrl(String pid, String page) {
        String threadUrl = ApiConstants.ServerAddress + "index.php?mod=viewthread&tid=" + tid;
        // Example: pid "7" and page "2" give the thread address plus &view_pid=7&page=2; an empty
        // pid ignores page altogether.
        return TextUtils.isEmpty(pid) ? threadUrl : threadUrl + "&view_pid=" + pid + "&page=" + page;
    }

    private boolean isAuthor() {
        // Both checks need a login first; TextUtils.equals is false when either side is null.
        return BaseUtil.isLogin() && TextUtils.equals(AppApplication.getUserItem().getUid(), wbvX5.getBeans().getAuthorid());
    }

    private boolean isAdmin() {
        return BaseUtil.isLogin() && TextUtils.equals("管理员", AppApplication.getUserItem().getGrouptitle());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_thread_reply:
                // A reply screen opens only when the user is logged in and checkUserMobileOptional
                // returns false.
                if (BaseUtil.checkLoginForResult(this) && !BaseUtil.checkUserMobileOptional(this)) {
                    if (juheFlag) {
                        // 文章评论模式要布尔参数 yudujuhe, startMine 只带字符串, 这里直接启动并等结果
                        Intent intent = new Intent(this, ReplyActivity.class);
                        intent.putExtra("aid", tid);
                        intent.putExtra("yudujuhe", true);
                        startActivityForResult(intent, REQUEST_REPLY);
                        overridePendingTransition(R.anim.bottom_in, R.anim.bottom_top);
                    } else {
                        Map<String, String> map = new HashMap<>();
                        map.put("tid", tid);
                        // 回复主题本身, 不引用楼层(repquote 为空)
                        map.put("pid", "");
                        map.put("titile", wbvX5.getShareTitile());
                        ReplyActivity.startMine(this, map);
                        // edited is set right after launching, so coming back even without
                        // replying reloads the page.
                        edited = true;
                    }
                }
                break;
            case R.id.txt_thread_like:
                if (BaseUtil.checkLoginForResult(this)) {
                    // Articles and threads use different API calls with the same response type, so
                    // both go through request with the same done label.
                    Observable<BaseRespose<CollectBean>> like = juheFlag
                            ? Api.getDefault(6).videoLike(WwyUtil.json("aid", tid, "uid", AppApplication.getUserItem().getUid()))
                            : Api.getDefault(2).likeThread(WwyUtil.json("tid", tid, "auth", WwyUtil.auth()));
                    request(like, "已赞", (TextView) v);
                }
                break;
            case R.id.txt_thread_likers:
                // The extra key depends on the mode: postid for articles, tid for threads.
                startActivity(new Intent(this, LikePersonsActivity.class).putExtra("type", juheFlag ? "juhe" : "from_bbsinfo")
                        .putExtra(juheFlag ? "postid" : "tid", tid));
                break;
            case R.id.txt_thread_collect:
                if (BaseUtil.checkLoginForResult(this)) {
                    collect();
                }
                break;
            case R.id.txt_thread_reward:
                showReward();
                break;
            case R.id.txt_thread_edit:
                // Marks edited so that onResume reloads the thread after PostActivity closes.
                edited = true;
                startActivity(new Intent(this, PostActivity.class).putExtra("tid", tid));
                break;
        }
    }

    /**
     * 打赏: 选积分数(mod=reward), 或只看打赏榜
     */
    private void showReward() {
        // The dialog lists the two scores and then the leaderboard, so a position equal to
        // scores.length (2) means the leaderboard.
        final int[] scores = {10, 50};
        final NormalSelectionDialog dialog = new NormalSelectionDialog.Builder(this).setlTitleVisible(true).setTitleText("打赏")
                .setCancleButtonText("取消").setOnItemListener(new DialogOnItemClickListener() {
                    @Override
                    public void onItemClick(Button button, int position) {
                        if (position == scores.length) {
                            startActivity(new Intent(ThreadInfoActivity.this, RewardListActivity.class).putExtra("tid", tid));
                        } else if (BaseUtil.checkLoginForResult(ThreadInfoActivity.this)) {
                            // Only rewarding needs a login; viewing the leaderboard does not.
                            reward(scores[position]);
                        }
                    }
                }).build();
        dialog.setDataList(Arrays.asList("打赏" + scores[0] + "积分", "打赏" + scores[1] + "积分", "打赏榜"));
        dialog.show();
    }

    private void reward(int score) {
        // Sends tid, auth and score; on success the leaderboard opens, and on error the message is
        // shown as a toast.
        mRxManager.add(Api.getDefault(2).except(WwyUtil.json("tid", tid, "auth", WwyUtil.auth(), "score", score))
                .compose(RxHelper.<Object>handleResult()).subscribe(new RxSubscriber<Object>(mContext, false) {
                    @Override
                    protected void _onNext(Object o) {
                        ToastUitl.showShort("打赏成功");
                        startActivity(new Intent(ThreadInfoActivity.this, RewardListActivity.class).putExtra("tid", tid));
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUitl.showShort(message);
                    }
                }));
    }

    @Override
    public void collect() {
        // collect is also a ShareCallBack_Son method, so the bar button and the menu call the same
        // request.
        request(Api.getDefault(2).collectThread(WwyUtil.json("ac", "favorite", "type", "thread", "id", tid, "auth", WwyUtil.auth())),
                "已收藏", (TextView) findViewById(R.id.txt_thread_collect));
    }

    @Override
    public void delete() {
        ShowDialog("是否删除帖子", "取消", "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A null doneView makes request treat success as a delete.
                request(Api.getDefault(2).deleteThread(WwyUtil.json("tid", tid, "auth", WwyUtil.auth())), "删除成功", null);
            }
        });
    }

    /**
     * 点赞、收藏成功后按钮显示 done 并不再可点; 删除(doneView 为 null)成功后通知列表刷新并关闭页面
     */
    private void request(Observable<BaseRespose<CollectBean>> call, final String done, final TextView doneView) {
        mRxManager.add(call.compose(RxHelper.<CollectBean>handleResult()).subscribe(new RxSubscriber<CollectBean>(mContext, false) {
            @Override
            protected void _onNext(CollectBean bean) {
                ToastUitl.showShort(done);
                if (doneView != null) {
                    doneView.setText(done);
                    doneView.setEnabled(false);
                } else {
                    // DELETETHREAD with tid tells listening lists to remove this thread before the
                    // screen closes.
                    mRxManager.post("DELETETHREAD", tid);
                    finish();
                }
            }

            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 聚合文章评论成功返回 111
        if (requestCode == REQUEST_REPLY && resultCode == 111) {
            wbvX5.reload();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 编辑帖子或回帖回来后重新加载
        if (edited) {
            edited = false;
            wbvX5.reload();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first walks the web view's history and closes the screen only from its first page.
        if (wbvX5.canGoBack()) {
            wbvX5.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
