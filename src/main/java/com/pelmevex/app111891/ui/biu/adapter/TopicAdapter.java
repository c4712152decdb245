/*
 * Binds hot-topic entries to rows of the topic_item layout in one of two modes chosen by the
 * search flag. Browsing rows show participant and picture counts. Search rows are compact and may
 * instead offer adding a topic. A second flag decides whether tapping a row opens TopicActivity
 * with that row's title and id.
 */
package com.pelmevex.app111891.ui.biu.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.bean.HottopicInfo;
import com.pelmevex.app111891.ui.biu.activity.TopicActivity;
import com.pelmevex.app111891.utils.BaseUtil;
import com.pelmevex.common.commonutils.ImageLoaderUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class TopicAdapter extends BaseQuickAdapter<HottopicInfo, BaseViewHolder> {
    Context context;
    /**
     * When true, binding any row also installs an adapter-wide item click listener; when false no
     * listener is set here.
     */
    private boolean clable;
    private boolean issearch;

    public TopicAdapter(Context context, List<HottopicInfo> data, boolean clable, boolean issearch) {
        super(R.layout.topic_item, data);
        this.context = context;
        this.clable = clable;
        this.issearch = issearch;
    }

    public boolean isIssearch() {
        return issearch;
    }

    /**
     * Only rows bound after the change follow the new mode; rows already on screen keep their
     * layout until they are bound again.
     */
    public void setIssearch(boolean issearch) {
        this.issearch = issearch;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final HottopicInfo item) {
        // A title such as foo is shown as #foo#.
        helper.setText(R.id.tv_title, "#" + item.getTitle() + "#");
        if (!issearch) {
            helper.setText(R.id.tv_person, item.getInvolcount()).
                    setText(R.id.tv_amount, item.getPiccount());
            TextView tv_person = helper.getView(R.id.tv_person);
            tv_person.setTextColor(BaseUtil.getEndColor_int());
            // Set explicitly because a recycled row may come from search mode, where this block
            // was hidden.
            helper.getView(R.id.ll_noSearch).setVisibility(View.VISIBLE);
            ImageLoaderUtils.displayRoundedCorners(context, (ImageView) helper.getView(R.id.iv_cover), item.getListimg());
        } else {
            helper.getView(R.id.ll_noSearch).setVisibility(View.GONE);
            ImageLoaderUtils.displayRoundedCorners(context, (ImageView) helper.getView(R.id.iv_cover), item.getListimg());
            // an involcount of "-1" marks the entry that offers adding a topic
            if(item.getInvolcount()!=null&&item.getInvolcount().equals("-1")){
                helper.getView(R.id.tv_addTopic).setVisibility(View.VISIBLE);
                // Overwrites the cover just requested from getListimg with a bundled icon, rounded
                // with a 12-pixel corner radius and no margin.
                Glide.with(context)
                        .load(R.mipmap.wfx_typeicon)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)// 设置图片存取策略
                        .error(R.drawable.ic_empty_picture)//默认错误的图片
                        .centerCrop()
                        .bitmapTransform(new RoundedCornersTransformation(Glide.get(context).getBitmapPool(), 12, 0))
                        .into((ImageView) helper.getView(R.id.iv_cover));

            }  else {
                // Hiding is needed for recycled rows that previously held the add-topic entry.
                helper.getView(R.id.tv_addTopic).setVisibility(View.GONE);
            }
        }

    if (clable) {
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Looks up the entry from the current data list at click time; mContext must be an
                // Activity for the cast to succeed.
                TopicActivity.startAction((Activity) mContext, getData().get(position).getTitle(), getData().get(position).getId());
            }
        });
    }

}
}
