/*
 * Shows each Walletbean as a wallet_item row with a name and an icon background, and sends a tap
 * to one of six wallet screens based on the row's position. The routing ignores the bean entirely,
 * so the data list has to be in the same order as the switch cases; positions above 5 do nothing.
 * The item click listener is set from inside convert, so every bind replaces it with an identical
 * one.
 */
package com.pelmevex.app111891.ui.wallet.adapter;

import android.content.Intent;
import android.view.View;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.ui.wallet.activity.AccountActivity;
import com.pelmevex.app111891.ui.wallet.activity.EdPhoneActivity;
import com.pelmevex.app111891.ui.wallet.activity.EdpwdActivity;
import com.pelmevex.app111891.ui.wallet.activity.RechargeActivity;
import com.pelmevex.app111891.ui.wallet.activity.TranrecordActivity;
import com.pelmevex.app111891.ui.wallet.activity.WithdrawalsActivcity;
import com.pelmevex.app111891.ui.wallet.bean.Walletbean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WalletAdapter extends BaseQuickAdapter<Walletbean, BaseViewHolder> {
    public WalletAdapter(List<Walletbean> data) {
        super(R.layout.wallet_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Walletbean item) {
        helper.setText(R.id.item_name, item.getName());
        // getImgid supplies a drawable resource id, which is used as the background of the icon
        // view.
        helper.setBackgroundRes(R.id.item_icon, item.getImgid());
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each case starts one activity through mContext. For example, tapping the third
                // row (position 2) opens TranrecordActivity.
                switch (position) {
                    case 0:
                        mContext.startActivity(new Intent(mContext, RechargeActivity.class));
                        break;
                    case 1:
                        mContext.startActivity(new Intent(mContext, WithdrawalsActivcity.class));
                        break;
                    case 2:
                        mContext.startActivity(new Intent(mContext, TranrecordActivity.class));
                        break;
                    case 3:
                        mContext.startActivity(new Intent(mContext, AccountActivity.class));
                        break;
                    case 4:
                        mContext.startActivity(new Intent(mContext, EdpwdActivity.class));
                        break;
                    case 5:
                        mContext.startActivity(new Intent(mContext, EdPhoneActivity.class));
                        break;
                }
            }
        });
    }
}
