/*
 * Lists saved user accounts so the user can switch between them or delete them. Each row shows the
 * account's name and circular avatar, and its checkbox is checked when the uid matches the app's
 * current user. Tapping another account's row logs out of NIM, clears the wallet and stored system
 * messages, unregisters push, makes the tapped account current and logs it into NIM. It then posts
 * LOGIN and finishes the account-manager and settings screens. The swipe delete button refuses the
 * current account; for any other account it deletes the user and removes the row.
 */
package com.pelmevex.app111891.ui.person.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.ImageView;

import com.pelmevex.app111891.MessageHandler.UmengMessageHandler;
import com.pelmevex.app111891.R;
import com.pelmevex.app111891.app.AppApplication;
import com.pelmevex.app111891.greendao.Entity.UserItem;
import com.pelmevex.app111891.ui.nim.NimUtil;
import com.pelmevex.app111891.ui.person.activity.AccountManagerActivity;
import com.pelmevex.app111891.ui.person.activity.PersonSettingActivity;
import com.pelmevex.app111891.utils.BaseUtil;
import com.pelmevex.app111891.widget.swipeMenuRecyclerView.SwipeMenuRecyclerView;
import com.pelmevex.common.baseapp.AppManager;
import com.pelmevex.common.baserx.RxManager;
import com.pelmevex.common.commonutils.ImageLoaderUtils;
import com.pelmevex.common.commonutils.ToastUitl;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AccountAdapter extends BaseQuickAdapter<UserItem, BaseViewHolder> {

    Context context;
    /**
     * The hosting list, kept so that a delete can close its open swipe menu.
     */
    SwipeMenuRecyclerView rcvAccounts;

    public AccountAdapter(Context context, List<UserItem> data, SwipeMenuRecyclerView rcvAccounts) {
        super(R.layout.item_account, data);
        this.context = context;
        this.rcvAccounts = rcvAccounts;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final UserItem item) {
        // Read once per bind, and both click handlers compare against this snapshot. When no user
        // is set, they compare against an empty string instead.
        final UserItem mUserItem = AppApplication.getUserItem();
        helper.setBackgroundColor(R.id.btn_delete, BaseUtil.getEndColor_int());
        // A new two-state selector is built and set on every bind.
        helper.getView(R.id.ckb_current).setBackground(SelectorDrawable());
        helper.setText(R.id.txt_nickname, item.getUsername());
        helper.setChecked(R.id.ckb_current, item.getUid().equals(mUserItem != null ? mUserItem.getUid() : ""));
        ImageView img_avatar = helper.getView(R.id.img_avatar);
        ImageLoaderUtils.displayCircle(context, img_avatar, BaseUtil.getHeadurl(item.getUid()));
        helper.getView(R.id.rel_account).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the current account's own row does nothing.
                if (!item.getUid().equals(mUserItem != null ? mUserItem.getUid() : "")) {
                    try {
                        // A failed NIM logout is printed and the switch still goes ahead.
                        NimUtil.logout();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    AppApplication.setWalletItem(null);
                    // Every stored system message is deleted before the new account becomes
                    // current.
                    AppApplication.getDaoSession().getSystemMsgBeanDao().deleteAll();
                    new UmengMessageHandler(mContext).PushUnRegister();
                    AppApplication.setUserItem(item);
                    NimUtil.login(mContext, item);
                    // Posts the LOGIN event through a new RxManager, so listeners elsewhere learn
                    // of the switch.
                    new RxManager().post("LOGIN", "");
                    // Push tags are set for the new account only when push is enabled.
                    if (BaseUtil.isPushenable())
                        new UmengMessageHandler(mContext).setPushTags();
                    // Redraws every row so that the checked box moves to the new current account.
                    AccountAdapter.this.notifyDataSetChanged();
                    AppManager.getAppManager().finishActivity(AccountManagerActivity.class);
                    AppManager.getAppManager().finishActivity(PersonSettingActivity.class);
                }
            }
        });
        helper.getView(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current account cannot be deleted; a toast asks the user to log out first.
                if (item.getUid().equals(mUserItem != null ? mUserItem.getUid() : "")) {
                    ToastUitl.showShort("请先退出此帐号！");
                } else {
                    AppApplication.getInstance().deleteUser(item);
                    // Both getAdapterPosition calls return the same index, because the
                    // RecyclerView is only told of the removal on the next line.
                    getData().remove(helper.getAdapterPosition());
                    notifyItemRemoved(helper.getAdapterPosition());
                    // Closes the swipe menu that was opened on the host list to reach this button.
                    rcvAccounts.smoothCloseMenu();
                }
            }
        });
    }

    /**
     * StateListDrawable uses the first state set that matches. The checked state (theme end color)
     * is therefore added before the empty state array, which matches everything else and gives
     * white.
     */
    StateListDrawable SelectorDrawable() {
        StateListDrawable drawable = new StateListDrawable();
        Drawable selected;
        Drawable unSelected;
        selected = new ColorDrawable(BaseUtil.getEndColor_int());
        unSelected = new ColorDrawable(Color.WHITE);
        drawable.addState(new int[]{android.R.attr.state_checked}, selected);
        drawable.addState(new int[]{}, unSelected);
        return drawable;
    }
}
