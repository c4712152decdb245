/*
 * Binds a nearby person to a row: avatar, name, signature, an optional distance and an optional
 * follow button. The follow button sends a follow request through the presenter together with the
 * row's position. The chat button opens a chat with that person.
 */
package com.pelmevex.app111891.ui.person.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.bean.NearPersonListBean;
import com.pelmevex.app111891.ui.nim.NimUtil;
import com.pelmevex.app111891.ui.person.presenter.PersonNearbyPresenter;
import com.pelmevex.app111891.utils.BaseUtil;
import com.pelmevex.app111891.utils.WwyUtil;
import com.pelmevex.common.commonutils.ImageLoaderUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NearbyPersonAdapter extends BaseQuickAdapter<NearPersonListBean.NearPersonBean, BaseViewHolder> {

    Context context;
    /**
     * Receives follow requests triggered from the rows.
     */
    PersonNearbyPresenter mPresenter;

    public NearbyPersonAdapter(Context context, List<NearPersonListBean.NearPersonBean> data, PersonNearbyPresenter mPresenter) {
        super(R.layout.item_nearby_person, data);
        this.context = context;
        this.mPresenter = mPresenter;
    }

    @Override
    protected void convert(BaseViewHolder helper, final NearPersonListBean.NearPersonBean item) {
        ImageView iv_chat = helper.getView(R.id.iv_chat);
        final ImageView iv_attention = helper.getView(R.id.iv_attention);
        // Distance is an integer number of metres held in a string. From 1000 up it is shown in
        // whole kilometres by integer division, so "2500" becomes "2千米以内" while "800" becomes
        // "800米以内".
        if (item.getDistance() != null) {
            helper.getView(R.id.iv_coordinate).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_distance).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_distance, Integer.parseInt(item.getDistance()) >= 1000 ? Integer.parseInt(item.getDistance()) / 1000 + "千米以内" : item.getDistance() + "米以内");
        }
        // An isfollow value of "1" shows the dark icon on a transparent background. Any other
        // non-null value shows the red icon on the theme end colour.
        if (item.getIsfollow() != null) {
            iv_attention.setVisibility(View.VISIBLE);
            if (item.getIsfollow().equals("1")) {
                iv_attention.setImageResource(R.mipmap.icon_person_dark);
                iv_attention.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
            } else {
                ((ImageView) helper.getView(R.id.iv_attention)).setImageResource(R.mipmap.icon_person_red);
                iv_attention.setBackgroundColor(BaseUtil.getEndColor_int());
            }
            helper.addOnClickListener(R.id.iv_attention);
            iv_attention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The request data is built from the person's uid and sent together with the
                    // row's position.
                    String attentionData = WwyUtil.setAttentionData(item.getUid());
                    mPresenter.lodeAttentionDataRequest(attentionData, getPosition(item));
                }
            });
        }

        helper
                .setText(R.id.tv_nickname, item.getUsername())
                .setText(R.id.tv_signature, item.getSightml())
                .addOnClickListener(R.id.iv_chat);

        ImageLoaderUtils.displayCircle(context, helper.getView(R.id.iv_user), item.getAvatar());
        // Tapping chat passes the person's uid, name and avatar to the chat screen. The chat
        // button always gets the theme end colour as its background.
        iv_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NimUtil.toChatActivity(context, item.getUid(), item.getUsername(), item.getAvatar());
            }
        });
        iv_chat.setBackgroundColor(BaseUtil.getEndColor_int());
    }
}
