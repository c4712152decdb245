/*
 * Shows a row of up to six circular avatar images followed by a gray label of the form count +
 * "人喜欢". setAdapter builds all of it in code, with sizes scaled to screen width through AutoPX.
 * onMeasure lets AutoLayoutHelper adjust the children before the normal measure pass.
 */
package com.pelmevex.app111891.ui.biu.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.utils.BaseUtil;
import com.pelmevex.app111891.utils.StringUtils;
import com.pelmevex.common.commonutils.ImageLoaderUtils;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoLayoutHelper;

import java.util.List;

public class PriseHeadView extends AutoRelativeLayout {
    /**
     * Text for the label; replaced by the list size when the caller passes an empty count.
     */
    private String count;

    private final AutoLayoutHelper mHelper = new AutoLayoutHelper(this);

    public PriseHeadView(Context context) {
        super(context);
    }

    public PriseHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PriseHeadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 填充喜欢的用户头像及人数
     */
    public void setAdapter(List<String> datas, String count) {
        this.count = count;
        // datas must be non-null; an empty list stores the count but adds no views.
        if (!datas.isEmpty()) {
            if (StringUtils.isEmpty(count)) {
                // For example, three URLs with an empty count give the label "3人喜欢".
                this.count = datas.size() + "";
            }
            RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(AutoPX(600), RelativeLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout linearLayout = new LinearLayout(getContext());
            // The id lets the label's RIGHT_OF rule below refer to this row.
            linearLayout.setId(R.id.prise_head);
            // Caps the row at six avatars regardless of count: ten URLs with count "20" show six
            // images and the label "20人喜欢".
            for (int i = 0; i < datas.size() && i < 6; i++) {
                ImageView view = new ImageView(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AutoPX(70), AutoPX(70));
                params.setMargins(0, 0, AutoPX(30), 0);
                view.setLayoutParams(params);
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Each entry goes through BaseUtil.getHeadurl before loading.
                ImageLoaderUtils.displayCircle(getContext(), view, BaseUtil.getHeadurl(datas.get(i)));
                linearLayout.addView(view);
            }
            addView(linearLayout, relativeParams);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RIGHT_OF, linearLayout.getId());
            params.addRule(CENTER_VERTICAL);
            TextView commentTextView = new TextView(getContext());
            commentTextView.setText(this.count + "人喜欢");
            commentTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoPX(33));
            commentTextView.setTextColor(Color.parseColor("#999999"));
            addView(commentTextView, params);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!isInEditMode()) {
            // Skipped in the layout editor's preview, where isInEditMode is true.
            mHelper.adjustChildren();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Scales px by widthPixels / 1080 with integer division: on a 720-pixel-wide screen AutoPX(70)
     * is 50400 / 1080 = 46.
     */
    private Integer AutoPX(int px) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        return (dm.widthPixels * px) / 1080;
    }
}
