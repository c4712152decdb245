/*
 * Sends the ad, boot-config and live-switch requests with one token-and-channel body. It then
 * sends a first-start report with device details added. Each of the three replies caches a
 * non-null bean and calls next, which counts down and opens MainActivity on the third. The
 * first-start reply is not counted.
 */
package com.pelmevex.app111891.ui.main.activity;

import android.content.Intent;
import android.os.Build;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.api.ApiConstants;
import com.pelmevex.app111891.base.BaseActivity;
import com.pelmevex.app111891.bean.AdvBean;
import com.pelmevex.app111891.bean.BootBean;
import com.pelmevex.app111891.bean.LiveStartBean;
import com.pelmevex.app111891.ui.main.contract.SplashContract;
import com.pelmevex.app111891.ui.main.model.SplashModel;
import com.pelmevex.app111891.ui.main.presenter.SplashPresenter;
import com.pelmevex.app111891.utils.CacheConstants;
import com.pelmevex.app111891.utils.CacheServerResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 启动页：加载启动广告、启动配置和直播开关，上报首次启动，缓存后进入首页
 */
public class SplashActivity extends BaseActivity<SplashPresenter, SplashModel> implements SplashContract.View {
    // 广告、启动配置、直播开关三个请求都返回后才进入首页
    private int pending = 3;

    @Override
    public int getLayoutId() {
        return R.layout.act_splash;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        hideTitle();
        JSONObject map = new JSONObject();
        try {
            map.put("access_token", ApiConstants.access_token);
            map.put("channelid", ApiConstants.ChannelId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mPresenter.lodeMaindataRequest(map.toString());
        // The same body string is reused for all three loads.
        mPresenter.loadbootdataRequest(map.toString());
        mPresenter.loadLivedataRequest(map.toString());
        try {
            // The map is changed only after its string was taken, so only the first-start report
            // carries device and system.
            map.put("device", Build.MODEL);
            map.put("system", "android " + Build.VERSION.RELEASE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mPresenter.firstStart(map.toString());
    }

    @Override
    public void returnMaindata(AdvBean bean) {
        // A null bean is not cached but still counts down, so one empty reply does not stall the
        // splash.
        if (bean != null) {
            CacheServerResponse.saveObject(this, CacheConstants.ADVBEAN, bean);
        }
        next();
    }

    @Override
    public void returnLivedata(LiveStartBean bean) {
        if (bean != null) {
            CacheServerResponse.saveObject(this, CacheConstants.LIVESTARTBEAN, bean);
        }
        next();
    }

    @Override
    public void returnBootdata(BootBean bean) {
        if (bean != null) {
            CacheServerResponse.saveObject(this, CacheConstants.BOOTBEAN, bean);
        }
        next();
    }

    private void next() {
        // Pre-decrement: the calls take pending from 3 to 2, 1 and 0, and only the third opens the
        // main screen.
        if (--pending == 0) {
            startActivity(new Intent(this, MainActivity.class));
            // Finishing keeps Back on the main screen from returning here.
            finish();
        }
    }

    @Override
    public void showLoading(String title) {
    }

    @Override
    public void stopLoading() {
    }

    @Override
    public void showErrorTip(String msg) {
    }
}
