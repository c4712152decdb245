// Stand-in for the unserved XhsEmoticonsKeyBoard (sj.keyboard), with this app's own members: an input bar (face button, EditText, send button) over an emoticon panel.
package sj.keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import sj.keyboard.adapter.PageSetAdapter;
import sj.keyboard.widget.EmoticonsEditText;
import sj.keyboard.widget.FuncLayout;

/**
 * This stub is built in code as a LinearLayout and has only a face button, a text field and a send
 * button over one flat emoticon grid with a delete key. The library's keyboard is inflated from
 * its own layout, adds voice and multimedia buttons, and pages its emoticons.
 */
public class XhsEmoticonsKeyBoard extends LinearLayout {

    /** The whole bar: input row and panel. Hidden by dismiss, shown by Show. */
    protected LinearLayout mKeyLay;
    protected LinearLayout mInputRow;
    protected Button mBtnFace;
    protected EmoticonsEditText mEtChat;
    protected Button mBtnSend;
    protected FuncLayout mFuncLayout;
    protected GridView mGridView;
    private PageSetAdapter mAdapter;
    private final List<FuncLayout.OnFuncKeyBoardListener> mListeners = new ArrayList<>();
    private int mEnableCol = Color.DKGRAY;

    public XhsEmoticonsKeyBoard(Context context) {
        this(context, null);
    }

    public XhsEmoticonsKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mKeyLay = new LinearLayout(context);
        mKeyLay.setOrientation(VERTICAL);
        mKeyLay.setBackgroundColor(Color.WHITE);
        addView(mKeyLay, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mInputRow = new LinearLayout(context);
        mInputRow.setPadding(dp(6), dp(6), dp(6), dp(6));
        mKeyLay.addView(mInputRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mBtnFace = new Button(context);
        mBtnFace.setText("\u263A");
        mInputRow.addView(mBtnFace, new LayoutParams(dp(44), LayoutParams.WRAP_CONTENT));
        mEtChat = new EmoticonsEditText(context);
        mEtChat.setMaxLines(4);
        mInputRow.addView(mEtChat, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mBtnSend = new Button(context);
        mBtnSend.setText("发送");
        mBtnSend.setTextColor(Color.WHITE);
        mInputRow.addView(mBtnSend, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mFuncLayout = new FuncLayout(context);
        // The panel is a fixed 220dp here, where the library's keyboard sizes it to the measured
        // soft-keyboard height.
        mKeyLay.addView(mFuncLayout, new LayoutParams(LayoutParams.MATCH_PARENT, dp(220)));
        mGridView = new GridView(context);
        mGridView.setNumColumns(7);
        mFuncLayout.addView(mGridView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        Button btnDel = new Button(context);
        btnDel.setText("删除");
        mFuncLayout.addView(btnDel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mAdapter.getListener().onEmoticonClick(mAdapter.getItem(position), 0, false);
            }
        });
        btnDel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAdapter != null) {
                    mAdapter.getListener().onEmoticonClick(null, 0, true);
                }
            }
        });
        mBtnFace.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFuncLayout.getVisibility() == VISIBLE) {
                    mFuncLayout.setVisibility(GONE);
                    showSoftInput();
                } else {
                    hideSoftInput();
                    mFuncLayout.setVisibility(VISIBLE);
                    notifyPop(mFuncLayout.getLayoutParams().height);
                }
            }
        });
        mEtChat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSendColor();
            }
        });
        updateSendColor();
    }

    public EmoticonsEditText getEtChat() {
        return mEtChat;
    }

    public Button getBtnSend() {
        return mBtnSend;
    }

    public LinearLayout getKey_lay() {
        return mKeyLay;
    }

    public void setAdapter(PageSetAdapter adapter) {
        mAdapter = adapter;
        mGridView.setAdapter(adapter);
    }

    public void addOnFuncKeyBoardListener(FuncLayout.OnFuncKeyBoardListener listener) {
        mListeners.add(listener);
    }

    /**
     * Colour of the send button while there is text to send (grey when empty).
     */
    public void setEnableCol(int color) {
        mEnableCol = color;
        updateSendColor();
    }

    /**
     * Lets the window shrink for the soft keyboard, so the bar stays above it.
     */
    public void Setpad() {
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    /**
     * Opens the bar for typing a reply; toUser (null for none) is shown as the hint.
     */
    public void Show(String toUser) {
        mKeyLay.setVisibility(VISIBLE);
        mEtChat.setHint(TextUtils.isEmpty(toUser) ? null : "回复" + toUser + ":");
        mEtChat.requestFocus();
        showSoftInput();
        notifyPop(0);
    }

    /**
     * Closes the soft keyboard and the panel, and hides the bar.
     */
    public void dismiss() {
        reset();
        mKeyLay.setVisibility(GONE);
    }

    /**
     * Closes the soft keyboard and the panel; the bar stays shown.
     */
    public void reset() {
        hideSoftInput();
        mFuncLayout.setVisibility(GONE);
        for (FuncLayout.OnFuncKeyBoardListener l : mListeners) {
            l.OnFuncClose();
        }
    }

    private void notifyPop(int height) {
        for (FuncLayout.OnFuncKeyBoardListener l : mListeners) {
            l.OnFuncPop(height);
        }
    }

    private void updateSendColor() {
        mBtnSend.setBackgroundColor(mEtChat.length() > 0 ? mEnableCol : Color.LTGRAY);
    }

    private void showSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEtChat, 0);
    }

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEtChat.getWindowToken(), 0);
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }
}
