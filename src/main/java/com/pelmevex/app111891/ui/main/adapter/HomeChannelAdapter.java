/*
 * Binds Mods items as home channel cells with a name, icon and an optional flag badge. The
 * one-argument constructor uses channel_item_ten and, when given true, swaps each badge for its
 * "10" variant; the no-argument one uses channel_item with isTen false. Tapping a cell passes its
 * Mods to SkipUtil.jump.
 */
package com.pelmevex.app111891.ui.main.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.bean.Mods;
import com.pelmevex.app111891.utils.SkipUtil;
import com.pelmevex.common.commonutils.ImageLoaderUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class HomeChannelAdapter extends BaseQuickAdapter<Mods, BaseViewHolder> {
    /**
     * Set only by the one-argument constructor and stays false otherwise.
     */
    private boolean isTen;
    public HomeChannelAdapter(boolean isTen) {
        super(R.layout.channel_item_ten);
        this.isTen=isTen;
    }
    public HomeChannelAdapter() {
        super(R.layout.channel_item);

    }

    @Override
    protected void convert(BaseViewHolder helper, Mods item) {
        ImageView iv_label = helper.getView(R.id.iv_label);

        // Each known flag shows the badge with the plain icon, which the "10" icon replaces when
        // isTen is set; "no" hides it. Any other flag, null included, leaves visibility as the
        // layout or the reused row had it.
        if (TextUtils.equals(item.getFlag(),"hot")){
            iv_label.setVisibility(View.VISIBLE);
            iv_label.setImageResource(R.mipmap.icon_hot);
            if (isTen){
                iv_label.setImageResource(R.mipmap.icon_hot10);
            }
        }else if (TextUtils.equals(item.getFlag(),"new")){
            iv_label.setVisibility(View.VISIBLE);
            iv_label.setImageResource(R.mipmap.icon_new);
            if (isTen){
                iv_label.setImageResource(R.mipmap.icon_new10);
            }

        } else if (TextUtils.equals(item.getFlag(),"xin")){
            iv_label.setVisibility(View.VISIBLE);
            iv_label.setImageResource(R.mipmap.icon_newest);
            if (isTen){
                iv_label.setImageResource(R.mipmap.icon_newest10);
            }
        } else if (TextUtils.equals(item.getFlag(),"re")){
            iv_label.setVisibility(View.VISIBLE);
            iv_label.setImageResource(R.mipmap.icon_re);
            if (isTen){
                iv_label.setImageResource(R.mipmap.icon_re10);
            }
        }else if (TextUtils.equals(item.getFlag(),"no")){
            iv_label.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_channel,item.getName());
        ImageLoaderUtils.display(mContext, helper.getView(R.id.iv_channel),item.getIcon());
        // Runs on every bind, and each call replaces the previous listener. The item is looked up
        // by the clicked position, so all cells share one behavior.
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SkipUtil.jump(mContext,getData().get(position));
            }
        });
    }


}
