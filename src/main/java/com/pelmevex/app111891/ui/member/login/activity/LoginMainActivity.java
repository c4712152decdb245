/*
 * Shows a two-page login screen with a mobile page and an account page, and finishes logins made
 * through third-party services. The extras read in initView set isSkip and requst_code, which are
 * exposed through public getters and decide where a successful login leads. Every success path
 * ends by posting AppConstant.LOGIN on mRxManager, and the listener registered in initView answers
 * it by finishing this page. Third-party results go through thirdPartyLogin, which either stores
 * the returned user or runs a fallback Runnable when the response has no uid.
 */
package com.pelmevex.app111891.ui.member.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.pelmevex.app111891.MessageHandler.UmengMessageHandler;
import com.pelmevex.app111891.R;
import com.pelmevex.app111891.api.Api;
import com.pelmevex.app111891.api.AppConstant;
import com.pelmevex.app111891.app.AppApplication;
import com.pelmevex.app111891.base.BaseActivity;
import com.pelmevex.app111891.greendao.Entity.UserItem;
import com.pelmevex.app111891.ui.member.login.fragment.MobileLoginFragment;
import com.pelmevex.app111891.ui.member.login.fragment.UserLoginFragment;
import com.pelmevex.app111891.ui.member.regist.activity.RegisterMainActivity;
import com.pelmevex.app111891.ui.member.wxbinding.activity.WxBindingActivity;
import com.pelmevex.app111891.ui.person.activity.PersonIndexActivity;
import com.pelmevex.app111891.utils.BaseUtil;
import com.pelmevex.app111891.utils.SerializableMap;
import com.pelmevex.app111891.utils.WwyUtil;
import com.pelmevex.common.basebean.BaseRespose;
import com.pelmevex.common.baserx.RxHelper;
import com.pelmevex.common.baserx.RxSubscriber;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;

/**
 * 登录: 手机登录和用户名登录两页。
 * 附 "REQUEST_CODE"(如 BaseUtil.checkLoginForResult)打开时, 登录成功以结果码 1 返回;
 * "ISSKIP" 为 true 时登录成功后进入个人中心。
 * QQ(网页返回的 results)和微信(授权得到的 openid)先查绑定的帐号: 已绑定直接登录, 未绑定时 QQ 去注册, 微信去绑定帐号。
 */
public class LoginMainActivity extends BaseActivity {
    /**
     * Tab titles, in the same order as mFragments: the mobile page first, then the account page.
     */
    private static final String[] mTitles = {"手机登录", "账号登录"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private boolean isSkip;
    /**
     * -1 means no request code was passed; initView overwrites it from the intent.
     */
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
        // Both fragments are added before the list is handed to the title bar, so the pager starts
        // with both pages.
        mFragments.add(new UserLoginFragment());
        commonTitleBar.setMenberTitleBarStyle((ViewPager) findViewById(R.id.vp), mTitles, this, mFragments);
        commonTitleBar.setLeftCloseImage();
        // 任何一种方式登录成功(注册、安全提问、微信绑定)后关闭登录页
        mRxManager.on(AppConstant.LOGIN, new Action1<Object>() {
            @Override
            public void call(Object o) {
                // Only a caller that passed a request code gets result code 1; a plain start just
                // closes.
                if (requst_code != -1) {
                    setResult(1);
                }
                finish();
            }
        });
        // 微信登录: 授权得到 openid 和昵称
        mRxManager.on(AppConstant.THIRD_PARTY_LOGIN, new Action1<SHARE_MEDIA>() {
            @Override
            public void call(SHARE_MEDIA platform) {
                // Fetches the platform's user info; the outcome arrives in authListener.
                UMShareAPI.get(mContext).getPlatformInfo(LoginMainActivity.this, platform, authListener);
            }
        });
    }

    /**
     * All three callbacks dismiss the progress dialog first, so success, failure and cancel each
     * leave the screen usable.
     */
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            BaseUtil.dismissProgress();
            // The platform data is copied into a SerializableMap so the whole map can go to
            // WxBindingActivity as an extra if no account is bound.
            final SerializableMap map = new SerializableMap();
            map.setMap(data);
            // Only openid and name are sent. If the server answers with a user that has no uid,
            // the binding page opens with the full map.
            thirdPartyLogin(Api.getDefault(2).wxLoginData(WwyUtil.json("openid", data.get("openid"), "name", data.get("name"))),
                    new Runnable() {
                        @Override
                        public void run() {
                            WxBindingActivity.startAction(LoginMainActivity.this, map);
                        }
                    });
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

    /**
     * QQ 登录网页(请求码 1111)返回的 results
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, non-OK results and a null intent are ignored, because the results
        // string must be read from the intent.
        if (requestCode == 1111 && resultCode == RESULT_OK && data != null) {
            thirdPartyLogin(Api.getDefault(2).qqLoginData(WwyUtil.json("results", data.getStringExtra("results"))), new Runnable() {
                @Override
                public void run() {
                    // The raw results string and the isSkip flag are forwarded to registration.
                    startActivity(new Intent(LoginMainActivity.this, RegisterMainActivity.class)
                            .putExtra("results", data.getStringExtra("results")).putExtra("ISSKIP", isSkip));
                }
            });
        }
    }

    /**
     * 查第三方帐号绑定的用户: 有则登录, 没有(无 uid)时执行 unbound
     */
    private void thirdPartyLogin(Observable<BaseRespose<UserItem>> call, final Runnable unbound) {
        // handleResult unwraps the BaseRespose to its UserItem, and a failed request reaches
        // _onError as a message.
        mRxManager.add(call.compose(RxHelper.<UserItem>handleResult()).subscribe(new RxSubscriber<UserItem>(mContext, false) {
            @Override
            protected void _onNext(UserItem userItem) {
                // An empty or null uid means the third-party account is not bound. The fallback
                // runs and nothing is stored.
                if (TextUtils.isEmpty(userItem.getUid())) {
                    unbound.run();
                    return;
                }
                // The user is saved before LOGIN is posted, so PersonIndexActivity's onResume
                // finds a logged-in user.
                AppApplication.setUserItemWithDB(userItem);
                new UmengMessageHandler(mContext).setPushTags();
                // With isSkip set, the person page is started before the LOGIN post finishes this
                // activity.
                if (isSkip) {
                    startActivitySingle(PersonIndexActivity.class);
                }
                // Triggers the LOGIN listener in initView, which sets the result if needed and
                // finishes.
                mRxManager.post(AppConstant.LOGIN, "");
            }

            @Override
            protected void _onError(String message) {
                showShortToast(message);
            }
        }));
    }
}
