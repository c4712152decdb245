/*
 * Displays the registration agreement screen: initView sets the title bar, then builds the heading
 * and the body text around the app_name string resource.
 */
package com.pelmevex.app111891.ui.member.activity;

import android.annotation.SuppressLint;
import android.widget.TextView;

import butterknife.Bind;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.base.BaseActivity;

public class AgreementActivity extends BaseActivity{
    @Bind(R.id.t1)
    TextView tv_title;
    @Bind(R.id.t2)
    TextView tv_agreement;

    @Override
    public int getLayoutId() {
        return R.layout.act_agreement;
    }

    @Override
    public void initPresenter() {

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView() {
        commonTitleBar.setTitle("隐私协议");
        tv_title.setText("《"+getResources().getString(R.string.app_name)+"用户注册协议》");
        // The body is a fixed first-chapter opening with the app name in quotes, followed by the
        // str_agreement2 resource text.
        tv_agreement.setText("第一章 总则\n"+"第1条 本论坛命名为"+"\""+getResources().getString(R.string.app_name)+"\""+"。"+getResources().getString(R.string.str_agreement2));
    }
}
