/*
 * Binds forum thread rows, choosing one of three row layouts for each item: a left-thumbnail
 * layout when an ordinary thread has one or two pictures, a three-picture layout for other
 * ordinary threads, and an ad layout when the ad type is "adv". The click listener set in the
 * constructor opens the thread detail screen for ordinary threads and hands ad data to
 * SkipUtil.adsJump for "adv" items. The order string fixed at construction decides whether thread
 * rows show the last-post time or the post time. Tapping an avatar opens that author's profile
 * unless the uid matches the signed-in user.
 */
package com.pelmevex.app111891.ui.bbs.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.app.AppApplication;
import com.pelmevex.app111891.ui.bbs.activity.ThreadInfoActivity;
import com.pelmevex.app111891.ui.bbs.bean.BbsIndexBean;
import com.pelmevex.app111891.ui.person.activity.OtherInfoActivity;
import com.pelmevex.app111891.utils.BaseUtil;
import com.pelmevex.app111891.utils.SkipUtil;
import com.pelmevex.app111891.widget.LevelView;
import com.pelmevex.common.commonutils.ImageLoaderUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class BbsThreadAdapter extends BaseQuickAdapter<BbsIndexBean.SectionBean, BaseViewHolder> {

    /**
     * Compared with "lastpost" in both thread layouts. Any other value, including null, makes rows
     * show getTime() instead.
     */
    private String order;

    public BbsThreadAdapter(String order) {
        super(R.layout.bbs_thread_adapter);
        this.order = order;
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An empty ad type marks an ordinary thread, which opens with its tid and
                // deleteFlag set to true. An ad type other than "adv" makes the click do nothing.
                if (BaseUtil.isEmpty(getData().get(position).getAdtype())) {
                    Intent intent = new Intent(mContext, ThreadInfoActivity.class);
                    intent.putExtra("tid", getData().get(position).getTid());
                    intent.putExtra("deleteFlag", true);
                    mContext.startActivity(intent);
                } else {
                    if (TextUtils.equals(getData().get(position).getAdtype(), "adv")) {
                        SkipUtil.adsJump(getData().get(position).getAdvean(), mContext, false);
                    }
                }
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, final BbsIndexBean.SectionBean bean) {
        if (BaseUtil.isEmpty(bean.getAdtype())) {
            // Example: with 2 pictures the left layout is used and shows only the first one. With
            // 0, 3 or 4 pictures the multi layout is used, and it fills its image slots only when
            // there are exactly 3.
            if (bean.getPics().size() == 1 || bean.getPics().size() == 2) {
                helper.getView(R.id.bbs_image_multi).setVisibility(View.GONE);
                helper.getView(R.id.bbs_image_left).setVisibility(View.VISIBLE);
                helper.getView(R.id.bbs_mode_ad).setVisibility(View.GONE);

                setModeImageLeft(helper, bean);
            } else {
                helper.getView(R.id.bbs_image_multi).setVisibility(View.VISIBLE);
                helper.getView(R.id.bbs_image_left).setVisibility(View.GONE);
                helper.getView(R.id.bbs_mode_ad).setVisibility(View.GONE);

                setModeImageMulti(helper, bean);
            }
        } else {
            if (TextUtils.equals(bean.getAdtype(), "adv")) {
                helper.getView(R.id.bbs_image_multi).setVisibility(View.GONE);
                helper.getView(R.id.bbs_image_left).setVisibility(View.GONE);
                helper.getView(R.id.bbs_mode_ad).setVisibility(View.VISIBLE);

                setModeAd(helper, bean);
            }
        }

        // Both avatar listeners are attached on every bind, whichever layout is visible, so a
        // reused row always captures the bean it now shows.
        helper.getView(R.id.left_image_user).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping your own avatar does nothing.
                if (!TextUtils.equals(bean.getUid(), AppApplication.getUserItem().getUid())) {
                    Intent intent = new Intent(mContext, OtherInfoActivity.class);
                    intent.putExtra("uid", bean.getUid());
                    mContext.startActivity(intent);
                }
            }
        });

        helper.getView(R.id.multi_image_user).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.equals(bean.getUid(), AppApplication.getUserItem().getUid())) {
                    Intent intent = new Intent(mContext, OtherInfoActivity.class);
                    intent.putExtra("uid", bean.getUid());
                    mContext.startActivity(intent);
                }
            }
        });
    }

    private void setModeImageMulti(BaseViewHolder helper, BbsIndexBean.SectionBean bean) {
        LevelView multi_level_view = helper.getView(R.id.multi_level_view);
        helper.setText(R.id.multi_text_title, bean.getSubject());
        helper.setText(R.id.multi_text_views, "阅读 " + bean.getViews());
        // An empty author shows as anonymous: a fixed label, no level badge, and the default
        // avatar in place of the user's.
        if (BaseUtil.isEmpty(bean.getAuthor())) {
            helper.setText(R.id.multi_text_name, "匿名");
            multi_level_view.setVisibility(View.GONE);
            ImageLoaderUtils.displayCircle(mContext, (ImageView) helper.getView(R.id.multi_image_user), bean.getDefault_avatar());
        } else {
            helper.setText(R.id.multi_text_name, bean.getAuthor());
            multi_level_view.setVisibility(View.VISIBLE);
            multi_level_view.setData(bean.getUsergroup());
            ImageLoaderUtils.displayCircle(mContext, (ImageView) helper.getView(R.id.multi_image_user), bean.getAvatar());

        }
        if (TextUtils.equals(order, "lastpost")) {
            helper.setText(R.id.multi_text_time, bean.getLastpost());
        } else {
            helper.setText(R.id.multi_text_time, bean.getTime());
        }


        // All three slots are hidden first because a reused row may still have them visible. For
        // example, an item with 0 or 4 pictures leaves the slots hidden.
        helper.getView(R.id.multi_img_0).setVisibility(View.GONE);
        helper.getView(R.id.multi_img_1).setVisibility(View.GONE);
        helper.getView(R.id.multi_img_2).setVisibility(View.GONE);
        if (bean.getPics().size() == 3) {
            helper.getView(R.id.multi_img_0).setVisibility(View.VISIBLE);
            helper.getView(R.id.multi_img_1).setVisibility(View.VISIBLE);
            helper.getView(R.id.multi_img_2).setVisibility(View.VISIBLE);
            ImageLoaderUtils.displayRoundedCorners2(mContext, (ImageView) helper.getView(R.id.multi_img_0), bean.getPics().get(0));
            ImageLoaderUtils.displayRoundedCorners2(mContext, (ImageView) helper.getView(R.id.multi_img_1), bean.getPics().get(1));
            ImageLoaderUtils.displayRoundedCorners2(mContext, (ImageView) helper.getView(R.id.multi_img_2), bean.getPics().get(2));
        }
    }

    private void setModeImageLeft(BaseViewHolder helper, BbsIndexBean.SectionBean bean) {
        LevelView left_level_view = helper.getView(R.id.left_level_view);
        helper.setText(R.id.left_text_title, bean.getSubject());
        helper.setText(R.id.left_text_views, "阅读 " + bean.getViews());
        // Only the first picture is shown. convert calls this only when there are 1 or 2 pictures,
        // so get(0) always exists.
        ImageLoaderUtils.displayRoundedCorners2(mContext, (ImageView) helper.getView(R.id.left_image_pic), bean.getPics().get(0));
        if (BaseUtil.isEmpty(bean.getAuthor())) {
            helper.setText(R.id.left_text_name, "匿名");
            left_level_view.setVisibility(View.GONE);
            ImageLoaderUtils.displayCircle(mContext, (ImageView) helper.getView(R.id.left_image_user), bean.getDefault_avatar());
        } else {
            helper.setText(R.id.left_text_name, bean.getAuthor());
            left_level_view.setVisibility(View.VISIBLE);
            left_level_view.setData(bean.getUsergroup());
            ImageLoaderUtils.displayCircle(mContext, (ImageView) helper.getView(R.id.left_image_user), bean.getAvatar());
        }
        if (TextUtils.equals(order, "lastpost")) {
            helper.setText(R.id.left_text_time, bean.getLastpost());
        } else {
            helper.setText(R.id.left_text_time, bean.getTime());
        }
    }

    private void setModeAd(final BaseViewHolder helper, BbsIndexBean.SectionBean bean) {
        // The bitmap is loaded at its original size so its real width and height can size the view
        // once the asynchronous load finishes.
        Glide.with(mContext).load(bean.getAdvean().getImage()).asBitmap().into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                int imageWidth = resource.getWidth();
                int imageHeight = resource.getHeight();
                // The height keeps the image's aspect ratio. Example: if the width comes out as
                // 960 and the image is 1200x600, then height = 960*600/1200 = 480. Multiplying
                // before dividing keeps integer precision.
                int width = (int) BaseUtil.AutoPX(960, mContext);
                int height = width * imageHeight / imageWidth;
                // The existing layout params object is edited in place, and the bitmap is set
                // after it.
                ViewGroup.LayoutParams para = helper.getView(R.id.ad_image_pic).getLayoutParams();
                para.height = height;
                para.width = width;
                ((ImageView) helper.getView(R.id.ad_image_pic)).setImageBitmap(resource);
            }
        });

        // The title is set right away, while the picture arrives later in the Glide callback.
        helper.setText(R.id.ad_text_title, bean.getAdvean().getTitle());
    }

}
