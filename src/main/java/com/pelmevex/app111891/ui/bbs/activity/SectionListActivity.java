/*
 * Shows one forum section as swipeable tabs. A single page-1 request for fid returns the section
 * name, thread list, total, pinned threads, subsections and filter options. returnSectionListView
 * builds every tab fragment from that one response and wires them into a ViewPager and the tab
 * strip. When filters exist, it adds SectionSortFragment into the hidden frl_sort container; the
 * title-bar button shows the container and closeSortDialog hides it.
 */
package com.pelmevex.app111891.ui.bbs.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.base.BaseActivity;
import com.pelmevex.app111891.bean.AdvBean;
import com.pelmevex.app111891.ui.bbs.bean.SectionListBean;
import com.pelmevex.app111891.ui.bbs.contract.SectionListContract;
import com.pelmevex.app111891.ui.bbs.fragment.SectionListFragment;
import com.pelmevex.app111891.ui.bbs.fragment.SectionSortFragment;
import com.pelmevex.app111891.ui.bbs.model.SectionListModel;
import com.pelmevex.app111891.ui.bbs.presenter.SectionListPresenter;
import com.pelmevex.app111891.ui.bbs.util.ScrollTabHolder;
import com.pelmevex.app111891.utils.WwyUtil;
import com.pelmevex.app111891.utils.BaseUtil;
import com.pelmevex.app111891.utils.CacheConstants;
import com.pelmevex.app111891.utils.CacheServerResponse;
import com.pelmevex.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 版块页("fid"): 先取第 1 页得到版块名、置顶帖、子版块和筛选项, 再建标签页——全部(带筛选和广告)、精华、每个子版块(按 typeid);
 * 有筛选项时标题栏"筛选"打开 SectionSortFragment 面板。
 */
public class SectionListActivity extends BaseActivity<SectionListPresenter, SectionListModel> implements SectionListContract.View,
        ScrollTabHolder, SectionSortFragment.CallBack_CloseSortDialog {
    private String fid;
    private View frlSort;
    /**
     * Tabs in page order; mTitles holds the matching titles at the same indexes, and the pager
     * adapter reads both by position.
     */
    private List<SectionListFragment> mFragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.screens_bbs_section_list;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        fid = getIntent().getStringExtra("fid");
        commonTitleBar.setTitle("版块");
        frlSort = findViewById(R.id.frl_sort);
        // Only page 1 of the non-digest list is fetched here; all tabs are built from its
        // response.
        mPresenter.RequestSectionListPresenter(WwyUtil.json("fid", fid, "page", 1, "digest", "0"));
    }

    @Override
    public void returnSectionListView(SectionListBean bean) {
        // 出错时 presenter 传 null
        if (bean == null) {
            return;
        }
        if (!TextUtils.isEmpty(bean.getName())) {
            commonTitleBar.setTitle(bean.getName());
        }
        SectionListFragment all = addTab(0, "全部", null);
        all.setArraySection(bean.getList());
        // total must be integer text, otherwise parseInt throws NumberFormatException.
        all.setTotal(Integer.parseInt(bean.getTotal()));
        // Ads come from the cached AdvBean filtered by type "19"; only the first tab receives
        // them.
        all.setAverBeanList(BaseUtil.getAdvFromType((AdvBean) CacheServerResponse.readObject(this, CacheConstants.ADVBEAN), "19"));
        if (bean.getTop() != null) {
            all.setArrayDing(bean.getTop());
        }
        // The digest tab gets no data here, only fid, num 1 and a null typeid.
        addTab(1, "精华", null);
        if (bean.getSub() != null) {
            for (SectionListBean.SubBean sub : bean.getSub()) {
                // Subsection tabs take the next free index as num, so two subsections get 2 and 3
                // and carry their own typeid.
                addTab(mFragments.size(), sub.getName(), sub.getTypeid());
            }
        }
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        // The adapter returns the fragment instances created above instead of building new ones
        // per position.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles.get(position);
            }
        });
        SlidingTabLayout tabLayout = (SlidingTabLayout) findViewById(R.id.tabLayout);
        tabLayout.setTextUnselectColor(getResources().getColor(R.color.gray_4C));
        tabLayout.setTextSelectColor(BaseUtil.getEndColor_int());
        tabLayout.setIndicatorColor(BaseUtil.getEndColor_int());
        tabLayout.setViewPager(viewPager);
        // The filter panel and its button are set up only when the sort data passes this check;
        // otherwise the title bar gets no right-hand button.
        if (bean.getSort() != null && !BaseUtil.isList(bean.getSort().getData())) {
            SectionSortFragment sortFragment = new SectionSortFragment();
            sortFragment.setSortBean(bean.getSort());
            // Committed into frl_sort, which stays as laid out until the button makes it visible.
            getSupportFragmentManager().beginTransaction().add(R.id.frl_sort, sortFragment).commit();
            commonTitleBar.setRightText1("筛选", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    frlSort.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    private SectionListFragment addTab(int num, String title, String typeid) {
        SectionListFragment fragment = new SectionListFragment();
        fragment.setFid(fid);
        fragment.setNum(num);
        fragment.setTypeid(typeid);
        fragment.setmScrollTabHolder(this);
        mFragments.add(fragment);
        mTitles.add(title);
        return fragment;
    }

    @Override
    public void closeSortDialog() {
        frlSort.setVisibility(View.GONE);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }
}
