/*
 * Hosts five bottom tabs in one container. Each tab fragment is created on its first selection,
 * then only hidden or shown, so each keeps its state. The TABS order maps radio ids to the indices
 * used by fragments and newTab. It also exposes the ad and boot beans cached by the splash screen,
 * and toggles a shadow over the bottom bar when the index fragment asks.
 */
package com.pelmevex.app111891.ui.main.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.base.BaseActivity;
import com.pelmevex.app111891.bean.AdvBean;
import com.pelmevex.app111891.bean.BootBean;
import com.pelmevex.app111891.ui.bbs.fragment.BbsIndexFragment;
import com.pelmevex.app111891.ui.main.fragment.BiuMainFragment;
import com.pelmevex.app111891.ui.main.fragment.DreamGameFragment;
import com.pelmevex.app111891.ui.main.fragment.FindFragment;
import com.pelmevex.app111891.ui.main.fragment.IndexModeFragment;
import com.pelmevex.app111891.utils.CacheConstants;
import com.pelmevex.app111891.utils.CacheServerResponse;

/**
 * 首页：底部五个栏目（首页、社区、微分享、发现、梦游），启动页缓存的广告和启动配置供各栏目读取
 */
public class MainActivity extends BaseActivity implements IndexModeFragment.CallBackWeather {
    /**
     * The order must match the switch in newTab; for example index 2 is tab_biu, which creates
     * BiuMainFragment.
     */
    private static final int[] TABS = {R.id.tab_index, R.id.tab_bbs, R.id.tab_biu, R.id.tab_find, R.id.tab_game};
    /**
     * Parallel to TABS; an entry stays null until its tab is first shown.
     */
    private final Fragment[] fragments = new Fragment[TABS.length];
    /**
     * The single visible fragment, hidden when another tab is picked.
     */
    private Fragment current;
    private View shadow;

    @Override
    public int getLayoutId() {
        return R.layout.act_main;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        hideTitle();
        shadow = findViewById(R.id.bottom_shadow);
        // 天气面板打开时底栏被遮住，点击遮罩通知首页收起面板
        shadow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendBroadcast(new Intent("WEATHER_BOTTOM_CLIK"));
            }
        });
        RadioGroup tabs = (RadioGroup) findViewById(R.id.main_tabs);
        tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A checkedId not found in TABS shows nothing.
                for (int i = 0; i < TABS.length; i++) {
                    if (TABS[i] == checkedId) {
                        showTab(i);
                    }
                }
            }
        });
        // Checking the first tab fires the listener, which runs showTab(0); without it the
        // container starts empty.
        tabs.check(R.id.tab_index);
    }

    private void showTab(int index) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (current != null) {
            ft.hide(current);
        }
        // The first visit adds a new fragment; later visits show the existing instance.
        if (fragments[index] == null) {
            fragments[index] = newTab(index);
            ft.add(R.id.main_content, fragments[index]);
        } else {
            ft.show(fragments[index]);
        }
        current = fragments[index];
        // Allowing state loss avoids an exception if the activity state was already saved, but
        // such a change may be lost on restore.
        ft.commitAllowingStateLoss();
    }

    private Fragment newTab(int index) {
        switch (index) {
            case 0:
                return new IndexModeFragment();
            case 1:
                return new BbsIndexFragment();
            case 2:
                return new BiuMainFragment();
            case 3:
                return new FindFragment();
            // Covers index 4 and any other value.
            default:
                return new DreamGameFragment();
        }
    }

    public AdvBean getAdvInfo() {
        // Returns what SplashActivity saved under this key; the splash screen saves only non-null
        // replies.
        return (AdvBean) CacheServerResponse.readObject(this, CacheConstants.ADVBEAN);
    }

    public BootBean getBootstartInfo() {
        return (BootBean) CacheServerResponse.readObject(this, CacheConstants.BOOTBEAN);
    }

    @Override
    public void shadowBottom() {
        // Flips between visible and gone on each call from the index fragment's weather callback.
        shadow.setVisibility(shadow.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
