/*
 * Shows sort choices as pill-style labels, with the selected state kept in isselected, keyed by
 * list position. initHash rebuilds the whole map from a list of selected positions and refreshes
 * every row. convert then looks up each item's position to choose the pressed or normal background
 * and text colour.
 */
package com.pelmevex.app111891.ui.bbs.adapter;

import android.content.Context;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.ui.bbs.bean.SectionListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class SortCheckAdapter extends BaseQuickAdapter<SectionListBean.SortBean.DataBean.ChoicesBean, BaseViewHolder> {
    private HashMap<Integer, Boolean> isselected = new HashMap<>();
    private List<SectionListBean.SortBean.DataBean.ChoicesBean> arrayChoices = new ArrayList<>();
    private Context context;

    public SortCheckAdapter(Context context, List<SectionListBean.SortBean.DataBean.ChoicesBean> bean) {
        super(R.layout.sort_radio_adapter, bean);
        this.context = context;
        arrayChoices = bean;
        // Position 0 starts out selected. For example, with three choices the map becomes {0:
        // true, 1: false, 2: false}.
        initHash(new ArrayList<Integer>(Arrays.asList(0)));
    }

    @Override
    protected void convert(BaseViewHolder helper, SectionListBean.SortBean.DataBean.ChoicesBean bean) {
        helper.setText(R.id.radioSort, bean.getFieldname());
        // The position comes from indexOf, which uses equals. So if two choices are equal, both
        // rows show the state of the first one.
        if (isselected.get(getData().indexOf(bean))) {
            helper.getView(R.id.radioSort).setBackgroundResource(R.drawable.cycle_sort_pressed);
            helper.setTextColor(R.id.radioSort, context.getResources().getColor(R.color.bg_white));
        } else {
            helper.getView(R.id.radioSort).setBackgroundResource(R.drawable.cycle_sort_normal);
            helper.setTextColor(R.id.radioSort, context.getResources().getColor(R.color.gray_4C));
        }
    }

    /**
     * Every position from 0 to arrayChoices.size() - 1 is set to true if it is in the list and
     * false otherwise. Entries in the list that fall outside this range are ignored.
     * notifyDataSetChanged then rebinds all rows so they show the new state.
     */
    public void initHash(ArrayList<Integer> list) {
        for (int i = 0; i < arrayChoices.size(); i++) {
            if (list.contains(i)) {
                isselected.put(i, true);
            } else {
                isselected.put(i, false);
            }
        }
        notifyDataSetChanged();
    }
}
