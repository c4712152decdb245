/*
 * Binds each FindListBean row: an optional ad image that opens its target on tap, a grid of
 * built-in channels and a titled grid of floor channels. convert fetches the row's views and finds
 * the row's index in the adapter data. It then shows or hides each block depending on which parts
 * of the bean are non-null, and hands each grid's channel list to FindMouczModuleAdapter or
 * FindDefinedModuleAdapter. The row index and the ad decide whether a grid draws its closing
 * bottom line.
 */
package com.pelmevex.app111891.ui.main.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.bean.AdvBean;
import com.pelmevex.app111891.bean.FindBean;
import com.pelmevex.app111891.bean.FindListBean;
import com.pelmevex.app111891.utils.SkipUtil;
import com.pelmevex.app111891.widget.LineGridView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 发现界面快捷入口
 */
public class FindAdapter extends BaseQuickAdapter<FindListBean, BaseViewHolder> implements View.OnClickListener, View.OnLongClickListener {


    /**
     * Passes the row layout and list to BaseQuickAdapter, which inflates layoutResId for each row
     * and calls convert to fill it.
     */
    public FindAdapter(int layoutResId, List<FindListBean> mFindBeanList) {
        super(layoutResId, mFindBeanList);

    }

    public FindAdapter(List<FindListBean> mFindBeanList) {
        super(mFindBeanList);
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onLongClick(View v) {
        // Returning false leaves the long click unconsumed, so it is not treated as handled here.
        return false;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FindListBean mFindBean) {

        LineGridView mLineMGridView = baseViewHolder.getView(R.id.grv_find_mocuz_module);
        LineGridView mLineDGridView = baseViewHolder.getView(R.id.grv_find_defined_module);
        ImageView img_icon = baseViewHolder.getView(R.id.img_icon);
        TextView txt_module_name = baseViewHolder.getView(R.id.txt_module_name);
        View view_top = baseViewHolder.getView(R.id.view_top);
        View view_bottom = baseViewHolder.getView(R.id.view_bottom);

        final AdvBean.Adbean mAdvBean;
        // indexOf matches by equals and returns the first hit, so duplicate beans share the
        // earlier index. The value is only compared with the last index to decide the end bottom
        // line.
        final int postion = getData().indexOf(mFindBean);

        mAdvBean = mFindBean.getmAdvBean();

        // Glide loads only when an ad exists; with no ad the image view is hidden on the next line
        // instead.
        if (mAdvBean != null) {
            Glide.with(mContext)
                    .load(mAdvBean.getImage())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .crossFade()
                    .into(img_icon);
        }

        img_icon.setVisibility((mAdvBean != null) ? View.VISIBLE : View.GONE);
        // The listener is replaced on every bind so a reused view never keeps the previous row's
        // ad. A tap does nothing when there is no ad or its typedata is empty.
        img_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAdvBean != null && !TextUtils.isEmpty(mAdvBean.getTypedata())) {
                    SkipUtil.adsJump(mAdvBean, mContext,false);
                }
            }
        });

        if (mFindBean.getmMocuzChannel() != null) {
            mLineMGridView.setVisibility(View.VISIBLE);
            mLineMGridView.setmBorderLine(true);
            mLineMGridView.setmBottomLine(true);
            // The end line is drawn when this is the last row or when an ad with a non-empty image
            // exists. For example, with 3 rows the row at index 2 always gets it, and index 0 gets
            // it only if it has an ad image.
            mLineMGridView.setmEndBottomLine((getData().size() - 1) == postion || (mAdvBean != null && !TextUtils.isEmpty(mAdvBean.getImage())));
            mLineMGridView.setAdapter(new FindMouczModuleAdapter(mContext, mFindBean.getmMocuzChannel()));

            // These views may be shown again by the floor-channel block below, so the order of the
            // two blocks decides their final state.
            view_top.setVisibility(View.GONE);
            view_bottom.setVisibility(View.GONE);

        } else {
            // The module name is hidden here too, but the floor-channel block below shows it again
            // when it has channels.
            view_top.setVisibility(View.GONE);
            view_bottom.setVisibility(View.GONE);
            txt_module_name.setVisibility(View.GONE);
            mLineMGridView.setVisibility(View.GONE);
        }

        // Needs a non-null floor channel with a non-empty channel list; an empty list hides the
        // block just as null does.
        if (mFindBean.getmFloor_channel() != null && mFindBean.getmFloor_channel().getChannel() != null
                && mFindBean.getmFloor_channel().getChannel().size() > 0) {
            mLineDGridView.setVisibility(View.VISIBLE);
            FindBean.FloorChannelEntity mFloor_channel = mFindBean.getmFloor_channel();

            txt_module_name.setText(mFloor_channel.getName());

            view_top.setVisibility(View.VISIBLE);
            view_bottom.setVisibility(View.VISIBLE);
            txt_module_name.setVisibility(View.VISIBLE);

            mLineDGridView.setmBorderLine(true);
            mLineDGridView.setmBottomLine(true);
            // Unlike the built-in grid, the ad image plays no part here: only the last row draws
            // the end line.
            mLineDGridView.setmEndBottomLine((getData().size() - 1) == postion);
            mLineDGridView.setAdapter(new FindDefinedModuleAdapter(mContext, mFloor_channel.getChannel()));
        } else {
            view_top.setVisibility(View.GONE);
            view_bottom.setVisibility(View.GONE);
            txt_module_name.setVisibility(View.GONE);
            mLineDGridView.setVisibility(View.GONE);
        }


    }

}
