/*
 * Plays a local video full screen. startAction passes the file path as the "path" extra. initView
 * hides the title and gives that path to the VideoView. Playback loops once the player is
 * prepared, and a tap anywhere on the video closes the screen.
 */
package com.pelmevex.app111891.ui.biu.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.VideoView;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.base.BaseActivity;

/**
 * 播放本地视频("path"), 循环播放, 点击画面关闭
 */
public class PlayActivity extends BaseActivity {

    /**
     * img: 封面, 本页面不用(调用方传 null)
     */
    public static void startAction(Activity activity, String path, String img) {
        Intent intent = new Intent(activity, PlayActivity.class);
        intent.putExtra("path", path);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_play;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        hideTitle();
        VideoView videoView = (VideoView) findViewById(R.id.video_view);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Looping is set here because the MediaPlayer is only handed out once the
                // VideoView has prepared the source.
                mp.setLooping(true);
            }
        });
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        videoView.setVideoPath(getIntent().getStringExtra("path"));
        videoView.start();
    }
}
