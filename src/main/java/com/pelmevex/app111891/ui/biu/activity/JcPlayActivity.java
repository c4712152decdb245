/*
 * Plays one video full screen. startAction starts the screen with the video path in the intent.
 * initView adds a JCVideoPlayerSimple, centered at wrap-content size, to the bound frame, sets it
 * up with that path, turns looping on and starts it in fullscreen. onPause releases every
 * JCVideoPlayer, so playback stops when the screen loses the foreground.
 */
package com.pelmevex.app111891.ui.biu.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.base.BaseActivity;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerSimple;

public class JcPlayActivity extends BaseActivity {


    @Bind(R.id.ll_finish)
    FrameLayout frameLayout;

    @Override
    public int getLayoutId() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.act_jcplay;
    }

    /**
     * Callers pass the video path under "path" and the icon under "img"; initView reads only
     * "path".
     */
    public static void startAction(Activity activity, String localPath, String iconPath) {
        Intent intent = new Intent(activity, JcPlayActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra("path", localPath);
        intent.putExtra("img",iconPath);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        SetTranslanteBar();
        hideTitle();
        String path = getIntent().getStringExtra("path");

        FrameLayout.LayoutParams layoutParams =new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        JCVideoPlayerSimple jcVideoPlayerSimple = new JCVideoPlayerSimple(this);
        jcVideoPlayerSimple.setLayoutParams(layoutParams);
        frameLayout.addView(jcVideoPlayerSimple);
         jcVideoPlayerSimple.setUp(path,0);
         jcVideoPlayerSimple.loop=true;
        // Both buttons are clicked from code, start first and fullscreen second, so playback
        // begins and fills the screen without a tap.
        jcVideoPlayerSimple.startButton.performClick();
        jcVideoPlayerSimple.fullscreenButton.performClick();
    }

    @Override
    protected void onPause() {
        super.onPause();
        JCVideoPlayer.releaseAllVideos();
    }
}
