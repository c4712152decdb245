/*
 * Hosts the registration pages. `initView` reads the caller's intent extras, then uses the cached
 * boot settings to decide whether the pager shows the phone page, the username page, or both.
 * Fragments read the stored extras back through the getters.
 */
package com.pelmevex.app111891.ui.member.regist.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.base.BaseActivity;
import com.pelmevex.app111891.bean.BootBean;
import com.pelmevex.app111891.ui.member.regist.fragment.MobileRegisterFragment;
import com.pelmevex.app111891.ui.member.regist.fragment.UserRegisterFragment;
import com.pelmevex.app111891.utils.CacheConstants;
import com.pelmevex.app111891.utils.CacheServerResponse;
import com.pelmevex.app111891.widget.CommonTitleBar;

import java.util.ArrayList;

/**
 * 根据 register_username 和 register_phone 的设置("1"为开启)决定显示哪些注册页面
 */

public class RegisterMainActivity extends BaseActivity {
    @Bind(R.id.common_title_bar)
    CommonTitleBar mCommonTitleBar;
    @Bind(R.id.vp)
    ViewPager vp;
    /**
     * Index 0 titles the phone page and index 1 the username page; the branches in `initView` pick
     * titles to go with the fragments they add.
     */
    private static final String[] mTitles = {"手机注册", "用户名注册"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private String results;
    /**
     * Keeps false and -1 when there is no intent or the extra is absent.
     */
    private boolean isSkip = false;
    private int requestCode = -1;

    public boolean isSkip() {
        return isSkip;
    }

    public int getRequestCode() {
        return requestCode;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_register_main;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        if (getIntent() != null) {
            results = getIntent().getStringExtra("results");
            isSkip = getIntent().getBooleanExtra("ISSKIP", false);
            requestCode = getIntent().getIntExtra("REQUEST_CODE", -1);
        }
        hideTitle();
        // The `BootBean` must already be cached before this screen opens, and both register
        // settings must be non-null, since they are used without checks.
        BootBean bootstartInfo = (BootBean)CacheServerResponse.readObject(RegisterMainActivity.this, CacheConstants.BOOTBEAN);
        String register_username = bootstartInfo.getSetting_Bean().getRegister_username();
        String register_phone   = bootstartInfo.getSetting_Bean().getRegister_phone();
        final UserRegisterFragment userRegisterFragment = new UserRegisterFragment();
        final MobileRegisterFragment mobileRegisterFragment = new MobileRegisterFragment();
        // A setting counts as enabled only when it equals "1". With username "1" and phone "0",
        // only the username page is added and titled `mTitles[1]`. For phone only, one fragment is
        // passed with both titles. With both enabled, phone comes first, then username, and the
        // member title bar style is used. If neither is "1", no fragment is added.
        if (register_username.equals("1")&&!register_phone.equals("1")){
            mFragments.add(userRegisterFragment);
            mCommonTitleBar.mine_tablayout.setViewPager(vp, new String[]{mTitles[1]}, this, mFragments);
        }else if (!register_username.equals("1")&&register_phone.equals("1")){
            mFragments.add(mobileRegisterFragment);
            mCommonTitleBar.mine_tablayout.setViewPager(vp, mTitles, this, mFragments);
        }else if (register_username.equals("1")&&register_phone.equals("1")){
            mFragments.add(mobileRegisterFragment);
            mFragments.add(userRegisterFragment);
            mCommonTitleBar.setMenberTitleBarStyle(vp, mTitles, this, mFragments);
        }
        mCommonTitleBar.setLeftCloseImage();
        mCommonTitleBar.setTitle("用户注册");
    }

    public String getResults() {
        return results;
    }
}
