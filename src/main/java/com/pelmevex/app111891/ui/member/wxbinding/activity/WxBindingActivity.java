/*
 * Hosts two binding fragments in a ViewPager under a custom title bar, and the serialized map
 * passed at launch is readable through getMap. startAction packs the map under the key "map".
 * initView builds the fragment list and hands it, the pager and the tab titles to the title bar.
 */
package com.pelmevex.app111891.ui.member.wxbinding.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.base.BaseActivity;
import com.pelmevex.app111891.ui.member.wxbinding.fragment.MobileBindingFragment;
import com.pelmevex.app111891.ui.member.wxbinding.fragment.PswBindingFragment;
import com.pelmevex.app111891.utils.SerializableMap;
import com.pelmevex.app111891.widget.CommonTitleBar;

import java.util.ArrayList;

public class WxBindingActivity extends BaseActivity {
    @Bind(R.id.common_title_bar)
    CommonTitleBar mCommonTitleBar;//标题栏

    @Bind(R.id.vp)
    ViewPager viewPager;
    /**
     * Titles pair with mFragments by index, the first with PswBindingFragment and the second with
     * MobileBindingFragment, so both lists must keep the same order and length.
     */
    private static final String[] mTitles = {
            "密码注册绑定",
            "免密注册绑定",
    };
    private ArrayList<Fragment> mFragments = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.act_wx_binding;
    }

    public static void startAction(Activity mActivity, SerializableMap map) {
        Intent intent = new Intent(mActivity, WxBindingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("map", map);
        intent.putExtras(bundle);
        mActivity.startActivity(intent);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        hideTitle();
        PswBindingFragment pswBindingFragment = new PswBindingFragment();
        MobileBindingFragment bindingFragment = new MobileBindingFragment();
        mFragments.add(pswBindingFragment);
        mFragments.add(bindingFragment);
        mCommonTitleBar.setMenberTitleBarStyle(viewPager,mTitles,this,mFragments);
        mCommonTitleBar.setLeftCloseImage();
        mCommonTitleBar.setTitle("用户绑定");
    }

    /**
     * Returns null when the activity was started without the "map" extra, as with any launch that
     * does not go through startAction.
     */
    public SerializableMap getMap() {
        return (SerializableMap) getIntent().getSerializableExtra("map");
    }
}
