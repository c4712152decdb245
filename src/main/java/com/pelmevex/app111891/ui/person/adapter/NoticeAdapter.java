/*
 * Shows each notice's date line and note text in a row.
 */
package com.pelmevex.app111891.ui.person.adapter;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.ui.person.bean.NoticeBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class NoticeAdapter extends BaseQuickAdapter<NoticeBean.InfoBean, BaseViewHolder> {


    public NoticeAdapter() {
        super(R.layout.notice_adapter);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeBean.InfoBean bean) {
       helper.setText(R.id.textTime,bean.getDateline());
       helper.setText(R.id.textInfo,bean.getNote());
    }
}
