/*
 * Heart icon for the praise state. It always uses the red heart image and grays it with a color
 * filter when not praised. checkChange switches to praised and plays both the pulse and the
 * floating "+1".
 */
package com.pelmevex.app111891.ui.biu.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.pelmevex.app111891.R;

/**
 * 点赞的心形图标：已赞为红心，未赞为灰心。
 */
public class PraiseView extends ImageView {

    public PraiseView(Context context) {
        super(context);
        setBackChange(false);
    }

    public PraiseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackChange(false);
    }

    /**
     * @param praised true 显示已赞（红心），false 显示未赞（灰心）
     */
    public void setBackChange(boolean praised) {
        setImageResource(R.mipmap.icon_like_red);
        if (praised) {
            clearColorFilter();
        } else {
            // setColorFilter with a plain color uses SRC_ATOP mode, so every visible pixel of the
            // heart turns gray.
            setColorFilter(Color.parseColor("#CCCCCC"));
        }
    }

    /**
     * 点赞成功：变成红心，跳动一下并飘出 "+1"。
     */
    public void checkChange() {
        setBackChange(true);
        AnimHelper.with(new PulseAnimator()).duration(1000).playOn(this);
        new GoodView(getContext()).show(this);
    }
}
