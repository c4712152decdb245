/*
 * Renders a user's collected posts using one shared row layout that contains six sub-layouts.
 * convert chooses a style from the bean's template string and its picture count, shows that
 * sub-layout, hides the other five and calls the matching setter to fill it. Template "7" with
 * three or no pictures uses the seven-multi layout, and otherwise the seven-left layout. Template
 * "8" with three or no pictures uses the eight-multi layout, and otherwise the eight-single
 * layout. Template "9" always uses the nine-single layout, and tapping a row opens
 * ThreadInfoActivity with that post's tid.
 */
package com.pelmevex.app111891.ui.person.adapter;

import android.content.Intent;
import android.view.View;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.ui.bbs.activity.ThreadInfoActivity;
import com.pelmevex.app111891.ui.person.bean.MyCollectBean;
import com.pelmevex.common.commonutils.ImageLoaderUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MyCollectAdapter extends BaseQuickAdapter<MyCollectBean.SectionBean, BaseViewHolder> {
    public MyCollectAdapter() {
        // Only the row layout is passed; no initial data list is given here.
        super(R.layout.section_list_adapter);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MyCollectBean.SectionBean bean) {
        if (bean.getTemplate().equals("7")) {
            // Example: 3 pictures or 0 pictures go to the multi layout with the three image slots;
            // 1, 2 or 4 pictures go to the left layout.
            if (bean.getPics().size() == 3 || bean.getPics().size() == 0) {
                helper.getView(R.id.seven_image_multi).setVisibility(View.VISIBLE);
                helper.getView(R.id.seven_image_left).setVisibility(View.GONE);
                helper.getView(R.id.eight_image_multi).setVisibility(View.GONE);
                helper.getView(R.id.eight_image_single).setVisibility(View.GONE);
                helper.getView(R.id.nine_image_single).setVisibility(View.GONE);
                helper.getView(R.id.section_mode_ad).setVisibility(View.GONE);
                setSevenImageMulti(helper, bean);
            } else {
                helper.getView(R.id.seven_image_multi).setVisibility(View.GONE);
                helper.getView(R.id.seven_image_left).setVisibility(View.VISIBLE);
                helper.getView(R.id.eight_image_multi).setVisibility(View.GONE);
                helper.getView(R.id.eight_image_single).setVisibility(View.GONE);
                helper.getView(R.id.nine_image_single).setVisibility(View.GONE);
                helper.getView(R.id.section_mode_ad).setVisibility(View.GONE);
                setSevenImageLeft(helper, bean);
            }
        } else if (bean.getTemplate().equals("8")) {
            // This test is the inverse of template 7's, so the branch order is swapped: 1 or 2
            // pictures give the single layout, and 0 or 3 give the multi layout.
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
        } else if (bean.getTemplate().equals("9")) {
            // Template 9 does not look at the picture count here; setNineImageSingle decides
            // whether to show the image.
            helper.getView(R.id.seven_image_multi).setVisibility(View.GONE);
            helper.getView(R.id.seven_image_left).setVisibility(View.GONE);
            helper.getView(R.id.eight_image_multi).setVisibility(View.GONE);
            helper.getView(R.id.eight_image_single).setVisibility(View.GONE);
            helper.getView(R.id.nine_image_single).setVisibility(View.VISIBLE);
            helper.getView(R.id.section_mode_ad).setVisibility(View.GONE);
            setNineImageSingle(helper, bean);
        }
        // The listener is set on the adapter rather than on the row, so every bind replaces the
        // same single listener. Any other template value leaves the sub-layout visibility as the
        // recycled row last had it.
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, ThreadInfoActivity.class);
                // The post is looked up at tap time by position in the current data list, not
                // captured from the bean of this bind.
                intent.putExtra("tid", MyCollectAdapter.this.getData().get(position).getTid());
                mContext.startActivity(intent);
            }
        });
    }

    private void setSevenImageMulti(BaseViewHolder helper, MyCollectBean.SectionBean bean) {
        ImageLoaderUtils.display(mContext, helper.getView(R.id.multi_image_user), bean.getAvatar());
        helper.setText(R.id.multi_text_name, bean.getAuthor());
        helper.setText(R.id.multi_text_title, bean.getSubject());
        helper.setText(R.id.multi_text_views, "阅读 " + bean.getViews());
        helper.setText(R.id.multi_text_time, bean.getTime());
        // All three images are hidden first, so a recycled row does not keep pictures from an
        // earlier post.
        helper.getView(R.id.multi_img_0).setVisibility(View.GONE);
        helper.getView(R.id.multi_img_1).setVisibility(View.GONE);
        helper.getView(R.id.multi_img_2).setVisibility(View.GONE);
        // Only an exact count of three shows pictures; with zero pictures the row shows text only.
        if (bean.getPics().size() == 3) {
            helper.getView(R.id.multi_img_0).setVisibility(View.VISIBLE);
            helper.getView(R.id.multi_img_1).setVisibility(View.VISIBLE);
            helper.getView(R.id.multi_img_2).setVisibility(View.VISIBLE);
            ImageLoaderUtils.displayRoundedCorners2(mContext, helper.getView(R.id.multi_img_0), bean.getPics().get(0));
            ImageLoaderUtils.displayRoundedCorners2(mContext, helper.getView(R.id.multi_img_1), bean.getPics().get(1));
            ImageLoaderUtils.displayRoundedCorners2(mContext, helper.getView(R.id.multi_img_2), bean.getPics().get(2));
        }
    }

    /**
     * Reached only when the picture count is neither 0 nor 3, so the size check below always
     * passes on this path and only the first picture is shown.
     */
    private void setSevenImageLeft(BaseViewHolder helper, MyCollectBean.SectionBean bean) {
        ImageLoaderUtils.display(mContext, helper.getView(R.id.left_image_user), bean.getAvatar());
        helper.setText(R.id.left_text_name, bean.getAuthor());
        helper.setText(R.id.left_text_title, bean.getSubject());
        helper.setText(R.id.left_text_views, "阅读 " + bean.getViews());
        helper.setText(R.id.left_text_time, bean.getTime());
        if (bean.getPics().size() > 0) {
            ImageLoaderUtils.displayRoundedCorners2(mContext, helper.getView(R.id.left_image_pic), bean.getPics().get(0));
        }
    }

    private void setEightImageMulti(BaseViewHolder helper, MyCollectBean.SectionBean bean) {
        ImageLoaderUtils.display(mContext, helper.getView(R.id.eight_multi_image_user), bean.getAvatar());
        helper.setText(R.id.eight_multi_text_name, bean.getAuthor());
        helper.setText(R.id.eight_multi_text_title, bean.getSubject());
        helper.setText(R.id.eight_multi_text_time, bean.getTime());
        // Reached with 0 or 3 pictures: 3 shows all three images, and 0 hides every slot so
        // recycled rows are reset.
        if (bean.getPics().size() == 3) {
            helper.getView(R.id.eight_multi_img_0).setVisibility(View.VISIBLE);
            helper.getView(R.id.eight_multi_img_1).setVisibility(View.VISIBLE);
            helper.getView(R.id.eight_multi_img_2).setVisibility(View.VISIBLE);
            ImageLoaderUtils.displayRoundedCorners2(mContext, helper.getView(R.id.eight_multi_img_0), bean.getPics().get(0));
            ImageLoaderUtils.displayRoundedCorners2(mContext, helper.getView(R.id.eight_multi_img_1), bean.getPics().get(1));
            ImageLoaderUtils.displayRoundedCorners2(mContext, helper.getView(R.id.eight_multi_img_2), bean.getPics().get(2));
        } else {
            helper.getView(R.id.eight_multi_img_0).setVisibility(View.GONE);
            helper.getView(R.id.eight_multi_img_1).setVisibility(View.GONE);
            helper.getView(R.id.eight_multi_img_2).setVisibility(View.GONE);
        }
    }

    private void setEightImageSingle(BaseViewHolder helper, MyCollectBean.SectionBean bean) {
        // The avatar here gets rounded corners, while the other styles use plain display for it.
        ImageLoaderUtils.displayRoundedCorners2(mContext, helper.getView(R.id.eight_single_image_user), bean.getAvatar());
        // This path is reached only when the count is neither 0 nor 3, so a first picture always
        // exists.
        if (bean.getPics().size() > 0)
            ImageLoaderUtils.displayRoundedCorners2(mContext, helper.getView(R.id.eight_single_img), bean.getPics().get(0));
        helper.setText(R.id.eight_single_text_name, bean.getAuthor());
        helper.setText(R.id.eight_single_text_title, bean.getSubject());
        helper.setText(R.id.eight_single_text_view, "阅读 " + bean.getViews());
        helper.setText(R.id.eight_single_text_time, bean.getTime());
    }

    private void setNineImageSingle(BaseViewHolder helper, MyCollectBean.SectionBean bean) {
        // The image and single_view are shown or hidden together, in both directions, so a
        // recycled row takes on this post's state.
        if (bean.getPics().size() > 0) {
            helper.getView(R.id.single_img).setVisibility(View.VISIBLE);
            helper.getView(R.id.single_view).setVisibility(View.VISIBLE);
            ImageLoaderUtils.displayRoundedCorners2(mContext, helper.getView(R.id.single_img), bean.getPics().get(0));
        } else {
            helper.getView(R.id.single_img).setVisibility(View.GONE);
            helper.getView(R.id.single_view).setVisibility(View.GONE);
        }
        // This style sets only the title and time; no author, avatar or view count is filled.
        helper.setText(R.id.single_text_title, bean.getSubject());
        helper.setText(R.id.single_text_time, bean.getTime());
    }
}
