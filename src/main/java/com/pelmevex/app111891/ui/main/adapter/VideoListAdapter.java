/*
 * Binds video rows. Each row's inline player gets its source, and a thumbnail from the first
 * image, plus text for title, popularity, show time and length. Tapping a row opens
 * VideoInfoActivity with the item's cid and the row player's playback position.
 */
package com.pelmevex.app111891.ui.main.adapter;

import android.content.Intent;
import android.view.View;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.ui.bbs.bean.VideoListBean;
import com.pelmevex.app111891.ui.main.activity.VideoInfoActivity;
import com.pelmevex.common.commonutils.ImageLoaderUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * 视频列表adpater
 */

public class VideoListAdapter  extends BaseQuickAdapter<VideoListBean.Data.videoList,BaseViewHolder>{

    public VideoListAdapter(){
        super(R.layout.video_list_adpater);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder,VideoListBean.Data.videoList bean) {
        final JCVideoPlayerStandard jcVideoPlayerStandard = viewHolder.getView(R.id.list_jcvideo);
        // The bean's extra value is the player source, in list layout mode.
        jcVideoPlayerStandard.setUp(bean.getExtra(),JCVideoPlayerStandard.SCREEN_LAYOUT_LIST);
        // Only the first image is used, so each item needs a non-empty image list.
        ImageLoaderUtils.displayVideoImage2(mContext, jcVideoPlayerStandard.thumbImageView,bean.getImg().get(0));
        viewHolder.setText(R.id.list_video_title,bean.getTitle());
        viewHolder.setText(R.id.list_video_count,bean.getPopularity());
        viewHolder.setText(R.id.list_video_time,bean.getShowtime());
        viewHolder.setText(R.id.list_video_lenth,bean.getPlay_time());
        // Binding any row replaces the adapter-wide item click listener, so the player is looked
        // up in the clicked row.
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext,VideoInfoActivity.class);
                // The detail screen receives the cid under the "aid" key, read by position from
                // the adapter's current data.
                intent.putExtra("aid",getData().get(position).getCid());
                // Hands over the row player's current playback position from the clicked row's own
                // player view.
                intent.putExtra("position",((JCVideoPlayerStandard) view.findViewById(R.id.list_jcvideo)).getCurrentPositionWhenPlaying());
                mContext.startActivity(intent);
            }
        });
    }
}
