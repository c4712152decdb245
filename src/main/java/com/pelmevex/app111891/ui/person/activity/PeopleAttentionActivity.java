/*
 * Shows a two-tab screen in which the first tab hosts FansFragment and the second hosts
 * AttentionFragment inside a view pager. initView needs attention_stl and viewPager already bound:
 * it builds the fragment list, hands it to the tab strip together with the titles, and then
 * chooses the opening tab from the intent.
 */
package com.pelmevex.app111891.ui.person.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import butterknife.Bind;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.base.BaseActivity;
import com.pelmevex.app111891.ui.person.fragment.AttentionFragment;
import com.pelmevex.app111891.ui.person.fragment.FansFragment;
import com.pelmevex.app111891.utils.BaseUtil;
import com.pelmevex.tablayout.SlidingTabLayout;

import java.util.ArrayList;

public class PeopleAttentionActivity extends BaseActivity {
    @Bind(R.id.attention_stl)
    SlidingTabLayout attention_stl;
    @Bind(R.id.viewPage)
    ViewPager viewPager;
    /**
     * Titles match mFragments by index: 0 is fans (FansFragment) and 1 is following
     * (AttentionFragment).
     */
    private final String[] mTitles = {"粉丝", "关注"};
    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();

    @Override
    public int getLayoutId() {
        return R.layout.act_attention_people;
    }


    @Override
    public void initView() {
        commonTitleBar.setMyCenterTitleStyle("粉丝/关注");
        // The indicator and the selected tab text share one color from BaseUtil.
        attention_stl.setIndicatorColor(BaseUtil.getEndColor_int());
        attention_stl.setTextSelectColor(BaseUtil.getEndColor_int());
        FansFragment fansFragment = new FansFragment();
        AttentionFragment attentionFragment = new AttentionFragment();
        mFragments.add(fansFragment);
        mFragments.add(attentionFragment);

        attention_stl.setTabWidthpx(486);

        // This call must come after both add calls, because the strip takes the filled fragment
        // list together with the titles. For example, with no extra the pager then opens on item
        // 0, fans.
        attention_stl.setViewPager(viewPager, mTitles, PeopleAttentionActivity.this, mFragments);

        // 传入 "2" 时默认显示关注页
        if (!TextUtils.isEmpty(getIntent().getStringExtra("2")) && getIntent().getStringExtra("2").equals("2")) {
            viewPager.setCurrentItem(1);
        } else {
            viewPager.setCurrentItem(0);
        }

    }

    @Override
    public void initPresenter() {

    }
}
