/*
 * Lets the user edit a signature of at most 70 characters and returns it to the calling screen.
 * initView sets the title and the save action, then calls initData. initData reads the
 * "DEFAULT_SIGN" and "from" extras and attaches the text watcher before filling in the preset
 * text, so the watcher updates the counter for it. The watcher keeps the "length/70" counter
 * current and cuts off any overflow. Saving returns the trimmed text under the key "signature"
 * when "from" is "near", and under "DEFAULT_SIGN" otherwise, then closes the screen.
 */
package com.pelmevex.app111891.ui.person.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.base.BaseActivity;

public class ModifySignActivity extends BaseActivity {

    @Bind(R.id.edt_input_sign)
    EditText edt_input_sign;
    @Bind(R.id.txt_count)
    TextView txt_count;

    private CharSequence temp;//监听前的文本
    private int editStart;//光标开始位置
    private int editEnd;//光标结束位置
    /**
     * The same limit is shown as the counter's denominator and enforced in afterTextChanged.
     */
    private final int charMaxNum = 70;//最大字数
    private String strFrom;

    /**
     * 加载布局
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_sign;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        commonTitleBar.setTitle("修改签名");
        commonTitleBar.setRightText1("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Calling equals on the literal keeps a missing "from" extra (null) on the
                // DEFAULT_SIGN branch.
                if ("near".equals(strFrom)) {
                    Intent mIntent = new Intent();
                    mIntent.putExtra("signature", edt_input_sign.getText().toString().trim());
                    setResult(RESULT_OK, mIntent);
                } else {
                    setResult(RESULT_OK, new Intent().putExtra("DEFAULT_SIGN", edt_input_sign.getText().toString().trim()));
                }
                finish();
            }
        });

        initData();
    }

    public void initData() {
        String strSign = getIntent().getStringExtra("DEFAULT_SIGN");
        strFrom = getIntent().getStringExtra("from");
        // Must run before setText below, or the counter would not show the length of the preset
        // signature.
        initEvent();
        if (!TextUtils.isEmpty(strSign)) {
            edt_input_sign.setText(strSign);
            // Puts the cursor after the preset text.
            edt_input_sign.setSelection(edt_input_sign.length());
        }
    }

    public void initEvent() {
        edt_input_sign.addTextChangedListener(new TextWatcher() {

            @SuppressLint("SetTextI18n")
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
                // This shows the length before the edit, and afterTextChanged then replaces it
                // with the new length.
                txt_count.setText(edt_input_sign.getText().length() + "/" + charMaxNum);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                txt_count.setText(edt_input_sign.getText().length() + "/" + charMaxNum);
                txt_count.setTextColor(getResources().getColor(R.color.font_1));
                editStart = edt_input_sign.getSelectionStart();
                editEnd = edt_input_sign.getSelectionEnd();
                // Over 70 characters, the overflow just before the cursor (or at the end when the
                // cursor is nearer the start) is removed and the text is set again.
                if (s.length() > charMaxNum) {
                    // For example, with 68 characters and 5 pasted at position 10 the cursor is at
                    // 15 and the length is 73. The overflow is 3 and 15 >= 3, so characters 12 to
                    // 15 (the last pasted ones) are removed, leaving 70.
                    int end = editEnd >= s.length() - charMaxNum ? editEnd : s.length();
                    int start = end - (s.length() - charMaxNum);
                    s.delete(start, end);
                    edt_input_sign.setText(s);
                    // Puts the cursor where the removed text began.
                    edt_input_sign.setSelection(start);
                    txt_count.setTextColor(getResources().getColor(R.color.bg_4));
                }
            }
        });
    }
}
