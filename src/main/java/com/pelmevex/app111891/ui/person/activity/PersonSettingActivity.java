/*
 * Settings page. Two switches store their state through BaseUtil.getSp() and take effect at once,
 * and text rows open the account, phone and password pages or log out. The like-push switch saves
 * its flag locally first, then sends status "1" or "0" with the user's auth through
 * PersonSettingPresenter, whose success callback shows a toast. The push switch makes
 * UmengMessageHandler either reopen or close push. Logout clears the session and tells other
 * screens through mRxManager.
 */
package com.pelmevex.app111891.ui.person.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.pelmevex.app111891.MessageHandler.UmengMessageHandler;
import com.pelmevex.app111891.R;
import com.pelmevex.app111891.api.AppConstant;
import com.pelmevex.app111891.app.AppApplication;
import com.pelmevex.app111891.base.BaseActivity;
import com.pelmevex.app111891.bean.LaudManagerReponseBean;
import com.pelmevex.app111891.ui.nim.NimUtil;
import com.pelmevex.app111891.ui.person.contract.PersonSettingContract;
import com.pelmevex.app111891.ui.person.model.PersonSettingModel;
import com.pelmevex.app111891.ui.person.presenter.PersonSettingPresenter;
import com.pelmevex.app111891.utils.BaseUtil;
import com.pelmevex.common.baseapp.AppManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置: 点赞推送开关(设置项 "OPEN_LAUD_PUSH", 关闭后不再提示"点赞了您"的推送), 推送开关(设置项 "OPEN_PUSH"),
 * 帐号相关页面, 以及退出登录
 */
public class PersonSettingActivity extends BaseActivity<PersonSettingPresenter, PersonSettingModel>
        implements PersonSettingContract.View, View.OnClickListener {

    @Override
    public int getLayoutId() {
        return R.layout.act_person_setting;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        commonTitleBar.setMyCenterTitleStyle("设置");
        Switch sw_laud_push = (Switch) findViewById(R.id.sw_laud_push);
        // Defaults to on when nothing has been saved yet.
        sw_laud_push.setChecked(BaseUtil.getSp().getBoolean("OPEN_LAUD_PUSH", true));
        sw_laud_push.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The flag is saved locally before the server call and is kept whatever that call
                // returns.
                BaseUtil.getSp().edit().putBoolean("OPEN_LAUD_PUSH", isChecked).apply();
                try {
                    mPresenter.laudPushStateManager(new JSONObject().put("auth", AppApplication.getUserItem().getAuth())
                            .put("status", isChecked ? "1" : "0").toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        Switch sw_push = (Switch) findViewById(R.id.sw_push);
        // The initial state comes from BaseUtil.isPushenable, not from reading "OPEN_PUSH" here.
        sw_push.setChecked(BaseUtil.isPushenable());
        sw_push.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                BaseUtil.getSp().edit().putBoolean("OPEN_PUSH", isChecked).apply();
                // Turning it on calls afterCloseOpenPush; turning it off calls closePush. The flag
                // is stored first in both cases.
                if (isChecked) {
                    new UmengMessageHandler(mContext).afterCloseOpenPush();
                } else {
                    new UmengMessageHandler(mContext).closePush();
                }
            }
        });
        findViewById(R.id.tv_logout).setOnClickListener(this);
        findViewById(R.id.tv_account).setOnClickListener(this);
        findViewById(R.id.tv_phone).setOnClickListener(this);
        findViewById(R.id.tv_password).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_account:
                startActivity(new Intent(this, AccountManagerActivity.class));
                break;
            case R.id.tv_phone:
                // 已绑定手机号时为更换手机号
                String mobile = AppApplication.getUserItem().getMobile();
                startActivity(new Intent(this, BindingPhoneActivity.class)
                        .putExtra("CHANGE_PHONE", !TextUtils.isEmpty(mobile)).putExtra("phone", mobile));
                break;
            case R.id.tv_password:
                startActivity(new Intent(this, ModifyPasswordActivity.class));
                break;
            case R.id.tv_logout:
                logout();
                break;
        }
    }

    /**
     * 退出登录: 注销推送和云信, 清除钱包和当前用户(帐号仍留在帐号表中), 发出 "LOGIN_OUT", 关闭设置和个人中心
     */
    private void logout() {
        // Order: push unregister, then chat logout, then the local wallet and user are cleared,
        // then LOGIN_OUT is posted after the user is already null.
        new UmengMessageHandler(mContext).PushUnRegister();
        try {
            // A failed chat logout is only printed and does not stop the rest of logout.
            NimUtil.logout();
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppApplication.setWalletItem(null);
        AppApplication.setUserItem(null);
        mRxManager.post(AppConstant.LOGIN_OUT, "");
        // Also closes the person center behind this page, so the user does not return to the
        // profile of a logged-out user.
        AppManager.getAppManager().finishActivity(PersonIndexActivity.class);
        finish();
    }

    @Override
    public void laudPushStateManagerCall(LaudManagerReponseBean response) {
        // Shown only after the server accepts the new like-push status.
        showShortToast("设置成功");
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
