/*
 * Builds a topic summary header entirely in code. It has a row of up to seven circular participant
 * avatars and a gray count + "人参与" label with an arrow to its right. Below them is a column
 * holding an optional description between dividers, then a spacer strip. setAdapter creates every
 * child and places them with RelativeLayout rules that refer to view ids. Tapping the header opens
 * LikePersonsActivity with type "from_topic" and the topic id, and AutoPX scales all sizes to
 * screen width.
 */
package com.pelmevex.app111891.ui.biu.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.ui.biu.activity.LikePersonsActivity;
import com.pelmevex.app111891.utils.StringUtils;
import com.pelmevex.common.commonutils.ImageLoaderUtils;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoLayoutHelper;

import java.util.List;

public class TopicHeadView extends AutoRelativeLayout {
    /**
     * Stored by setAdapter; the label text uses the count parameter directly.
     */
    private String count;

    private final AutoLayoutHelper mHelper = new AutoLayoutHelper(this);

    public TopicHeadView(Context context) {
        super(context);
    }

    public TopicHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopicHeadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 填充话题参与者头像、人数及简介
     */
    public void setAdapter(List<String> datas, final String count, final String content, final int tid) {
        this.count = count;
        // datas must be non-null. On an empty list nothing is removed, added or wired, so earlier
        // content and listener stay in place.
        if (!datas.isEmpty()) {

            //移除所有view，避免多次增加重复view
            removeAllViews();
            // The avatar row gets a fixed box of 830 by 180 units; the column below starts after
            // these 180.
            AutoRelativeLayout.LayoutParams relativeParams = new AutoRelativeLayout.LayoutParams(AutoPX(830), AutoPX(180));
            AutoLinearLayout linearLayout = new AutoLinearLayout(getContext());
            // The listener sits on the whole header, and each call replaces it with one capturing
            // the new tid; tid 42 is sent as the string "42".
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), LikePersonsActivity.class);
                    intent.putExtra("type", "from_topic");
                    intent.putExtra("tid", tid + "");
                    getContext().startActivity(intent);
                }
            });
            // This id anchors the label's RIGHT_OF rule and the column's BELOW rule.
            linearLayout.setId(R.id.topic_head_lay);
            for (int i = 0; i < datas.size() && i < 7; i++) {
                ImageView view = new ImageView(getContext());
                AutoLinearLayout.LayoutParams params = new AutoLinearLayout.LayoutParams(AutoPX(70), AutoPX(70));
                // Only the first avatar gets the 60-unit left inset; each avatar has a 55 top
                // margin and 30 to its right.
                if (i == 0) {
                    params.setMargins(AutoPX(60), AutoPX(55), AutoPX(30), 0);
                } else {
                    params.setMargins(0, AutoPX(55), AutoPX(30), 0);
                }
                view.setLayoutParams(params);
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // URLs are loaded as given, whereas PriseHeadView passes them through
                // BaseUtil.getHeadurl.
                ImageLoaderUtils.displayCircle(getContext(), view, datas.get(i));
                linearLayout.addView(view);
            }
            addView(linearLayout, relativeParams);

            AutoRelativeLayout.LayoutParams params;
            params = new AutoRelativeLayout.LayoutParams(AutoRelativeLayout.LayoutParams.WRAP_CONTENT, AutoPX(40));
            // A top margin of 70 plus half of the 40 height puts the label's center at 90, the
            // same as the avatars' 55 plus half of 70, so text and images line up.
            params.setMargins(0, AutoPX(70), 0, 0);
            params.addRule(RIGHT_OF, linearLayout.getId());
            TextView commentTextView = new TextView(getContext());
            commentTextView.setGravity(Gravity.CENTER_VERTICAL);
            // The id lets the arrow be placed RIGHT_OF this label.
            commentTextView.setId(R.id.topic_num);
            commentTextView.setText(count + "人参与");
            commentTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoPX(33));
            commentTextView.setTextColor(Color.parseColor("#999999"));
            addView(commentTextView, params);

            AutoRelativeLayout.LayoutParams arrowParams = new AutoRelativeLayout.LayoutParams(
                    AutoPX(40),
                    AutoPX(40));
            arrowParams.addRule(RIGHT_OF, commentTextView.getId());
            // Same 70 top and 40 height as the label, so the arrow shares its center line, 20
            // units after the text.
            arrowParams.setMargins(AutoPX(20), AutoPX(70), 0, 0);
            ImageView arrowView = new ImageView(getContext());
            arrowView.setBackgroundResource(R.mipmap.icon_arrow);
            addView(arrowView, arrowParams);

            AutoLinearLayout infoColumn = new AutoLinearLayout(getContext());
            AutoRelativeLayout.LayoutParams infoColumnParams = new AutoRelativeLayout.LayoutParams(AutoLinearLayout.LayoutParams.MATCH_PARENT, AutoLinearLayout.LayoutParams.WRAP_CONTENT);
            infoColumnParams.addRule(RelativeLayout.BELOW, linearLayout.getId());
            addView(infoColumn, infoColumnParams);
            infoColumn.setOrientation(LinearLayout.VERTICAL);

            // With an empty content the top divider and description are skipped, leaving only the
            // bottom divider and spacer.
            if (!StringUtils.isEmpty(content)) {
                // This divider is a fixed 1 pixel high, while the bottom divider uses AutoPX(1),
                // which truncates to 0 when widthPixels is below 1080.
                AutoLinearLayout.LayoutParams line = new AutoLinearLayout.LayoutParams(AutoLinearLayout.LayoutParams.MATCH_PARENT, 1);
                View topLine = new View(getContext());
                topLine.setId(R.id.topic_line);
                topLine.setBackgroundColor(getResources().getColor(R.color.gray_E6));
                infoColumn.addView(topLine, line);

                AutoLinearLayout.LayoutParams linp = new AutoLinearLayout.LayoutParams(AutoLinearLayout.LayoutParams.MATCH_PARENT, AutoLinearLayout.LayoutParams.WRAP_CONTENT);
                linp.setMargins(0, 0, 0, 0);
                TextView info = new TextView(getContext());
                info.setId(R.id.topic_info);
                info.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoPX(42));
                info.setTextColor(getResources().getColor(R.color._4c4c4c));
                info.setText(content);
                info.setPadding(AutoPX(60), AutoPX(52), AutoPX(60), AutoPX(50));
                infoColumn.addView(info, linp);
            }

            AutoLinearLayout.LayoutParams line1 = new AutoLinearLayout.LayoutParams(AutoLinearLayout.LayoutParams.MATCH_PARENT, AutoPX(1));
            View bottomLine = new View(getContext());
            bottomLine.setId(R.id.topic_line1);
            bottomLine.setBackgroundColor(getResources().getColor(R.color.gray_E6));
            infoColumn.addView(bottomLine, line1);

            AutoLinearLayout.LayoutParams linePra = new AutoLinearLayout.LayoutParams(AutoLinearLayout.LayoutParams.MATCH_PARENT, AutoPX(30));
            View spacer = new View(getContext());
            spacer.setId(R.id.topic_view);
            spacer.setBackgroundColor(getResources().getColor(R.color.bg_1));
            infoColumn.addView(spacer, linePra);
        }
    }

    /**
     * Same width-relative scaling as PriseHeadView, widthPixels * px / 1080 truncated; on a
     * 1440-pixel screen AutoPX(30) is 40.
     */
    private Integer AutoPX(int px) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        return (dm.widthPixels * px) / 1080;
    }
}
