/*
 * Renders system messages in sys_msg rows with a description, a title and a relative age, and
 * passes a tapped message's custom content string to SkipUtil.checkClick. The click handler reads
 * getData() at tap time, so it always sees the adapter's current list.
 */
package com.pelmevex.app111891.ui.person.adapter;

import android.view.View;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.greendao.Entity.SystemMsgBean;
import com.pelmevex.app111891.utils.SkipUtil;
import com.pelmevex.app111891.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SysMsgAdapter extends BaseQuickAdapter<SystemMsgBean, BaseViewHolder> {
    public SysMsgAdapter(final List<SystemMsgBean> bean) {
        super(R.layout.sys_msg, bean);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SystemMsgBean item = getData().get(position);
                SkipUtil.checkClick(mContext,item.getCustomContentString());
            }
        });
    }


    @Override
    protected void convert(BaseViewHolder helper, SystemMsgBean item) {
        helper.setText(R.id.textInfo, item.getDescription());
        // test3 becomes the title unless StringUtils.isBlank reports it blank; in that case the
        // description fills both text views.
        if (StringUtils.isBlank(item.getTest3())) {
            helper.setText(R.id.textTitle, item.getDescription());
        } else {
            helper.setText(R.id.textTitle,item.getTest3());
        }
        String time;
        // The stored time is taken as epoch seconds, and the difference is cast to int before
        // dividing, so 7,300 seconds ago gives 121 minutes. A non-numeric time makes parseLong
        // throw.
        int minuteAgo = (int) (System.currentTimeMillis() / 1000L - Long.parseLong(item.getTime())) / 60;
        // Exactly 60 minutes still shows minutes, 121 minutes gives 121/60 = 2 hours, and 1,441
        // minutes gives 1,441/60/24 = 1 day.
        if (minuteAgo <= 60) {
            time = minuteAgo + "分钟之前";
        } else if (60 <= minuteAgo && minuteAgo <= 1440) {
            time = minuteAgo / 60 + "小时之前";
        } else {
            time = minuteAgo / 60 / 24 + "天之前";
        }

        // Any difference between -59 and 59 seconds truncates to 0 minutes and shows the just-now
        // text instead.
        if ("0分钟之前".equals(time)) {
            time = "刚刚";
        }

        helper.setText(R.id.textTime, time);
    }
}
