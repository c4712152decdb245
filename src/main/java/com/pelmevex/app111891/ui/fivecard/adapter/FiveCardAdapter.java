/*
 * Binds each purchased-card record into a card_rights_items row, showing its name, discounted and
 * original prices, creation time and serial number. The isShop flag then adjusts the name and type
 * lines, and the record's level picks which of two icons is visible.
 */
package com.pelmevex.app111891.ui.fivecard.adapter;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.bean.CardBuyInfoMain;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 我的权益
 */

public class FiveCardAdapter extends BaseQuickAdapter<CardBuyInfoMain.CardBuyInfo, BaseViewHolder> {


    /**
     * Fixed at construction, so every row in one adapter uses the same mode.
     */
    private boolean isShop;

    public FiveCardAdapter(List<CardBuyInfoMain.CardBuyInfo> data, boolean isShop) {
        super(R.layout.card_rights_items, data);

        this.isShop = isShop;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CardBuyInfoMain.CardBuyInfo item) {

        helper.setText(R.id.card_item_name, item.getName());
        helper.setText(R.id.card_item_pay, "折后价：￥" + item.getDiscount_price());

        helper.setText(R.id.card_item_pay_be, "￥" + item.getPrice());
        helper.setText(R.id.card_item_time, item.getCreate_time());
        helper.setText(R.id.card_item_type, "流水号：" + item.getNumber());
        // Outside shop mode, the serial-number text written above is overwritten with a fixed
        // success label. In shop mode, the name line shows the buyer's username instead.
        if (!isShop) {
            helper.setText(R.id.card_item_name, item.getName());
            helper.setText(R.id.card_item_type, "消费成功");
        } else {
            helper.setText(R.id.card_item_name, "用户：" + item.getUsername());

        }

        // Level "1" shows five_icon_n and any other value shows five_icon_h. The level must be
        // non-null because equals is called on it.
        if (item.getLevel().equals("1")) {
            helper.setVisible(R.id.five_icon_n,true);
            helper.setVisible(R.id.five_icon_h,false);
        } else {
            helper.setVisible(R.id.five_icon_h,true);
            helper.setVisible(R.id.five_icon_n,false);
        }


    }


}
