/*
 * Binds each row of a section list to one of six blocks inside a single row layout: a
 * three-picture or left-picture block for template "7", a multi or single block for template "8",
 * a single block for template "9", and an ad block when adtype is "adv". convert reads adtype,
 * template and the picture count, sets the visibility of all six blocks so a recycled row shows
 * only the chosen one, and then calls the fill method for that block. The click listener set in
 * the constructor follows the same split: an empty adtype opens ThreadInfoActivity for the row's
 * tid, and "adv" goes through SkipUtil.adsJump. All methods share the base adapter's mContext and
 * data list.
 */
package com.pelmevex.app111891.ui.bbs.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.ui.bbs.activity.ThreadInfoActivity;
import com.pelmevex.app111891.ui.bbs.bean.SectionListBean;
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

import java.util.List;

public class SectionListAdapter extends BaseQuickAdapter<SectionListBean.SectionBean, BaseViewHolder> {

    /**
     * Every item inflates the same section_list_adapter layout, and the per-style blocks inside it
     * are switched on and off in convert. The click listener is registered once here and reads the
     * current data list at click time, so it follows later changes to the list.
     */
    public SectionListAdapter(List<SectionListBean.SectionBean> bean) {
        super(R.layout.section_list_adapter, bean);

        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An empty adtype marks an ordinary row, the same test convert uses to pick a post
                // layout. The detail screen gets the row's tid and a deleteFlag of true. A row
                // whose adtype is set but is not "adv" gets no click action at all.
                if (BaseUtil.isEmpty(getData().get(position).getAdtype())) {
                    Intent intent = new Intent(mContext, ThreadInfoActivity.class);
                    intent.putExtra("tid", getData().get(position).getTid());
                    intent.putExtra("deleteFlag", true);
                    mContext.startActivity(intent);
                } else if (TextUtils.equals(getData().get(position).getAdtype(), "adv")) {
                    // Ad rows pass their advean object with false as the final argument.
                    // Navigation is left entirely to SkipUtil.
                    SkipUtil.adsJump(getData().get(position).getAdvean(), mContext, false);
                }
            }
        });
    }

    /**
     * The block is chosen first by adtype and then, for posts, by template and picture count. Each
     * handled branch sets all six blocks explicitly. This matters because BaseViewHolder views are
     * reused, and a row once bound as an ad would otherwise keep its ad block visible when rebound
     * as a post.
     */
    @Override
    protected void convert(final BaseViewHolder helper, final SectionListBean.SectionBean bean) {

        //7、8：按图片数量选择多图或单图样式 9：单图样式 adv：广告
        if (BaseUtil.isEmpty(bean.getAdtype())) {
            if (TextUtils.equals(bean.getTemplate(), "7")) {
                // Any picture count other than 0 or 3 selects the left-picture style. For example,
                // 1, 2 or 4 pictures use setSevenImageLeft, which shows only the first picture.
                // Counts of 0 and 3 both fall to the multi style, and 0 gives a multi row with no
                // picture slots shown, because setSevenImageMulti fills the slots only when there
                // are exactly three.
                if (bean.getPics().size() != 3 && bean.getPics().size() != 0) {
                    helper.getView(R.id.seven_image_multi).setVisibility(View.GONE);
                    helper.getView(R.id.seven_image_left).setVisibility(View.VISIBLE);
                    helper.getView(R.id.eight_image_multi).setVisibility(View.GONE);
                    helper.getView(R.id.eight_image_single).setVisibility(View.GONE);
                    helper.getView(R.id.nine_image_single).setVisibility(View.GONE);
                    helper.getView(R.id.section_mode_ad).setVisibility(View.GONE);
                    setSevenImageLeft(helper, bean);
                } else {
                    helper.getView(R.id.seven_image_multi).setVisibility(View.VISIBLE);
                    helper.getView(R.id.seven_image_left).setVisibility(View.GONE);
                    helper.getView(R.id.eight_image_multi).setVisibility(View.GONE);
                    helper.getView(R.id.eight_image_single).setVisibility(View.GONE);
                    helper.getView(R.id.nine_image_single).setVisibility(View.GONE);
                    helper.getView(R.id.section_mode_ad).setVisibility(View.GONE);
                    setSevenImageMulti(helper, bean);
                }
            } else if (TextUtils.equals(bean.getTemplate(), "8")) {
                // Template "8" uses the same count rule as template "7". For example, 2 pictures
                // choose the single-picture block, while 0 or 3 choose the multi block, which
                // again shows images only for exactly three.
                if (bean.getPics().size() != 3 && bean.getPics().size() != 0) {
                    helper.getView(R.id.seven_image_multi).setVisibility(View.GONE);
                    helper.getView(R.id.seven_image_left).setVisibility(View.GONE);
                    helper.getView(R.id.eight_image_multi).setVisibility(View.GONE);
                    helper.getView(R.id.eight_image_single).setVisibility(View.VISIBLE);
                    helper.getView(R.id.nine_image_single).setVisibility(View.GONE);
                    helper.getView(R.id.section_mode_ad).setVisibility(View.GONE);
                    setEightImageSingle(helper, bean);
                } else {
                    helper.getView(R.id.seven_image_multi).setVisibility(View.GONE);
                    helper.getView(R.id.seven_image_left).setVisibility(View.GONE);
                    helper.getView(R.id.eight_image_multi).setVisibility(View.VISIBLE);
                    helper.getView(R.id.eight_image_single).setVisibility(View.GONE);
                    helper.getView(R.id.nine_image_single).setVisibility(View.GONE);
                    helper.getView(R.id.section_mode_ad).setVisibility(View.GONE);
                    setEightImageMulti(helper, bean);
                }
            } else if (TextUtils.equals(bean.getTemplate(), "9")) {
                // Template "9" ignores the picture count here, because setNineImageSingle itself
                // hides the picture when the list is empty.
                helper.getView(R.id.seven_image_multi).setVisibility(View.GONE);
                helper.getView(R.id.seven_image_left).setVisibility(View.GONE);
                helper.getView(R.id.eight_image_multi).setVisibility(View.GONE);
                helper.getView(R.id.eight_image_single).setVisibility(View.GONE);
                helper.getView(R.id.nine_image_single).setVisibility(View.VISIBLE);
                helper.getView(R.id.section_mode_ad).setVisibility(View.GONE);
                setNineImageSingle(helper, bean);
            }
        } else if (TextUtils.equals(bean.getAdtype(), "adv")) {
            // Ad rows use only section_mode_ad. Their data comes from getAdvean rather than from
            // the post fields.
            helper.getView(R.id.seven_image_multi).setVisibility(View.GONE);
            helper.getView(R.id.seven_image_left).setVisibility(View.GONE);
            helper.getView(R.id.eight_image_multi).setVisibility(View.GONE);
            helper.getView(R.id.eight_image_single).setVisibility(View.GONE);
            helper.getView(R.id.nine_image_single).setVisibility(View.GONE);
            helper.getView(R.id.section_mode_ad).setVisibility(View.VISIBLE);

            // The bitmap is requested at its original size so the callback can read the true pixel
            // dimensions. The ImageView is sized only after the load finishes.
            Glide.with(mContext).load(bean.getAdvean().getImage()).asBitmap().into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    int imageWidth = resource.getWidth();
                    int imageHeight = resource.getHeight();
                    // The display width is fixed at AutoPX(960), and the height keeps the bitmap's
                    // aspect ratio. For example, with a 1200x600 image and a width of 960, the
                    // height is 600*960/1200 = 480. Multiplying before dividing keeps the integer
                    // result exact in this case.
                    int width = (int) BaseUtil.AutoPX(960, mContext);
                    int height = imageHeight * width / imageWidth;
                    ViewGroup.LayoutParams para = helper.getView(R.id.ad_image_pic).getLayoutParams();
                    para.height = height;
                    para.width = width;
                    ((ImageView) helper.getView(R.id.ad_image_pic)).setImageBitmap(resource);
                }
            });
            // The ad title is set straight away rather than inside the callback, so the text
            // appears before the image has loaded.
            helper.setText(R.id.ad_text_title, bean.getAdvean().getTitle());
        }
    }

    /**
     * Fills the three-picture block for template "7": an author header with avatar, level badge,
     * name and view count, the title and time, and up to three rounded pictures.
     */
    private void setSevenImageMulti(BaseViewHolder helper, SectionListBean.SectionBean bean) {
        LevelView multi_level_view = helper.getView(R.id.multi_level_view);
        // The avatar is loaded here from getAvatar. The author branch below then loads either the
        // default avatar or the same avatar into this ImageView.
        ImageLoaderUtils.display(mContext, (ImageView) helper.getView(R.id.multi_image_user), bean.getAvatar());
        helper.setText(R.id.multi_text_title, bean.getSubject());
        helper.setText(R.id.multi_text_views, "阅读 " + bean.getViews());
        helper.setText(R.id.multi_text_time, bean.getTime());

        // An empty author is shown with the fixed anonymous label and the default avatar, and the
        // level badge is hidden. Otherwise the name is shown, and the badge gets the usergroup
        // data.
        if (BaseUtil.isEmpty(bean.getAuthor())) {
            helper.setText(R.id.multi_text_name, "匿名");
            multi_level_view.setVisibility(View.GONE);
            ImageLoaderUtils.display(mContext, (ImageView) helper.getView(R.id.multi_image_user), bean.getDefault_avatar());
        } else {
            helper.setText(R.id.multi_text_name, bean.getAuthor());
            multi_level_view.setVisibility(View.VISIBLE);
            multi_level_view.setData(bean.getUsergroup());
            ImageLoaderUtils.display(mContext, (ImageView) helper.getView(R.id.multi_image_user), bean.getAvatar());
        }

        // The three slots are always hidden first, and all three are turned on only when there are
        // exactly three pictures. For example, a row with 0 pictures ends with all three slots
        // hidden, even if the recycled view showed three before.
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

    /**
     * Fills the left-picture block for template "7". It has the same author header and view count
     * as the multi block, but only one picture slot.
     */
    private void setSevenImageLeft(BaseViewHolder helper, SectionListBean.SectionBean bean) {
        LevelView left_level_view = helper.getView(R.id.left_level_view);
        helper.setText(R.id.left_text_title, bean.getSubject());
        helper.setText(R.id.left_text_views, "阅读 " + bean.getViews());
        helper.setText(R.id.left_text_time, bean.getTime());

        if (BaseUtil.isEmpty(bean.getAuthor())) {
            helper.setText(R.id.left_text_name, "匿名");
            left_level_view.setVisibility(View.GONE);
            ImageLoaderUtils.display(mContext, (ImageView) helper.getView(R.id.left_image_user), bean.getDefault_avatar());
        } else {
            helper.setText(R.id.left_text_name, bean.getAuthor());
            left_level_view.setVisibility(View.VISIBLE);
            left_level_view.setData(bean.getUsergroup());
            ImageLoaderUtils.display(mContext, (ImageView) helper.getView(R.id.left_image_user), bean.getAvatar());
        }
        // Only the first picture is used. The size check keeps get(0) from running on an empty
        // list.
        if (bean.getPics().size() > 0) {
            ImageLoaderUtils.displayRoundedCorners2(mContext, (ImageView) helper.getView(R.id.left_image_pic), bean.getPics().get(0));
        }
    }


    /**
     * Fills the multi block for template "8". Unlike the template "7" blocks, it sets no view
     * count. It adds a warning line taken from field1.
     */
    private void setEightImageMulti(BaseViewHolder helper, SectionListBean.SectionBean bean) {
        LevelView section_level_view = helper.getView(R.id.eight_level_view);
        ImageLoaderUtils.display(mContext, (ImageView) helper.getView(R.id.eight_multi_image_user), bean.getAvatar());
        helper.setText(R.id.eight_multi_text_title, bean.getSubject());
        helper.setText(R.id.eight_multi_text_time, bean.getTime());

        if (BaseUtil.isEmpty(bean.getAuthor())) {
            helper.setText(R.id.eight_multi_text_name, "匿名");
            section_level_view.setVisibility(View.GONE);
            ImageLoaderUtils.display(mContext, (ImageView) helper.getView(R.id.eight_multi_image_user), bean.getDefault_avatar());
        } else {
            helper.setText(R.id.eight_multi_text_name, bean.getAuthor());
            section_level_view.setVisibility(View.VISIBLE);
            section_level_view.setData(bean.getUsergroup());
            ImageLoaderUtils.display(mContext, (ImageView) helper.getView(R.id.eight_multi_image_user), bean.getAvatar());
        }

        // As in the template 7 multi style, the slots are hidden first, so with no pictures a
        // recycled row shows none of the earlier images.
        helper.getView(R.id.eight_multi_img_0).setVisibility(View.GONE);
        helper.getView(R.id.eight_multi_img_1).setVisibility(View.GONE);
        helper.getView(R.id.eight_multi_img_2).setVisibility(View.GONE);
        if (bean.getPics().size() == 3) {
            helper.getView(R.id.eight_multi_img_0).setVisibility(View.VISIBLE);
            helper.getView(R.id.eight_multi_img_1).setVisibility(View.VISIBLE);
            helper.getView(R.id.eight_multi_img_2).setVisibility(View.VISIBLE);
            ImageLoaderUtils.displayRoundedCorners2(mContext, (ImageView) helper.getView(R.id.eight_multi_img_0), bean.getPics().get(0));
            ImageLoaderUtils.displayRoundedCorners2(mContext, (ImageView) helper.getView(R.id.eight_multi_img_1), bean.getPics().get(1));
            ImageLoaderUtils.displayRoundedCorners2(mContext, (ImageView) helper.getView(R.id.eight_multi_img_2), bean.getPics().get(2));
        }

        // The warning line is shown only when field1 is non-empty. When shown, it is coloured with
        // BaseUtil.getEndColor_int.
        TextView multi_text_warn = helper.getView(R.id.eight_multi_text_warn);
        if (BaseUtil.isEmpty(bean.getField1())) {
            multi_text_warn.setVisibility(View.GONE);
        } else {
            multi_text_warn.setVisibility(View.VISIBLE);
            multi_text_warn.setText(bean.getField1());
            multi_text_warn.setTextColor(BaseUtil.getEndColor_int());
        }
    }

    /**
     * Fills the single-picture block for template "8". It has the author header and view count,
     * the first picture, and the same field1 warning line as the multi block.
     */
    private void setEightImageSingle(BaseViewHolder helper, SectionListBean.SectionBean bean) {
        LevelView eight_single_level_view = helper.getView(R.id.eight_single_level_view);
        helper.setText(R.id.eight_single_text_title, bean.getSubject());
        helper.setText(R.id.eight_single_text_view, "阅读 " + bean.getViews());
        helper.setText(R.id.eight_single_text_time, bean.getTime());

        if (BaseUtil.isEmpty(bean.getAuthor())) {
            helper.setText(R.id.eight_single_text_name, "匿名");
            eight_single_level_view.setVisibility(View.GONE);
            ImageLoaderUtils.display(mContext, (ImageView) helper.getView(R.id.eight_single_image_user), bean.getDefault_avatar());
        } else {
            helper.setText(R.id.eight_single_text_name, bean.getAuthor());
            eight_single_level_view.setVisibility(View.VISIBLE);
            eight_single_level_view.setData(bean.getUsergroup());
            ImageLoaderUtils.display(mContext, (ImageView) helper.getView(R.id.eight_single_image_user), bean.getAvatar());
        }
        // The size check guards get(0). With no pictures, setEightImageSingle loads nothing into
        // eight_single_img.
        if (bean.getPics().size() > 0) {
            ImageLoaderUtils.displayRoundedCorners2(mContext, (ImageView) helper.getView(R.id.eight_single_img), bean.getPics().get(0));
        }

        // This works the same way as the multi block's warning: it is hidden when field1 is empty
        // and otherwise coloured with getEndColor_int.
        TextView eight_single_text_warn = helper.getView(R.id.eight_single_text_warn);
        if (BaseUtil.isEmpty(bean.getField1())) {
            eight_single_text_warn.setVisibility(View.GONE);
        } else {
            eight_single_text_warn.setVisibility(View.VISIBLE);
            eight_single_text_warn.setText(bean.getField1());
            eight_single_text_warn.setTextColor(BaseUtil.getEndColor_int());
        }
    }

    /**
     * Fills the template "9" block, which has no author header. It shows a title, a time, an
     * optional picture and up to five optional text lines, taken from field1 to field5.
     */
    private void setNineImageSingle(BaseViewHolder helper, SectionListBean.SectionBean bean) {
        // The picture and single_view are shown or hidden together, based on whether at least one
        // picture exists. Only the first picture is displayed.
        if (bean.getPics().size() > 0) {
            helper.getView(R.id.single_img).setVisibility(View.VISIBLE);
            helper.getView(R.id.single_view).setVisibility(View.VISIBLE);
            ImageLoaderUtils.displayRoundedCorners2(mContext, (ImageView) helper.getView(R.id.single_img), bean.getPics().get(0));
        } else {
            helper.getView(R.id.single_img).setVisibility(View.GONE);
            helper.getView(R.id.single_view).setVisibility(View.GONE);
        }

        helper.setText(R.id.single_text_title, bean.getSubject());
        helper.setText(R.id.single_text_time, bean.getTime());

        // Each optional line from field1 to field5 is hidden when its field is empty and shown
        // with that text otherwise. So a recycled row never keeps an earlier row's text in a line
        // whose field is now empty.
        if (BaseUtil.isEmpty(bean.getField1())) {
            helper.getView(R.id.single_text_info).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.single_text_info).setVisibility(View.VISIBLE);
            helper.setText(R.id.single_text_info, bean.getField1());
        }

        TextView single_text_warn = helper.getView(R.id.single_text_warn);
        // Of the five optional lines, only the field2 line is tinted with getEndColor_int.
        if (BaseUtil.isEmpty(bean.getField2())) {
            single_text_warn.setVisibility(View.GONE);
        } else {
            single_text_warn.setVisibility(View.VISIBLE);
            single_text_warn.setText(bean.getField2());
            single_text_warn.setTextColor(BaseUtil.getEndColor_int());
        }

        if (BaseUtil.isEmpty(bean.getField3())){
            helper.getView(R.id.single_text_custom1).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.single_text_custom1).setVisibility(View.VISIBLE);
            helper.setText(R.id.single_text_custom1,bean.getField3());
        }

        if (BaseUtil.isEmpty(bean.getField4())){
            helper.getView(R.id.single_text_custom2).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.single_text_custom2).setVisibility(View.VISIBLE);
            helper.setText(R.id.single_text_custom2,bean.getField4());
        }

        if (BaseUtil.isEmpty(bean.getField5())){
            helper.getView(R.id.single_text_custom3).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.single_text_custom3).setVisibility(View.VISIBLE);
            helper.setText(R.id.single_text_custom3,bean.getField5());
        }
    }
}
