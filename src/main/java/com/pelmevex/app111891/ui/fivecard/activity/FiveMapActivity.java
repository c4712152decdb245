package com.pelmevex.app111891.ui.fivecard.activity;

import android.widget.TextView;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.base.BaseActivity;

/**
 * 商家位置: 没有地图库, 以文字显示 extras "title" 和坐标 "l","h"(商家 loc 的前后两段, 无 loc 时不传)
 */
public class FiveMapActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.five_empty;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        String title = getIntent().getStringExtra("title");
        commonTitleBar.setTitle(title);
        String l = getIntent().getStringExtra("l");
        String text = title;
        if (l != null) {
            text = title + "\n坐标：" + l + "," + getIntent().getStringExtra("h");
        }
        ((TextView) findViewById(R.id.five_text)).setText(text);
    }
}
