/*
 * Binds each Consumpbean to a consump_item row by writing its name and value into two text views;
 * the list given to the constructor becomes the adapter's data.
 */
package com.pelmevex.app111891.ui.wallet.adapter;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.ui.wallet.bean.Consumpbean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ConsumpAdapter extends BaseQuickAdapter<Consumpbean, BaseViewHolder> {
    public ConsumpAdapter(List<Consumpbean> data) {
        super(R.layout.consump_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Consumpbean item) {
        helper.setText(R.id.item_name, item.getName());
        helper.setText(R.id.item_value, item.getValue());
    }
}
