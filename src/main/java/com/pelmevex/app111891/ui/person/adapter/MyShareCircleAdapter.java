/*
 * Binds a user's shared posts as a timeline grouped by day and year. For each row, the adapter
 * compares its create_time with the previous row's to decide whether to show a day header or a
 * dashed connector, and whether to show a year header. The row then shows the date parts, the
 * picture count, the time, the message and the first thumbnail.
 */
package com.pelmevex.app111891.ui.person.adapter;

import android.content.Context;
import android.view.View;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.bean.WfxlistBean;
import com.pelmevex.common.commonutils.ImageLoaderUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyShareCircleAdapter extends BaseQuickAdapter<WfxlistBean, BaseViewHolder> {

    Context context;

    public MyShareCircleAdapter(Context context, List<WfxlistBean> data) {
        super(R.layout.item_share_circle, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, WfxlistBean item) {
        // A row starts a new day group when it is the first row or when its create_time string
        // differs from the previous row's. A new group shows the time header and spacer; a
        // continuing row hides them and shows the dashed connector instead.
        if (getPosition(item) == 0) {
            helper.getView(R.id.ll_biu_time).setVisibility(View.VISIBLE);
            helper.getView(R.id.view_space_between).setVisibility(View.VISIBLE);
            helper.getView(R.id.dashview_line).setVisibility(View.GONE);
        } else if (getItem(getPosition(item)).getCreate_time().equals(getItem(getPosition(item) - 1).getCreate_time())) {
            helper.getView(R.id.ll_biu_time).setVisibility(View.GONE);
            helper.getView(R.id.view_space_between).setVisibility(View.GONE);
            helper.getView(R.id.dashview_line).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.ll_biu_time).setVisibility(View.VISIBLE);
            helper.getView(R.id.view_space_between).setVisibility(View.VISIBLE);
            helper.getView(R.id.dashview_line).setVisibility(View.GONE);
        }

        // The year header appears only when the year part, the text before the first dash, changes
        // from the previous row. The first row never shows it.
        if (getPosition(item) == 0) {
            helper.getView(R.id.ll_biu_year).setVisibility(View.GONE);
        } else if (getItem(getPosition(item)).getCreate_time().split("-")[0]
                .equals(getItem(getPosition(item) - 1).getCreate_time().split("-")[0])) {
            helper.getView(R.id.ll_biu_year).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.ll_biu_year).setVisibility(View.VISIBLE);
        }
        // create_time is split on dashes into year, month and day, so it must have at least three
        // parts. The picture count label is the sort list's size plus "图". A card click is passed
        // to the adapter's child-click listener.
        helper
                .setText(R.id.tv_biu_year, item.getCreate_time().split("-")[0])
                .setText(R.id.tv_biu_month, item.getCreate_time().split("-")[1] + "月")
                .setText(R.id.tv_biu_day, item.getCreate_time().split("-")[2])
                .setText(R.id.tv_image_size, item.getSortlist().size() + "图")
                .setText(R.id.tv_biu_time, item.getShowtime())
                .setText(R.id.tv_biu_title, item.getMessage())
                .addOnClickListener(R.id.AutoCardView);

        // A post without pictures loads no thumbnail.
        if (item.getSortlist().size() > 0) {
            ImageLoaderUtils.display(context, helper.getView(R.id.iv_biu), item.getSortlist().get(0).getThumb());
        }
    }
}
