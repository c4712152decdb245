/*
 * Adapts EmojiLayout for a reply screen. Callers supply the emoticon page adapter and the edit
 * box, and can register panel listeners. When mBackNotmiss is set, a back key on the edit box
 * closes an open panel instead of reaching the activity.
 */
package com.pelmevex.app111891.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import sj.keyboard.adapter.PageSetAdapter;
import sj.keyboard.widget.EmoticonsEditText;
import sj.keyboard.widget.FuncLayout;

/**
 * 回复页的表情栏: 表情来自 setAdapter, 插入由 adapter 的监听处理; 面板打开/收起通知 OnFuncKeyBoardListener。
 * setBackNotmiss(true) 时, 面板打开时按返回键只收起面板, 不离开页面。
 */
public class ReplyEmojiLayout extends EmojiLayout {
    /**
     * This flag is read only by the key listener installed in setnEtChat, so it has an effect only
     * after that call.
     */
    private boolean mBackNotmiss;

    public ReplyEmojiLayout(Context context) {
        super(context);
    }

    public ReplyEmojiLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Button getmBtnFace() {
        return mBtnFace;
    }

    public void setAdapter(PageSetAdapter adapter) {
        setPanelAdapter(adapter);
    }

    public void addOnFuncKeyBoardListener(FuncLayout.OnFuncKeyBoardListener listener) {
        // Listeners are added to the inherited list, so calling this again adds another listener
        // instead of replacing one.
        mListeners.add(listener);
    }

    public void setBackNotmiss(boolean backNotmiss) {
        mBackNotmiss = backNotmiss;
    }

    /**
     * 面板对应的输入框(返回键从这里收到)。
     */
    public void setnEtChat(EmoticonsEditText etChat) {
        setmContentEdt(etChat);
        etChat.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back is handled here only while the panel is visible. Otherwise the method
                // returns false and the key goes on as usual.
                if (mBackNotmiss && keyCode == KeyEvent.KEYCODE_BACK && mFuncLayout.getVisibility() == VISIBLE) {
                    // Both the down and the up event return true, so neither reaches the activity.
                    // The panel closes once, on the up event.
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        reset();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 收起表情面板和软键盘。
     */
    public void reset() {
        closePanel();
    }
}
