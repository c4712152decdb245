/*
 * Emoji input bar built in code: a face button above a FuncLayout panel that holds a 7-column
 * emoji grid and a delete button. The face button toggles the panel against the soft keyboard,
 * creates the default adapter on first open, and tells mListeners the panel height on open and
 * that it closed on close. Grid and delete clicks go through the adapter's listener. The default
 * mInsertListener edits the editor given to setmContentEdt.
 */
package com.pelmevex.app111891.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.pelmevex.app111891.utils.SimpleCommonUtils;
import com.sj.emoji.EmojiBean;

import java.util.ArrayList;
import java.util.List;

import sj.keyboard.adapter.PageSetAdapter;
import sj.keyboard.data.EmoticonEntity;
import sj.keyboard.interfaces.EmoticonClickListener;
import sj.keyboard.widget.EmoticonsEditText;
import sj.keyboard.widget.FuncLayout;

/**
 * 表情栏: 一个表情按钮, 点开下方的表情面板(收起软键盘), 再点收起面板并弹出软键盘。
 * 面板里的表情插入到 setmContentEdt 指定的输入框光标处(为 null 时不插入)。
 */
public class EmojiLayout extends LinearLayout {
    protected Button mBtnFace;
    protected FuncLayout mFuncLayout;
    protected GridView mGridView;
    protected PageSetAdapter mAdapter;
    protected EmoticonsEditText mContentEdt;
    /**
     * Receivers of OnFuncPop with the panel height and of OnFuncClose; the face button and
     * closePanel loop over this list.
     */
    protected final List<FuncLayout.OnFuncKeyBoardListener> mListeners = new ArrayList<>();

    public EmojiLayout(Context context) {
        this(context, null);
    }

    public EmojiLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFF5F5F5);
        mBtnFace = new Button(context);
        mBtnFace.setText("\u263A");
        // 48dp by 44dp, converted to pixels by dp().
        addView(mBtnFace, new LayoutParams(dp(48), dp(44)));
        mFuncLayout = new FuncLayout(context);
        addView(mFuncLayout, new LayoutParams(LayoutParams.MATCH_PARENT, dp(220)));
        mGridView = new GridView(context);
        mGridView.setNumColumns(7);
        // Zero height with weight 1 lets the grid take the panel's remaining height above the
        // delete button.
        mFuncLayout.addView(mGridView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        Button btnDel = new Button(context);
        btnDel.setText("删除");
        mFuncLayout.addView(btnDel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Needs mAdapter; the first time the panel is shown, an adapter is created if none
                // was set.
                mAdapter.getListener().onEmoticonClick(mAdapter.getItem(position), 0, false);
            }
        });
        btnDel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null item with the delete flag tells the listener to delete instead of insert.
                mAdapter.getListener().onEmoticonClick(null, 0, true);
            }
        });
        mBtnFace.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFuncLayout.getVisibility() == VISIBLE) {
                    closePanel();
                    // On close, the keyboard comes back only if there is an editor to focus.
                    if (mContentEdt != null) {
                        mContentEdt.requestFocus();
                        inputManager().showSoftInput(mContentEdt, 0);
                    }
                } else {
                    if (mAdapter == null) {
                        // Created lazily on first open; a subclass that already called
                        // setPanelAdapter keeps its own adapter.
                        setPanelAdapter(SimpleCommonUtils.getCommonAdapter(getContext(), mInsertListener));
                    }
                    // The keyboard is hidden before the panel shows, so the two never take the
                    // screen at the same time.
                    inputManager().hideSoftInputFromWindow(getWindowToken(), 0);
                    mFuncLayout.setVisibility(VISIBLE);
                    for (FuncLayout.OnFuncKeyBoardListener l : mListeners) {
                        // Reports the panel's layout height in pixels, e.g. 220dp at density 2.625
                        // gives 578 px.
                        l.OnFuncPop(mFuncLayout.getLayoutParams().height);
                    }
                }
            }
        });
    }

    public void setmContentEdt(EmoticonsEditText contentEdt) {
        mContentEdt = contentEdt;
    }

    protected void setPanelAdapter(PageSetAdapter adapter) {
        mAdapter = adapter;
        mGridView.setAdapter(adapter);
    }

    /**
     * 收起表情面板和软键盘。
     */
    protected void closePanel() {
        // closePanel hides the keyboard too, so a caller that wants it back must show it, as the
        // face button does.
        inputManager().hideSoftInputFromWindow(getWindowToken(), 0);
        mFuncLayout.setVisibility(GONE);
        for (FuncLayout.OnFuncKeyBoardListener l : mListeners) {
            l.OnFuncClose();
        }
    }

    private final EmoticonClickListener mInsertListener = new EmoticonClickListener() {
        @Override
        public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {
            // Without an editor, taps on emoji and on delete do nothing.
            if (mContentEdt == null) {
                return;
            }
            if (isDelBtn) {
                SimpleCommonUtils.delClick(mContentEdt);
            } else if (o instanceof EmojiBean) {
                // Inserts at the selection start and leaves any selected text in place.
                mContentEdt.getText().insert(mContentEdt.getSelectionStart(), ((EmojiBean) o).emoji);
            } else if (o instanceof EmoticonEntity) {
                // Other emoticon entities insert their content string instead.
                mContentEdt.getText().insert(mContentEdt.getSelectionStart(), ((EmoticonEntity) o).getContent());
            }
        }
    };

    private InputMethodManager inputManager() {
        return (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    protected int dp(int v) {
        // Adding 0.5 rounds to the nearest pixel: 220 × 2.625 = 577.5 becomes 578.
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }
}
