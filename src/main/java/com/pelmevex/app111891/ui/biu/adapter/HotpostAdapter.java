/*
 * Binds a ranked list of hot posts: each row shows the poster's name and a rounded-corner image,
 * and the first three rows get a crown badge for their rank. Tapping a row opens BiuinfoActivity
 * with that post's content and id.
 */
package com.pelmevex.app111891.ui.biu.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.bean.HotpostInfo;
import com.pelmevex.app111891.ui.biu.activity.BiuinfoActivity;
import com.pelmevex.common.commonutils.ImageLoaderUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HotpostAdapter extends BaseQuickAdapter<HotpostInfo, BaseViewHolder> {


    public HotpostAdapter(List<HotpostInfo> data) {
        super(R.layout.item_biu_hostpost, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotpostInfo item) {
        helper.setText(R.id.tv_name, item.getUsername());
        ImageLoaderUtils.displayRoundedCorners2(mContext, (ImageView) helper.getView(R.id.iv_hostpost), item.getImg());
        ImageView iv_numer = helper.getView(R.id.iv_numer);
        int resId=0;
        // Rank comes from the row's adapter position, so positions 0, 1 and 2 get the three crown
        // icons and every later row keeps resId 0.
        switch (helper.getAdapterPosition()){
            case  0 :   resId =R.mipmap.icon_crown1;break;
            case  1 :   resId =R.mipmap.icon_crown2;break;
            case  2 :   resId =R.mipmap.icon_crown3;break;
        }
        Log.e("mosr",""+resId);
        if(resId!=0){
            iv_numer.setBackgroundResource(resId);
        }
        // Hiding the badge when resId is 0 matters for recycled rows, which would otherwise keep a
        // crown from an earlier top-three binding.
        iv_numer.setVisibility(resId!=0? View.VISIBLE:View.GONE);
        // The click listener belongs to the whole adapter; each bind installs one that reads the
        // tapped position's data from getData(), not the bound item.
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BiuinfoActivity.startAction((Activity) mContext, getData().get(position).getContent(), getData().get(position).getId());
            }
        });
    }
}
