/*
 * Extends the XhsEmoticonsKeyBoard reply bar with like and share image buttons placed just before
 * the send button in the input row. It also offers a one-second lockout of send, and optional
 * back-key handling that closes an open function panel instead of leaving the screen. Callers
 * attach their own click behaviour through the two button getters.
 */
package com.pelmevex.app111891.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.pelmevex.app111891.R;

import sj.keyboard.XhsEmoticonsKeyBoard;

/**
 * 帖子详情的回复栏: 在表情键盘的输入行加上点赞和分享按钮。
 * setBackNotmiss(true) 时, 面板打开时按返回键只收起面板, 不离开页面。
 */
public class SimpleUserdefEmoticonsKeyBoard extends XhsEmoticonsKeyBoard {
    private ImageView mBtnLike;
    private ImageView mBtnShare;
    private boolean mBackNotmiss;

    public SimpleUserdefEmoticonsKeyBoard(Context context) {
        this(context, null);
    }

    public SimpleUserdefEmoticonsKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBtnLike = new ImageView(context);
        // 未点赞: 灰色的红心图标; 点赞后调用方换成 icon_like_red
        Drawable like = getResources().getDrawable(R.mipmap.icon_like_red).mutate();
        // The drawable was mutated first, so tinting it gray here does not change other uses of
        // the same resource.
        like.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN);
        mBtnLike.setImageDrawable(like);
        mBtnShare = new ImageView(context);
        mBtnShare.setImageResource(R.mipmap.share_icon);
        mBtnLike.setContentDescription("点赞");
        mBtnShare.setContentDescription("分享");
        // Both new buttons are 36 dp square, converted to pixels with the screen density.
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        // Inserting at the send button's index, then at index + 1, gives the order like, share,
        // send.
        int index = mInputRow.indexOfChild(mBtnSend);
        mInputRow.addView(mBtnLike, index, new LayoutParams(size, size));
        mInputRow.addView(mBtnShare, index + 1, new LayoutParams(size, size));
    }

    public ImageView getBtn_like() {
        return mBtnLike;
    }

    public ImageView getBtn_share() {
        return mBtnShare;
    }

    public void setBackNotmiss(boolean backNotmiss) {
        mBackNotmiss = backNotmiss;
    }

    /**
     * 发送后 1 秒内不能再点发送, 防止重复提交。
     */
    public void setEnable_1s() {
        mBtnSend.setEnabled(false);
        // The re-enable runs on this view's message queue after 1000 ms. Calling again before then
        // queues a second re-enable.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                mBtnSend.setEnabled(true);
            }
        }, 1000);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The check applies only while mBackNotmiss is set and the function panel is visible.
        // Otherwise the key goes to the normal dispatch.
        if (mBackNotmiss && event.getKeyCode() == KeyEvent.KEYCODE_BACK && mFuncLayout.getVisibility() == VISIBLE) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                // The panel resets on the up event only, but both down and up return true, so one
                // back press never reaches the activity.
                reset();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
