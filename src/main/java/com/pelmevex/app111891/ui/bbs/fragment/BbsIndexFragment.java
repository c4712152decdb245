/*
 * Builds the forum home screen: a horizontal strip of sections on top and, below it, one tab per
 * hot community, each tab a BbsThreadFragment listing threads in that community's order. Startup
 * data comes from the hosting MainActivity in onAttach, or from the local cache when the activity
 * has none. initView then turns that data into the section adapter, the tab fragments and the
 * pager. The tab fragments report scroll state back through ScrollTabHolder, which shows or hides
 * the post button, and two bus events switch the tab or change the title.
 */
package com.pelmevex.app111891.ui.bbs.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.base.BaseFragment;
import com.pelmevex.app111891.bean.AdvBean;
import com.pelmevex.app111891.bean.BootBean;
import com.pelmevex.app111891.ui.bbs.activity.BbsSearchActivity;
import com.pelmevex.app111891.ui.bbs.activity.SelectModuleActivity;
import com.pelmevex.app111891.ui.bbs.adapter.BbsTopAdapter;
import com.pelmevex.app111891.ui.bbs.util.ScrollTabHolder;
import com.pelmevex.app111891.ui.main.activity.MainActivity;
import com.pelmevex.app111891.utils.BaseUtil;
import com.pelmevex.app111891.utils.CacheConstants;
import com.pelmevex.app111891.utils.CacheServerResponse;
import com.pelmevex.app111891.widget.CommonTitleBar;
import com.pelmevex.app111891.widget.ScrollableLayout;
import com.pelmevex.tablayout.SlidingTabLayout;
import com.github.clans.fab.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class BbsIndexFragment extends BaseFragment implements View.OnClickListener,ScrollTabHolder{

    @Bind(R.id.commonTitleBar)
    CommonTitleBar commonTitleBar;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.layoutAllSection)
    LinearLayout layoutAllSection;
    @Bind(R.id.scrollable_layout)
    ScrollableLayout mScrollableLayout;
    @Bind(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.btn_post)
    FloatingActionButton btn_post;
    @Bind(R.id.img_add)
    ImageView img_add;
    private BbsTopAdapter blockAdapter;
    /**
     * Section entries for the horizontal strip; this stays empty when no boot data was found.
     */
    private List<BootBean.BbsTopBean> blocklist = new ArrayList<>();
    private PagerAdapter pagerAdapter;
    private ArrayList<BbsThreadFragment> arrayFragments = new ArrayList<>();
    /**
     * Tab titles and their order values are paired by index: name i is shown for the tab whose
     * fragment was given param i.
     */
    private ArrayList<String> arrayCommunity_name = new ArrayList<>();
    private ArrayList<String> arrayCommunity_param = new ArrayList<>();
    private BootBean bootBean;
    private List<AdvBean.Adbean> averBeanList=new ArrayList<>();
    private AdvBean advbean;
    /**
     * Index of the tab titled 最新发帖, or -1 when no tab has that title.
     */
    private int lastPost=-1;
    @Override
    protected int getLayoutResource() {
        return R.layout.bbs_index_fragment;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Runs before initView. It casts the host to MainActivity, so any other host throws
     * ClassCastException. Each piece of data the activity lacks is read from the cache instead. If
     * boot data is still null, the section list and both tab lists stay as they were.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        bootBean = ((MainActivity) context).getBootstartInfo();
        advbean = ((MainActivity) context).getAdvInfo();
        if(bootBean==null){
            bootBean = (BootBean) CacheServerResponse.readObject(context,CacheConstants.BOOTBEAN);
        }
        if(advbean==null){
            advbean = (AdvBean) CacheServerResponse.readObject(context,CacheConstants.ADVBEAN);
        }
        if(bootBean!=null) {
            blocklist = bootBean.getBlocklist();
            arrayCommunity_name.clear();
            arrayCommunity_param.clear();
            arrayCommunity_name.addAll(bootBean.getSetting_Bean().getHot_community_name());
            arrayCommunity_param.addAll(bootBean.getSetting_Bean().getHot_community_param());
        }
    }
    /**
     * From API 23 on, this body is skipped and the loading is left to onAttach(Context); below 23
     * it repeats that method's steps.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (Build.VERSION.SDK_INT < 23) {
            bootBean = ((MainActivity) activity).getBootstartInfo();
            advbean = ((MainActivity) activity).getAdvInfo();
            if(bootBean==null){
                bootBean = (BootBean) CacheServerResponse.readObject(activity,CacheConstants.BOOTBEAN);
            }
            if(advbean==null){
                advbean = (AdvBean) CacheServerResponse.readObject(activity,CacheConstants.ADVBEAN);
            }
            if(bootBean!=null) {
                blocklist = bootBean.getBlocklist();
                arrayCommunity_name.clear();
                arrayCommunity_param.clear();
                arrayCommunity_name.addAll(bootBean.getSetting_Bean().getHot_community_name());
                arrayCommunity_param.addAll(bootBean.getSetting_Bean().getHot_community_param());
            }
        }
    }
    @Override
    protected void initView() {
        setTitle("社区");
        commonTitleBar.setUser();
        commonTitleBar.setRightImage(R.mipmap.icon_search,this);
        btn_post.setColorNormal(BaseUtil.getEndColor_int());
        btn_post.setColorPressed(BaseUtil.getStartColor_int());
        img_add.setBackgroundColor(BaseUtil.getEndColor_int());
        //广告
        averBeanList = BaseUtil.getAdvFromType(advbean,"19");
        // BbsTopBean is an inner class, so a BootBean instance is needed to create it.
        BootBean emptyBoot = new BootBean();
        BootBean.BbsTopBean nullBean = emptyBoot.new BbsTopBean();
        // One empty BbsTopBean is appended after the real blocks, to a copy, so the host's list
        // gains none on a later initView.
        blocklist = new ArrayList<>(blocklist);
        blocklist.add(nullBean);
        blockAdapter = new BbsTopAdapter(getActivity(),blocklist);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL,false));
        recyclerview.setHasFixedSize(true);
        recyclerview.setAdapter(blockAdapter);
        tabLayout.setTextUnselectColor(getResources().getColor(R.color.gray_4C));
        tabLayout.setTextSelectColor(BaseUtil.getEndColor_int());
        tabLayout.setIndicatorColor(BaseUtil.getEndColor_int());
        // Creates one tab fragment per community name; each gets this fragment as its scroll
        // listener, its order string and the shared ad list. For names ["A", "最新发帖"], two
        // fragments are made and lastPost becomes 1. The param list must be at least as long as
        // the name list, or get(i) throws.
        for (int i=0;i<arrayCommunity_name.size();i++){
            BbsThreadFragment bbsThreadFragment = new BbsThreadFragment();
            bbsThreadFragment.setmScrollTabHolder(this);
            bbsThreadFragment.setOrder(arrayCommunity_param.get(i));
            bbsThreadFragment.setAverBeanList(averBeanList);
            arrayFragments.add(bbsThreadFragment);
            if(TextUtils.equals(arrayCommunity_name.get(i),"最新发帖")){
                lastPost=i;
            }
        }
        // With no community names, the pager, its page listener and the clicks on the section link
        // and the post button are all left unset.
        if (arrayFragments != null && arrayFragments.size() > 0) {
            pagerAdapter = new PagerAdapter(getChildFragmentManager());
            viewPager.setAdapter(pagerAdapter);
            // Keeps up to three pages on each side of the current one alive, so their fragments
            // stay in place as the user moves between nearby tabs.
            viewPager.setOffscreenPageLimit(3);
            // The scrollable layout must know which tab's list is in front. The first tab is set
            // here, and onPageSelected moves it on each page change.
            mScrollableLayout.getHelper().setCurrentScrollableContainer(arrayFragments.get(0));
            tabLayout.setViewPager(viewPager);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }
                @Override
                public void onPageSelected(int position) {
                    mScrollableLayout.getHelper().setCurrentScrollableContainer(arrayFragments.get(position));
                }
                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            layoutAllSection.setOnClickListener(this);
            btn_post.setOnClickListener(this);
        }
        //发帖成功跳板块
        mRxManager.on("FINISHMODULE", new Action1<Object>() {
            @Override
            public void call(Object o) {
                // After a post succeeds this jumps to the 最新发帖 tab; with no such tab the event is
                // ignored.
                if(lastPost>=0) {
                    viewPager.setCurrentItem(lastPost);
                }
            }
        });
        //更新首页名称
        mRxManager.on("NOTIFY_MAIN_TAB", new Action1<BootBean>() {
            @Override
            public void call(BootBean bean) {
                // Only a non-empty forum_top_text replaces the title; otherwise the title set in
                // initView stays.
                if(bean!=null&&bean.getSetting_Bean()!=null&&!TextUtils.isEmpty(bean.getSetting_Bean().getForum_top_text()))
                    setTitle(bean.getSetting_Bean().getForum_top_text());
            }
        });
    }

    void setTitle(String name){
        commonTitleBar.setTitle(name);
    }
    @Override
    public void onClick(View view) {
        // Three ids are handled: lay_image_right opens search, layoutAllSection opens the section
        // picker with no argument, and btn_post opens the picker in posting mode. Any other id
        // does nothing.
        switch (view.getId()){
            case R.id.lay_image_right:
                startActivity(new Intent(getActivity(), BbsSearchActivity.class));
                break;
            case R.id.layoutAllSection:
                SelectModuleActivity.startMine(getActivity(),null);
                break;
            case R.id.btn_post:
                // Posting needs the login check to pass and checkUserMobileOptional to return
                // false; if either fails, nothing opens here.
                if(BaseUtil.checkLoginForResult(getActivity())){
                    if(!BaseUtil.checkUserMobileOptional(getActivity())) {
                        Intent mIntent = new Intent(getActivity(),SelectModuleActivity.class);
                    mIntent.putExtra("post",true); //发帖参数
                    startActivity(mIntent);
                    getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.bottom_top);
                    }

                }
                break;
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Every tab's list calls this on each scroll state change. The post button shows while the
        // list is idle and hides while it is dragged or settling.
        if (newState == RecyclerView.SCROLL_STATE_IDLE){
            btn_post.setVisibility(View.VISIBLE);
            animShow();
        } else{
            btn_post.setVisibility(View.GONE);
            animDismiss();
        }
    }

    public class PagerAdapter extends FragmentPagerAdapter{
        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }
        /**
         * The page count comes from the names while getItem reads the fragments, so both lists
         * must have the same length, as initView leaves them after one pass.
         */
        @Override
        public int getCount() {
            return arrayCommunity_name.size();
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return arrayCommunity_name.get(position);
        }
        @Override
        public Fragment getItem(int position) {
            return arrayFragments.get(position);
        }
    }
    /**
     * 显示按钮
     */
    private void animShow(){
        // Grows the button from nothing to full size while fading it in, all three over 300 ms at
        // once. The listener is added after start but before the animation can end, so its end
        // callback still runs.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(btn_post, "scaleX",0f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(btn_post, "scaleY", 0f, 1f);
        ObjectAnimator fade = ObjectAnimator.ofFloat(btn_post, "alpha",0f, 1f);
        AnimatorSet animSet=new AnimatorSet();
        animSet.play(scaleY).with(fade).with(scaleX);
        animSet.setDuration(300);
        animSet.start();
        animSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                btn_post.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 隐藏按钮
     */
    private void animDismiss(){
        // Mirrors animShow: shrinks and fades the button to nothing over 300 ms, then sets it GONE
        // when the set ends.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(btn_post, "scaleX",1f, 0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(btn_post, "scaleY", 1f, 0f);
        ObjectAnimator fade = ObjectAnimator.ofFloat(btn_post,"alpha",1f, 0f);
        AnimatorSet animSet=new AnimatorSet();
        animSet.play(scaleY).with(fade).with(scaleX);
        animSet.setDuration(300);
        animSet.start();
        animSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                btn_post.setVisibility(View.GONE);
            }
        });
    }
}
