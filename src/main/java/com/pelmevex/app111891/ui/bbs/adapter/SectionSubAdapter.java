/*
 * Shows each SubBean as a single row from the section_sub_adapter layout, setting only its name
 * into textSub. The constructor also keeps the context and the list object it was given.
 */
package com.pelmevex.app111891.ui.bbs.adapter;

import android.content.Context;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.ui.bbs.bean.SectionListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SectionSubAdapter extends BaseQuickAdapter<SectionListBean.SubBean, BaseViewHolder> {

    private Context context;
    private List<SectionListBean.SubBean> arrayBean = new ArrayList<>();

    public SectionSubAdapter(Context context, List<SectionListBean.SubBean> bean) {
        super(R.layout.section_sub_adapter, bean);
        this.context = context;
        // arrayBean refers to the caller's list object itself, not a copy.
        arrayBean = bean;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final SectionListBean.SubBean bean) {
        helper.setText(R.id.textSub, bean.getName());
    }

}
