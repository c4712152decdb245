/*
 * Shows a shop location as text. The "title" extra becomes the title bar and the first line,
 * followed by the address from AppApplication.getsUserItem(). A coordinate line made of "l" and
 * "h" is added only when the "l" extra is present.
 */
package com.pelmevex.app111891.ui.fivecard.activity;

import android.widget.TextView;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.app.AppApplication;
import com.pelmevex.app111891.base.BaseActivity;

/**
 * 商家地图的简单替身(地图服务不重建): 以文字显示 extras "title"(商家名)、当前商家的地址,
 * 及坐标 "l","h"(商家 loc 的前后两段, 无 loc 时不传)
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
        String text = title + "\n地址：" + AppApplication.getsUserItem().getAddress();
        if (l != null) {
            text = text + "\n坐标：" + l + "," + getIntent().getStringExtra("h");
        }
        ((TextView) findViewById(R.id.five_text)).setText(text);
    }
}
