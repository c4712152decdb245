/*
 * Shows the wallet home screen: a gradient header with the balance and a fixed menu list. Each
 * onResume either requests a wallet token, when none is stored, or queries the wallet info
 * directly. The presenter answers through returnToken, which stores the header and then queries
 * the info, and through returnWalletinfo, which caches the info and shows the balance.
 * showErrorTip sends a "401" back into a token request and sends any other error to the
 * wallet-opening screen, closing this one.
 */
package com.pelmevex.app111891.ui.wallet.activity;

import android.content.Intent;
import android.os.Build;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.app.AppApplication;
import com.pelmevex.app111891.base.BaseActivity;
import com.pelmevex.app111891.bean.WalletInfo;
import com.pelmevex.app111891.ui.person.bean.PersonIndexBean;
import com.pelmevex.app111891.ui.person.contract.PersonIndexContract;
import com.pelmevex.app111891.ui.person.model.PersonIndexModel;
import com.pelmevex.app111891.ui.person.presenter.PersonIndexPresenter;
import com.pelmevex.app111891.ui.wallet.adapter.WalletAdapter;
import com.pelmevex.app111891.ui.wallet.bean.OpenWallbean;
import com.pelmevex.app111891.ui.wallet.bean.WallTokenbean;
import com.pelmevex.app111891.ui.wallet.bean.Walletbean;
import com.pelmevex.app111891.ui.wallet.utils.SignUtil;
import com.pelmevex.app111891.utils.BaseUtil;
import com.pelmevex.app111891.widget.MyToolbar;
import com.pelmevex.common.commonutils.ToastUitl;
import com.pelmevex.common.commonwidget.StatusBarCompat;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 钱包
 */

public class WalletActivity extends BaseActivity<PersonIndexPresenter, PersonIndexModel> implements PersonIndexContract.View {
    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @Bind(R.id.toolbar)
    MyToolbar mToolbar;
    @Bind(R.id.top_ly)
    FrameLayout top_ly;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.balance)
    TextView balance;

    @Override
    public int getLayoutId() {
        return R.layout.wallet_lay;
    }

    @Override
    public void initPresenter() {
        // Links the presenter to this view and the model; its answers arrive in the
        // PersonIndexContract.View methods below.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        hideTitle();
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The header height is 875 of every 1920 screen pixels; a screen 1280 pixels tall gives
        // 1280*875/1920 = 583 after integer division.
        ViewGroup.LayoutParams layoutParams = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dm.heightPixels*875/1920);
        top_ly.setLayoutParams(layoutParams);
        if (Build.VERSION.SDK_INT >= 19) {
            // android4.4以上才有透明状态栏
            top_ly.setPadding(0, StatusBarCompat.getStatusBarHeight(this), 0, 0);
        }
        title.setText("我的云钱包");
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.mipmap.btn_back);
        // Fills the header with a drawable built from the app's start and end colours.
        top_ly.setBackground(BaseUtil.drawSystemBar(this,BaseUtil.getStartColor(),BaseUtil.getEndColor()));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        WalletAdapter menuAdapter = new WalletAdapter(initItem());
        mRecyclerView.setAdapter(menuAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(null == AppApplication.getWalletHead()){
            // Password-grant credentials for the wallet SDK account.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("username",BaseUtil.getWalletSDKName());
                jsonObject.put("password",BaseUtil.WalletSDKPwd);
                jsonObject.put("grant_type","password");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mPresenter.getTokenRequest(jsonObject.toString());
        }else{
            queryWalletinfo();
        }

        // Shows the cached balance at once; returnWalletinfo replaces it when the fresh query
        // answers.
        if (AppApplication.getWalletItem() != null) {
            balance.setText(AppApplication.getWalletItem().getBalance());
        }
    }

    /**
     * Six entries in this order, each a label and an icon.
     */
    private List<Walletbean> initItem() {
        List<Walletbean> mList = new ArrayList<>();
        mList.add(new Walletbean("充值", R.mipmap.wallet_icon1));
        mList.add(new Walletbean("提现", R.mipmap.wallet_icon2));
        mList.add(new Walletbean("交易记录", R.mipmap.wallet_icon3));
        mList.add(new Walletbean("绑定信息", R.mipmap.wallet_icon4));
        mList.add(new Walletbean("修改密码", R.mipmap.wallet_icon5));
        mList.add(new Walletbean("修改手机", R.mipmap.wallet_icon6));
        return mList;
    }

    /**
     * No loading indicator is shown for presenter requests.
     */
    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    /**
     * "401": the token is refused, so a new one is fetched and the wallet info queried again. Any
     * other error means the user has no wallet yet and is led to open one.
     */
    @Override
    public void showErrorTip(String msg) {
        if ("401".equals(msg)) {
            AppApplication.setWalletHead(null, 0);
            // Here the token request carries an empty body, unlike the credential JSON built in
            // onResume.
            mPresenter.getTokenRequest("");
        } else {
            ToastUitl.showShort("您未开通云钱包，请先开通！");
            startActivity(new Intent(this, OpenWalletActivity.class));
            // finish removes this screen, so going back from the opening screen does not return
            // here.
            finish();
        }
    }

    @Override
    public void returnPersonIndexView(PersonIndexBean bean) {

    }

    @Override
    public void returnWalletinfo(WalletInfo bean) {
        // The balance is read back from the app-wide cache, so it changes only when that cache
        // holds a wallet afterwards.
        AppApplication.setWalletItem(bean);
        if (AppApplication.getWalletItem() != null) {
            balance.setText(AppApplication.getWalletItem().getBalance());
        }
    }

    @Override
    public void returnToken(WallTokenbean bean) {
        // Stores "type token" as the header, with the expiry taken from expires_in, which must
        // parse as an int or NumberFormatException is thrown.
        AppApplication.setWalletHead(bean.getToken_type() + " " + bean.getAccess_token(), Integer.parseInt(bean.getExpires_in()));
        queryWalletinfo();
    }

    /**
     * Builds a request with the channel code and the username, serialises it with Gson and signs
     * that JSON before the sign field is set, then sends it with the sign included. If building
     * the JSON fails, the request goes out without a sign set here.
     */
    private void queryWalletinfo() {
        OpenWallbean openWallbean = new OpenWallbean();
        openWallbean.setChannelcode(BaseUtil.WalletCode);
        openWallbean.setUsername(AppApplication.getUserItem().getUsername());
        try {
            JSONObject jsonObject = new JSONObject(new Gson().toJson(openWallbean));
            openWallbean.setSign(SignUtil.createSign(jsonObject));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mPresenter.RequestWalletPresenter(new Gson().toJson(openWallbean));
    }
}
