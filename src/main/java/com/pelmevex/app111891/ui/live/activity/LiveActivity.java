/*
 * Hosts the live-stream list as a LiveFragment inside a screen titled "直播" and controls how the
 * user leaves it. The title bar's back arrow and the hardware back key both go through
 * skipOrFinish. skipOrFinish starts SplashActivity when AppManager reports MainActivity as not
 * open, then closes this screen.
 */
package com.pelmevex.app111891.ui.live.activity;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.base.BaseActivity;
import com.pelmevex.app111891.ui.main.activity.MainActivity;
import com.pelmevex.app111891.ui.main.activity.SplashActivity;
import com.pelmevex.app111891.ui.main.fragment.LiveFragment;
import com.pelmevex.common.baseapp.AppManager;

/**
 * 直播
 */

public class LiveActivity extends BaseActivity{
    private LiveFragment mLiveFragment;
    @Override
    public int getLayoutId() {
        return R.layout.activity_live;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        commonTitleBar.setTitle("直播");
            // The fragment is added under the tag "LiveFragment" into frl_content, which must
            // exist in activity_live.
            FragmentTransaction mTransaction =  getSupportFragmentManager().beginTransaction();
            mLiveFragment = new LiveFragment();
            mTransaction.add(R.id.frl_content,mLiveFragment,"LiveFragment");
            mTransaction.commit();

        commonTitleBar.setLeftImage(R.mipmap.btn_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skipOrFinish();

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        // Returning true marks the back key as handled, so the default back behaviour does not
        // also run after skipOrFinish. Every other key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            skipOrFinish();
            ret = true;
        }else{
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    void skipOrFinish() {
        boolean isMainopen = AppManager.getAppManager().isOpenActivity(MainActivity.class);
        if (!isMainopen) {
            startActivity(new Intent(this, SplashActivity.class));
        }
        finish();
    }

}
