/*
 * Fills card_buy_item rows with one purchase record each: start time with an action label, end
 * time, and duration in days.
 */
package com.pelmevex.app111891.ui.fivecard.adapter;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.bean.BuyCardMain;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 购买记录
 */

public class FiveCardbuyAdapter extends BaseQuickAdapter<BuyCardMain.BuyCardInfo, BaseViewHolder> {


    public FiveCardbuyAdapter() {
        super(R.layout.card_buy_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, BuyCardMain.BuyCardInfo item) {
        // Type "1" labels the start time as an activation; any other value, including null, labels
        // it as a purchase.
        if(item.getType() !=null&& item.getType().equals("1")){
            helper.setText(R.id.opentime_day, item.getStart_time() + "          激活");
        }else {
            helper.setText(R.id.opentime_day, item.getStart_time() + "          购买");
        }


        helper.setText(R.id.opentime_day_over, item.getEnd_time() + "          失效");
        helper.setText(R.id.opentime, item.getDuration() + "天");

    }


}
