package com.pelmevex.app111891.ui.member.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.api.AppConstant;
import com.pelmevex.app111891.base.BaseActivity;
import com.pelmevex.app111891.ui.member.login.fragment.MobileLoginFragment;
import com.pelmevex.app111891.ui.member.login.fragment.UserLoginFragment;
import com.pelmevex.app111891.ui.member.wxbinding.activity.WxBindingActivity;
import com.pelmevex.app111891.utils.BaseUtil;
import com.pelmevex.app111891.utils.SerializableMap;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Map;

import rx.functions.Action1;

/**
 * 登录: 手机登录和用户名登录两页。
 * 附 "REQUEST_CODE"(如 BaseUtil.checkLoginForResult)打开时, 登录成功以结果码 1 返回;
 * "ISSKIP" 为 true 时登录成功后进入个人中心。
 */
public class LoginMainActivity extends BaseActivity {
    private static final String[] mTitles = {"手机登录", "账号登录"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private boolean isSkip;
    private int requst_code = -1;

    /**
     * @param bundle 附加的 extras("ISSKIP"、"REQUEST_CODE"), 可为 null
     */
    public static void startMine(Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, LoginMainActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }

    public boolean isSkip() {
        return isSkip;
    }

    /**
     * @return 打开本页的请求码, 没有时为 -1
     */
    public int getRequst_code() {
        return requst_code;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_login_main;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        isSkip = getIntent().getBooleanExtra("ISSKIP", false);
        requst_code = getIntent().getIntExtra("REQUEST_CODE", -1);
        mFragments.add(new MobileLoginFragment());
        mFragments.add(new UserLoginFragment());
        commonTitleBar.setMenberTitleBarStyle((ViewPager) findViewById(R.id.vp), mTitles, this, mFragments);
        commonTitleBar.setLeftCloseImage();
        // 任何一种方式登录成功(注册、安全提问、微信绑定)后关闭登录页
        mRxManager.on(AppConstant.LOGIN, new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (requst_code != -1) {
                    setResult(1);
                }
                finish();
            }
        });
        // 微信登录: 授权得到 openid 和昵称后去绑定帐号
        mRxManager.on(AppConstant.THIRD_PARTY_LOGIN, new Action1<SHARE_MEDIA>() {
            @Override
            public void call(SHARE_MEDIA platform) {
                UMShareAPI.get(mContext).getPlatformInfo(LoginMainActivity.this, platform, authListener);
            }
        });
    }

    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            BaseUtil.dismissProgress();
            SerializableMap map = new SerializableMap();
            map.setMap(data);
            WxBindingActivity.startAction(LoginMainActivity.this, map);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            BaseUtil.dismissProgress();
            showShortToast(t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            BaseUtil.dismissProgress();
        }
    };
}
