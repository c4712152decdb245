/*
 * Shows headline section entries and picks each row's layout from its picture count. One or two
 * pictures use the right-image layout; any other count uses the multi-image layout, which fills
 * its three image slots only when there are exactly 3. Tapping a row opens ThreadInfoActivity with
 * the entry's aid as "tid" and juheFlag set to true.
 */
package com.pelmevex.app111891.ui.main.adapter;

import android.content.Intent;
import android.view.View;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.ui.bbs.activity.ThreadInfoActivity;
import com.pelmevex.app111891.ui.bbs.bean.HeadLineBean;
import com.pelmevex.common.commonutils.ImageLoaderUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class HeadLineAdapter extends BaseQuickAdapter<HeadLineBean.DataBean.SectionBean, BaseViewHolder> {

    public HeadLineAdapter() {
        super(R.layout.head_line_adapter);
        // Registered once in the constructor; position indexes getData(), so it points at the
        // tapped entry.
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, ThreadInfoActivity.class);
                intent.putExtra("tid", getData().get(position).getAid());
                intent.putExtra("juheFlag", true);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, HeadLineBean.DataBean.SectionBean bean) {
        // getPics() must be non-null here. For example, 2 pictures give the right layout with "2
        // 图", while 0 or 4 pictures give the multi layout with all images hidden.
        if (bean.getPics().size() == 1 || bean.getPics().size() == 2) {
            helper.getView(R.id.head_multi).setVisibility(View.GONE);
            helper.getView(R.id.head_right).setVisibility(View.VISIBLE);
            setModeImageLeft(helper, bean);
        } else {
            helper.getView(R.id.head_multi).setVisibility(View.VISIBLE);
            helper.getView(R.id.head_right).setVisibility(View.GONE);
            setModeImageMulti(helper, bean);
        }


    }

    private void setModeImageMulti(BaseViewHolder helper, HeadLineBean.DataBean.SectionBean bean) {

        // The user strip is always hidden in this layout; the time field shows the reply count and
        // the views field shows cname.
        helper.getView(R.id.multi_layour_user).setVisibility(View.GONE);
        helper.setText(R.id.multi_text_title, bean.getSubject());
        helper.setText(R.id.multi_text_views, bean.getCname());
        helper.setText(R.id.multi_text_time,bean.getReplies()+" 评论");

        // All three slots are hidden first so a reused row whose entry lacks exactly 3 pictures
        // shows no stale images.
        helper.getView(R.id.multi_img_0).setVisibility(View.GONE);
        helper.getView(R.id.multi_img_1).setVisibility(View.GONE);
        helper.getView(R.id.multi_img_2).setVisibility(View.GONE);
        if (bean.getPics().size() == 3) {
            helper.getView(R.id.multi_img_0).setVisibility(View.VISIBLE);
            helper.getView(R.id.multi_img_1).setVisibility(View.VISIBLE);
            helper.getView(R.id.multi_img_2).setVisibility(View.VISIBLE);
            ImageLoaderUtils.displayRoundedCorners2(mContext, helper.getView(R.id.multi_img_0), bean.getPics().get(0).getUrl());
            ImageLoaderUtils.displayRoundedCorners2(mContext, helper.getView(R.id.multi_img_1), bean.getPics().get(1).getUrl());
            ImageLoaderUtils.displayRoundedCorners2(mContext, helper.getView(R.id.multi_img_2), bean.getPics().get(2).getUrl());
        }
    }

    private void setModeImageLeft(BaseViewHolder helper, HeadLineBean.DataBean.SectionBean bean) {
        helper.setText(R.id.right_text_title, bean.getSubject());
        helper.setText(R.id.right_text_time, bean.getReplies() + " 评论");
        helper.setText(R.id.right_text_views, bean.getCname());
        // The label shows how many pictures there are, but only the first is loaded.
        helper.setText(R.id.right_text_count, bean.getPics().size() + " 图");
        ImageLoaderUtils.displayRoundedCorners2(mContext, helper.getView(R.id.right_image_pic), bean.getPics().get(0).getUrl());

    }
}
