/*
 * Merchant sign-in screen. It checks that both fields are filled, then posts username and password
 * as JSON through fiveLogin. On success it stores the merchant via setsUserItem, opens
 * Merchantsback with the bean under "ibean" and finishes itself, so Back does not return to the
 * login. Server errors are shown in a dialog.
 */
package com.pelmevex.app111891.ui.fivecard.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.api.Api;
import com.pelmevex.app111891.app.AppApplication;
import com.pelmevex.app111891.base.BaseActivity;
import com.pelmevex.app111891.bean.MerchantsInfo;
import com.pelmevex.app111891.utils.BaseUtil;
import com.pelmevex.app111891.utils.StringUtils;
import com.pelmevex.common.baserx.RxHelper;
import com.pelmevex.common.baserx.RxSubscriber;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商家登录: 成功后存为当前商家(setsUserItem), 进入商家后台 Merchantsback("ibean")
 */
public class MerchantsEntranceActivity extends BaseActivity {
    private EditText username, password;

    @Override
    public int getLayoutId() {
        return R.layout.screens_wallet_merchants_entrance;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        commonTitleBar.setTitle("商家登录");
        username = (EditText) findViewById(R.id.username);
        password = (EditText) findViewById(R.id.password);
        TextView sure = (TextView) findViewById(R.id.sure);
        sure.setBackgroundDrawable(BaseUtil.createShape(1, 15, Color.parseColor("#ffffff"), BaseUtil.getEndColor_int()));
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The account is checked first, so with both fields empty only the account prompt
                // appears.
                if (StringUtils.isEmpty(username.getText().toString())) {
                    ShowNomalDialog("请输入商家账号！");
                } else if (StringUtils.isEmpty(password.getText().toString())) {
                    ShowNomalDialog("请输入密码！");
                } else {
                    login();
                }
            }
        });
    }

    private void login() {
        // A JSON error is only printed; the request then carries whatever was already put.
        JSONObject map = new JSONObject();
        try {
            map.put("username", username.getText().toString());
            map.put("password", password.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Api.getDefault(4).fiveLogin(map.toString())
                .compose(RxHelper.<MerchantsInfo>handleResult())
                .subscribe(new RxSubscriber<MerchantsInfo>(mContext, true) {
                    @Override
                    public void _onError(String message) {
                        ShowNomalDialog(message);
                    }

                    @Override
                    public void _onNext(MerchantsInfo minfo) {
                        // Stored as the current merchant before the back-office screen starts.
                        AppApplication.setsUserItem(minfo);
                        Intent intent = new Intent(MerchantsEntranceActivity.this, Merchantsback.class);
                        Bundle bs = new Bundle();
                        bs.putSerializable("ibean", minfo);
                        intent.putExtras(bs);
                        startActivity(intent);
                        // Finishing removes the login screen from the back stack.
                        finish();
                    }
                });
    }
}
