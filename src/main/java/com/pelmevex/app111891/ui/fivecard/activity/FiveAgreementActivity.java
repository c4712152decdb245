/*
 * Shows a title and a body of text, both taken from intent extras: "title" goes to the title bar
 * and "text" to the body. When "text" is missing or empty, the body TextView keeps whatever its
 * layout defines.
 */
package com.pelmevex.app111891.ui.fivecard.activity;

import android.widget.TextView;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.base.BaseActivity;
import com.pelmevex.app111891.utils.StringUtils;

public class FiveAgreementActivity extends BaseActivity {

    private TextView five_text;
    @Override
    public int getLayoutId() {
        return R.layout.five_empty;
    }


    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        commonTitleBar.setTitle(getIntent().getStringExtra("title"));
        five_text = (TextView)findViewById(R.id.five_text);
        if(!StringUtils.isEmpty(getIntent().getStringExtra("text"))){
            five_text.setText(getIntent().getStringExtra("text"));

        }



    }
}
