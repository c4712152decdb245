/*
 * Binds another user's biu post to a card. The card shows the author, time, a message whose
 * #topic# parts can be tapped, and an image grid that opens a full-size pager. Tapping the card
 * opens the biu detail screen for the post's id.
 */
package com.pelmevex.app111891.ui.person.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.bean.WfxlistBean;
import com.pelmevex.app111891.ui.biu.activity.BiuinfoActivity;
import com.pelmevex.app111891.ui.biu.activity.TopicActivity;
import com.pelmevex.app111891.widget.MultiImageView;
import com.pelmevex.common.commonutils.ImageLoaderUtils;
import com.pelmevex.common.imagePager.BigImagePagerActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OtherBiuAdapter extends BaseQuickAdapter<WfxlistBean, BaseViewHolder> {
    public OtherBiuAdapter() {
        super(R.layout.other_biu_mode);
    }

    @Override
    protected void convert(BaseViewHolder helper, final WfxlistBean item) {
        ImageLoaderUtils.displayCircle(mContext, helper.getView(R.id.civ_biu_user), item.getAvatar());
        helper.setText(R.id.tv_biu_user, item.getAuthor());
        helper.setText(R.id.tv_biu_time, item.getShowtime());
        // The message goes through setTextView, so each #topic# in it becomes a tappable span.
        helper.setText(R.id.tv_biu_title, setTextView(item.getMessage(), helper.getView(R.id.tv_biu_title)));
        final MultiImageView multiImageView = helper.getView(R.id.multiImagView);
        // The grid gets the sort list itself, while the pager gets thumb_image values collected in
        // the same order. The tapped grid position therefore indexes the matching pager entry. A
        // null or empty list hides the grid.
        if (item.getSortlist() != null && item.getSortlist().size() > 0) {
            multiImageView.setVisibility(View.VISIBLE);

            /**
             * Here are picUrls data from API.
             */
            final List<String> photoList = new ArrayList<>();
            for (int i = 0; i < item.getSortlist().size(); i++) {
                item.getSortlist().get(i).getThumb();
                photoList.add(item.getSortlist().get(i).getThumb_image());
            }
            multiImageView.setList(item.getSortlist());

            multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // mContext is cast to Activity, so the adapter must be attached to an activity
                    // context for the pager to open.
                    BigImagePagerActivity.startImagePagerActivity((Activity) mContext, photoList, position);
                }
            });
        } else {
            multiImageView.setVisibility(View.GONE);
        }
        // Tapping the card opens the biu detail screen with the title "详情" and the post's id as
        // tid.
        helper.getView(R.id.card_other_biu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, BiuinfoActivity.class);
                intent.putExtra("name", "详情");
                intent.putExtra("tid", item.getId());
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Builds a spannable copy of desc with a clickable span over each #topic#. The pattern takes
     * text between two # signs that has no #, | or . inside. For example, "hi #cats# ok" matches
     * "cats" with start(1) at 4, so the span runs from 3 to 3 + 6 = 9 and covers "#cats#".
     */
    private CharSequence setTextView(String desc, TextView tv) {
        Pattern p = Pattern.compile("#([^\\#|.]+)#");

        SpannableString ss = new SpannableString(desc);
        Matcher m = p.matcher(desc);
        // The first loop only checks whether any topic exists. If one does, it turns on link
        // clicks for the view and resets the matcher, so that the second loop starts again from
        // the beginning and does not skip the first match.
        while (m.find()) {
            tv.setMovementMethod(LinkMovementMethod.getInstance());
            m.reset();
            break;
        }
        while (m.find()) {
            String s = "#" + m.group(1) + "#";
            final String key = m.group(1);

            int startIndex = m.start(1) - 1;
            int endIndex = startIndex + s.length();
            // Tapping a topic opens the topic screen named by the text between the hashes. The
            // span is drawn in the base font colour with no underline.
            ss.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(mContext, TopicActivity.class);
                    intent.putExtra("name", key);
                    mContext.startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(mContext.getResources().getColor(R.color.baseFontColor));
                    ds.setUnderlineText(false);
                }
            }, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        return ss;
    }
}
