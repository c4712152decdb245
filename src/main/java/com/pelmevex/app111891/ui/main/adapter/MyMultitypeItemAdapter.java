/*
 * Hands Newslist_Bean items to BaseMultiItemQuickAdapter; convert binds nothing, so each row shows
 * only its layout's default content.
 */
package com.pelmevex.app111891.ui.main.adapter;

import com.pelmevex.app111891.bean.BootBean;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyMultitypeItemAdapter extends BaseMultiItemQuickAdapter<BootBean.Newslist_Bean,
        BaseViewHolder> {

    public MyMultitypeItemAdapter(List<BootBean.Newslist_Bean> data) {
        super(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BootBean.Newslist_Bean item) {
    }
}
