/*
 * Video detail screen for the "aid" extra. loadData fetches the info, and showInfo fills the
 * player, title, play count, like count and comment lines. The player is set up only on the first
 * reply; a reload after a successful comment refreshes only the text and comments. Liking and
 * commenting first pass BaseUtil.checkLogin. Playback is released on pause, and Back goes to the
 * player first.
 */
package com.pelmevex.app111891.ui.main.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.api.Api;
import com.pelmevex.app111891.api.ApiConstants;
import com.pelmevex.app111891.app.AppApplication;
import com.pelmevex.app111891.base.BaseActivity;
import com.pelmevex.app111891.ui.bbs.activity.ReplyActivity;
import com.pelmevex.app111891.ui.bbs.bean.CollectBean;
import com.pelmevex.app111891.ui.bbs.bean.VideoInfoBean;
import com.pelmevex.app111891.utils.BaseUtil;
import com.pelmevex.common.baserx.RxHelper;
import com.pelmevex.common.baserx.RxSubscriber;
import com.pelmevex.common.commonutils.ImageLoaderUtils;
import com.pelmevex.common.commonutils.ToastUitl;

import org.json.JSONException;
import org.json.JSONObject;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * 视频详情: "aid" 的视频(从 "position" 毫秒处接着播放)、点赞、评论(ReplyActivity 的文章评论模式)、右上菜单分享
 */
public class VideoInfoActivity extends BaseActivity {
    /**
     * Matched in onActivityResult to reload after a comment.
     */
    private static final int REQUEST_COMMENT = 1;
    private JCVideoPlayerStandard jcVideo;
    private TextView tv_title, tv_info, tv_like;
    private LinearLayout ll_comments;
    private String aid;
    /**
     * Playback offset in milliseconds from the intent; the default 0 sets up the player without
     * starting it.
     */
    private int position;
    /**
     * Like count from the last reply, kept as a string so the liked count can be computed.
     */
    private String likes;
    private boolean videoSet;
    /**
     * Null until the first reply, so share taps before then do nothing.
     */
    private VideoInfoBean info;

    @Override
    public int getLayoutId() {
        return R.layout.act_video_info;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        commonTitleBar.setTitle("视频详情");
        jcVideo = (JCVideoPlayerStandard) findViewById(R.id.jc_video);
        tv_title = (TextView) findViewById(R.id.tv_video_title);
        tv_info = (TextView) findViewById(R.id.tv_info);
        tv_like = (TextView) findViewById(R.id.tv_like);
        ll_comments = (LinearLayout) findViewById(R.id.ll_comments);
        aid = getIntent().getStringExtra("aid");
        position = getIntent().getIntExtra("position", 0);
        // 分享视频的文章页
        commonTitleBar.setRightImage(R.mipmap.icon_sandian, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (info != null) {
                    // The image is null when BaseUtil.isList returns true for the image list,
                    // otherwise the first image. The title is passed twice. The link is
                    // juheAddress plus the article detail path and aid.
                    setShareMenubiu(BaseUtil.isList(info.getImg()) ? null : info.getImg().get(0), info.getTitle(), info.getTitle(),
                            ApiConstants.juheAddress + "index.php?/api/article/detail/" + aid, null, false);
                }
            }
        });
        tv_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseUtil.checkLogin(mContext)) {
                    like();
                }
            }
        });
        findViewById(R.id.tv_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseUtil.checkLogin(mContext)) {
                    Intent intent = new Intent(mContext, ReplyActivity.class);
                    intent.putExtra("aid", aid);
                    intent.putExtra("yudujuhe", true);
                    // Started for a result so a successful comment can trigger a reload.
                    startActivityForResult(intent, REQUEST_COMMENT);
                }
            }
        });
        loadData();
    }

    private void loadData() {
        JSONObject map = new JSONObject();
        try {
            map.put("aid", aid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Added to mRxManager so the subscription is tied to this activity; the request goes to
        // service 6.
        mRxManager.add(Api.getDefault(6).videoinfo(map.toString()).compose(RxHelper.<VideoInfoBean>handleResult())
                .subscribe(new RxSubscriber<VideoInfoBean>(mContext, false) {
                    @Override
                    protected void _onNext(VideoInfoBean bean) {
                        showInfo(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        // On error only a toast shows; info and the views keep their earlier
                        // values.
                        ToastUitl.showShort(message);
                    }
                }));
    }

    private void showInfo(VideoInfoBean bean) {
        info = bean;
        // 评论后重新加载时不重新设置播放器
        if (!videoSet) {
            videoSet = true;
            // getExtra supplies the player source and the title is shown on the player.
            jcVideo.setUp(bean.getExtra(), JCVideoPlayer.SCREEN_LAYOUT_NORMAL, bean.getTitle());
            if (!BaseUtil.isList(bean.getImg())) {
                ImageLoaderUtils.displayVideoImage(mContext, jcVideo.thumbImageView, bean.getImg().get(0));
            }
            // 列表里正在播放时接着播放
            if (position > 0) {
                // The seek offset is set before the start button is clicked. For example, position
                // 15000 starts playback at 15 seconds.
                jcVideo.seekToInAdvance = position;
                jcVideo.startButton.performClick();
            }
        }
        tv_title.setText(bean.getTitle());
        // Shows the show time, two spaces, then the popularity count.
        tv_info.setText(bean.getShowtime() + "  " + bean.getPopularity() + "次播放");
        likes = bean.getLikes();
        tv_like.setText("点赞 " + likes);
        // Cleared first so a reload does not repeat the comment lines.
        ll_comments.removeAllViews();
        if (bean.getComments() != null) {
            for (VideoInfoBean.Comment comment : bean.getComments()) {
                TextView tv = new TextView(mContext);
                tv.setPadding(0, 10, 0, 10);
                tv.setText(comment.getUser_name() + "：" + comment.getContent());
                ll_comments.addView(tv);
            }
        }
    }

    private void like() {
        JSONObject map = new JSONObject();
        try {
            map.put("aid", aid);
            map.put("uid", AppApplication.getUserItem().getUid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mRxManager.add(Api.getDefault(6).videoLike(map.toString()).compose(RxHelper.<CollectBean>handleResult())
                .subscribe(new RxSubscriber<CollectBean>(mContext, false) {
                    @Override
                    protected void _onNext(CollectBean bean) {
                        // The reply body is not read; the count is local, so likes "12" shows "已赞
                        // 13".
                        tv_like.setText("已赞 " + (Integer.parseInt(likes) + 1));
                        // Disabled for this screen. A later showInfo resets the text to the server
                        // count but leaves the button disabled.
                        tv_like.setEnabled(false);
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
        // ReplyActivity 评论成功返回 111
        if (requestCode == REQUEST_COMMENT && resultCode == 111) {
            loadData();
        }
    }

    @Override
    public void onBackPressed() {
        // When the player consumes Back, the activity stays.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and releases any playing video whenever this screen leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }
}
