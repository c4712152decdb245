/*
 * Shows every stored account in a swipe-menu list, with a footer row that opens the login screen
 * to add another account. The list is filled once in initView from AppApplication's user list. It
 * is refilled whenever a LOGIN or LOGIN_OUT event arrives on mRxManager, so accounts added or
 * removed on other screens show up without reopening this one. Before each refill the cached live
 * user info is cleared.
 */
package com.pelmevex.app111891.ui.person.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.app.AppApplication;
import com.pelmevex.app111891.base.BaseActivity;
import com.pelmevex.app111891.ui.member.login.activity.LoginMainActivity;
import com.pelmevex.app111891.ui.person.adapter.AccountAdapter;
import com.pelmevex.app111891.utils.BaseUtil;
import com.pelmevex.app111891.widget.swipeMenuRecyclerView.SwipeMenuRecyclerView;

import rx.functions.Action1;

/**
 * 账户管理
 */
public class AccountManagerActivity extends BaseActivity {
    @Bind(R.id.rcv_accounts)
    SwipeMenuRecyclerView rcvAccounts;

    private AccountAdapter mAccountAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_manager;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        commonTitleBar.setMyCenterTitleStyle("账户管理");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mAccountAdapter = new AccountAdapter(AccountManagerActivity.this, AppApplication.getInstance().getAllUsers(), rcvAccounts);
        mAccountAdapter.isFirstOnly(false);
        mAccountAdapter.addFooterView(initFootView());
        // setHasFixedSize lets RecyclerView skip re-measuring itself when items change, so the
        // list's own size must not depend on how many accounts it holds.
        rcvAccounts.setHasFixedSize(true);
        rcvAccounts.setLayoutManager(linearLayoutManager);
        rcvAccounts.setAdapter(mAccountAdapter);
        // Both handlers do the same work: drop the cached live user info, then replace the
        // adapter's data with the current stored user list.
        mRxManager.on("LOGIN", new Action1<Object>() {
            @Override
            public void call(Object o) {
                AppApplication.setLiveUserInfo(null);
                mAccountAdapter.setNewData(AppApplication.getInstance().getAllUsers());
            }
        });
        mRxManager.on("LOGIN_OUT", new Action1<Object>() {
            @Override
            public void call(Object o) {
                AppApplication.setLiveUserInfo(null);
                mAccountAdapter.setNewData(AppApplication.getInstance().getAllUsers());
            }
        });
    }

    /**
     * Builds the add-account footer and tints its text and icon with BaseUtil's end colour; a tap
     * anywhere on the row starts the login screen with a null second argument.
     */
    private View initFootView() {
        // Inflated with a null parent, so layout params declared on the root of
        // item_account_footview are not applied against the list.
        View mFootView = LayoutInflater.from(this).inflate(R.layout.item_account_footview, null);
        TextView txt_add_account = (TextView) mFootView.findViewById(R.id.txt_add_account);
        ImageView img_add_account = (ImageView) mFootView.findViewById(R.id.img_add_account);
        txt_add_account.setTextColor(BaseUtil.getEndColor_int());
        img_add_account.setBackgroundColor(BaseUtil.getEndColor_int());
        mFootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginMainActivity.startMine(AccountManagerActivity.this,null);
            }
        });
        return mFootView;
    }

}
