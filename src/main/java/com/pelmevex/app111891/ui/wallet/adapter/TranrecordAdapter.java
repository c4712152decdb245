/*
 * Fills a tran_item row for each WalltranInfo.TranBean: an optional month header with income and
 * cost totals, then an icon and label picked by the trantype code, a signed fee and the start
 * time. Only rows whose month is non-empty show a header, so the data decides where month groups
 * begin.
 */
package com.pelmevex.app111891.ui.wallet.adapter;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.ui.wallet.bean.WalltranInfo;
import com.pelmevex.app111891.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TranrecordAdapter extends BaseQuickAdapter<WalltranInfo.TranBean, BaseViewHolder> {
    public TranrecordAdapter(List<WalltranInfo.TranBean> data) {
        super(R.layout.tran_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WalltranInfo.TranBean item) {
        // The header is hidden first so a recycled row never keeps a header left by an earlier
        // item.
        helper.setVisible(R.id.title_lay, false);
        if (!StringUtils.isEmpty(item.getMonth())) {
            helper.setVisible(R.id.title_lay, true);
            helper.setText(R.id.mon_name, item.getMonth());
            // The totals are inserted as plain text, so a null total appears as "null".
            helper.setText(R.id.cost_item, String.format("收入 ¥%s  支出 ¥%s", item.getTotalincome(), item.getTotalcost()));
        }
        // A minus sign is the default, and types "1" and "5" overwrite it with a plus. For
        // example, fee "12.00" shows "+12.00" with type "1" and "-12.00" with type "2".
        helper.setText(R.id.tran_price, "-" + item.getFee());
        // A trantype outside "1" to "5" leaves the icon and name views as they were.
        if ("1".equals(item.getTrantype())) {
            helper.setImageResource(R.id.item_icon, R.mipmap.tran_in_icon);
            helper.setText(R.id.item_name, "充值");
            helper.setText(R.id.tran_price, "+" + item.getFee());
        } else if ("2".equals(item.getTrantype())) {
            helper.setImageResource(R.id.item_icon, R.mipmap.tran_cast_icon);
            helper.setText(R.id.item_name, "消费");
        } else if ("3".equals(item.getTrantype())) {
            helper.setImageResource(R.id.item_icon, R.mipmap.tran_out_icon);
            helper.setText(R.id.item_name, "提现");
        } else if ("4".equals(item.getTrantype())) {
            helper.setImageResource(R.id.item_icon, R.mipmap.tran_dashang_icon);
            helper.setText(R.id.item_name, "打赏");
        } else if ("5".equals(item.getTrantype())) {
            helper.setImageResource(R.id.item_icon, R.mipmap.tran_shoushang_icon);
            helper.setText(R.id.item_name, "受赏");
            helper.setText(R.id.tran_price, "+" + item.getFee());
        }
        helper.setText(R.id.item_date, item.getStarttime());
    }
}
