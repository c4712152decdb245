/*
 * Binds reward records to list rows. Each row shows a circular avatar, the username, a formatted
 * date, and the reward amount with an icon that depends on the reward type. Tapping the avatar
 * opens that user's profile screen.
 */
package com.pelmevex.app111891.ui.bbs.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.bean.RewardListResponse;
import com.pelmevex.app111891.ui.person.activity.OtherInfoActivity;
import com.pelmevex.app111891.utils.BaseUtil;
import com.pelmevex.common.commonutils.ImageLoaderUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;


public class RewardListAdapter extends BaseQuickAdapter<RewardListResponse.ListEntity, BaseViewHolder> {


    public RewardListAdapter( List<RewardListResponse.ListEntity> data) {
        super(R.layout.item_reward_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final RewardListResponse.ListEntity item) {


        ImageView img_avatar = helper.getView(R.id.img_avatar);

        // The avatar is loaded as a circle.
        ImageLoaderUtils.displayCircle(mContext,img_avatar,item.getAvatar());

        helper.setText(R.id.txt_username,item.getUsername());
        // The raw timestamp is converted to display text by BaseUtil.stampToDate.
        helper.setText(R.id.txt_date, BaseUtil.stampToDate( item.getDate()));


        TextView txt_sum = helper.getView(R.id.txt_sum);
        txt_sum.setText(item.getScore());

        Drawable mDrawable;

        // Calling equals on the literal means a null score_name falls to the points icon instead
        // of throwing; only the exact "红包" name gets the cash icon.
        if ("红包".equals(item.getScore_name())) {
            mDrawable = mContext.getResources().getDrawable(R.mipmap.icon_cash);
        } else {
            mDrawable = mContext.getResources().getDrawable(R.mipmap.icon_points);
        }

        // setCompoundDrawables does not size the drawable, so its bounds are set to its intrinsic
        // size first, or it would draw with empty bounds.
        mDrawable.setBounds(0, 0, mDrawable.getIntrinsicWidth(), mDrawable.getIntrinsicHeight());
        txt_sum.setCompoundDrawables(mDrawable, null, null, null);

        img_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OtherInfoActivity.class);
                // The profile screen receives the rewarding user's ruid under the "uid" key.
                intent.putExtra("uid", item.getRuid());
                mContext.startActivity(intent);

            }
        });

    }
}
