/*
 * Binds live categories to cells showing an icon and the category name.
 */
package com.pelmevex.app111891.ui.live.adapter;

import android.text.TextUtils;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.bean.LiveTypeResBean;
import com.pelmevex.common.commonutils.ImageLoaderUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class LiveTypeAdapter extends BaseQuickAdapter<LiveTypeResBean.DataEntity.CataListEntity, BaseViewHolder> {

    public LiveTypeAdapter() {
        super(R.layout.item_live_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveTypeResBean.DataEntity.CataListEntity item) {


        // A null entry returns before binding, so the cell keeps what the recycled view last
        // showed.
        if (item == null)
            return;


        // A non-empty icon URL is loaded with toux2 as the loading and error image; otherwise the
        // category named 关注 (follow) gets the built-in follow icon.
        if (!TextUtils.isEmpty(item.getIcon())) {

            ImageLoaderUtils.display(mContext, helper.getView(R.id.img_icon), item.getIcon(), R.drawable.toux2, R.drawable.toux2);
        } else if ("关注".equals(item.getCataName())) {

            helper.setImageResource(R.id.img_icon, R.mipmap.icon_follow);
        } else {
            // Other categories without an icon show the placeholder, not a recycled view's image.
            helper.setImageResource(R.id.img_icon, R.drawable.toux2);
        }

        helper.setText(R.id.txt_name, item.getCataName());

    }
}
