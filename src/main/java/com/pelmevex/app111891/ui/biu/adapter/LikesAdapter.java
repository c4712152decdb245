/*
 * Binds a list of users who liked something: each row shows name, signature and a round avatar.
 * The type string set through setType picks the mode: "juhe" rows use the item's own avatar URL,
 * hide the arrow and open nothing on tap. Other rows build the avatar from the user id through
 * BaseUtil.getHeadurl, show the arrow and, after a login check, open that user's profile.
 */
package com.pelmevex.app111891.ui.biu.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.app.AppApplication;
import com.pelmevex.app111891.bean.LikePersonsBean;
import com.pelmevex.app111891.ui.person.activity.OtherInfoActivity;
import com.pelmevex.app111891.utils.BaseUtil;
import com.pelmevex.common.commonutils.ImageLoaderUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class LikesAdapter extends BaseQuickAdapter<LikePersonsBean.LikesBean, BaseViewHolder> {
    Context context;

    public LikesAdapter(Context context) {
        super(R.layout.like_persons_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final LikePersonsBean.LikesBean item) {
        helper.setText(R.id.textName, item.getUsername());
        helper.setText(R.id.textSign, item.getSignature());
        // TextUtils.equals is null-safe, so while type is still null every row takes the
        // non-"juhe" branch.
        if (TextUtils.equals(type, "juhe")) {
            helper.getView(R.id.imageArrow).setVisibility(View.GONE);
            ImageLoaderUtils.displayCircle(context, (ImageView) helper.getView(R.id.imageUser), item.getAvatar());
        } else {
            helper.getView(R.id.imageArrow).setVisibility(View.VISIBLE);
            ImageLoaderUtils.displayCircle(context, (ImageView) helper.getView(R.id.imageUser), BaseUtil.getHeadurl(item.getUid()));
        }
        helper.getView(R.id.card_like_person).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap does nothing unless BaseUtil.checkLogin passes, and tapping the signed-in
                // user's own row is ignored too.
                if (BaseUtil.checkLogin(mContext)) {
                    if (!TextUtils.equals(type, "juhe")) {
                        if (!TextUtils.equals(item.getUid(), AppApplication.getUserItem().getUid())) {
                            //查看用户信息
                            Intent intent = new Intent(context, OtherInfoActivity.class);
                            intent.putExtra("uid", item.getUid());
                            context.startActivity(intent);
                        }
                    }
                }

            }
        });
    }


    /**
     * Only rows bound after this call use the new type; rows already on screen keep their mode
     * until they are bound again.
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * Stays null until setType is called.
     */
    private String type;
}
