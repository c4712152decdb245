/*
 * Binds hot-list posts into grid cards: each card gets the post text with clickable #topic# spans,
 * like and read counts, and a thumbnail sized to fill half the screen width at the picture's own
 * aspect ratio. convert drives each row, calling setTextView for the title and AutoPX to scale
 * design pixels to the real screen. Topic taps start TopicActivity with the topic name. convert
 * casts the adapter's context to Activity to read the display width, so the adapter must run
 * inside an Activity.
 */
package com.pelmevex.app111891.ui.biu.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.bean.Biuhotlist;
import com.pelmevex.app111891.filter.XhsFilter;
import com.pelmevex.app111891.ui.biu.activity.TopicActivity;
import com.pelmevex.app111891.utils.BaseUtil;
import com.pelmevex.common.commonutils.ImageLoaderUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sj.emoji.EmojiDisplay;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import sj.keyboard.utils.EmoticonsKeyboardUtils;

public class HotmoreAdapter extends BaseQuickAdapter<Biuhotlist.BiuhotBean, BaseViewHolder> {


    public HotmoreAdapter(Context context) {
        super(R.layout.hotmore_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Biuhotlist.BiuhotBean item) {
        // setTextView must get the same TextView that shows the result, because it sets that
        // view's movement method and measures its font height.
        helper.setText(R.id.masonry_item_title, setTextView(item.getContent(),(TextView)helper.getView(R.id.masonry_item_title)));
        helper.setText(R.id.tv_like, item.getLikes());
        helper.setText(R.id.tv_comment, item.getReadcount());
        ImageLoaderUtils.display(mContext, (ImageView) helper.getView(R.id.masonry_item_img), item.getSortlist().getThumb_image());

        ImageView ivImage = helper.getView(R.id.masonry_item_img);
        // Example on a 1080 px wide screen: AutoPX(96) is 96, so each card image is (1080 - 96) /
        // 2 = 492 px wide, two columns with 96 design pixels of margin between them.
        int width = ((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth();
        width = (width - AutoPX(96)) / 2;
        int height;
        try {
            // The height keeps the picture's ratio, reading getHeight over getWeight: with "800"
            // and "600" and width 492, height is 800 * 492 / 600 = 656. Multiplying before
            // dividing keeps integer precision.
            height = Integer.parseInt(item.getSortlist().getHeight()) * width / Integer.parseInt(item.getSortlist().getWeight());
        } catch (Exception e) {
            // A missing or non-numeric size, or a weight of zero (division by zero), lands here
            // and gives a fixed 600 design pixels, which is 600 px on a 1080 px screen.
            height = AutoPX(600);

        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        ivImage.setLayoutParams(params);
        }
    private CharSequence setTextView(String desc, final TextView tv) {
        // The group takes text between two '#' marks that contains no '#', '|' or '.', so "#cats#"
        // matches but "#a.b#" does not.
        Pattern p = Pattern.compile("#([^\\#|.]+)#");
        final SpannableString ss = new SpannableString(desc);
        Matcher m = p.matcher(desc);

        // The first find only decides whether links are needed; reset puts the matcher back to the
        // start so the loop below still sees that first match.
        if(m.find()){
            tv.setMovementMethod(LinkMovementMethod.getInstance());//must setMovementMethod
            m.reset();
        }

        while(m.find()) {
            String s = "#" + m.group(1) + "#";  //get the keyword
            final String key = m.group(1);
            //start
            int startIndex = m.start(1) - 1;
            int endIndex = startIndex + s.length();
            ss.setSpan(new ClickableSpan() {

                @Override
                public void onClick(View widget) {
                    // The span captures key per match, so each topic in one text opens its own
                    // name.
                    Intent intent = new Intent(mContext, TopicActivity.class);
                    intent.putExtra("name", key);
                    mContext.startActivity(intent);//跳转
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Topic text takes the colour from BaseUtil.getEndColor_int and loses the
                    // default link underline.
                    ds.setColor(BaseUtil.getEndColor_int());
                    ds.setUnderlineText(false);
                }
            }, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//star end
        }
        // The spans already set on ss are handed on, first to EmojiDisplay and then to XhsFilter,
        // both given the view's font height; the final filter's result is what the title shows.
        final Spannable spannable = EmojiDisplay.spannableFilter(mContext, ss,
                desc, EmoticonsKeyboardUtils.getFontHeight(tv));
        return XhsFilter.spannableFilter(tv.getContext(), spannable,
                desc, EmoticonsKeyboardUtils.getFontHeight(tv), null);
    }



    /**
     * Scales a length laid out for a 1080 px wide screen to the device width: on a 720 px screen
     * AutoPX(96) is 720 * 96 / 1080 = 64.
     */
    private Integer AutoPX(int px) {
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        int realWidth = dm.widthPixels;
        return realWidth * px / 1080;
    }
}
