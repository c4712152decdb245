/*
 * Drives the home feed tab: it shows a header with an ad banner and a channel grid, then a paged
 * list of content rows with ads of type "18" inserted at fixed row numbers. Start-up data
 * (BootBean and AdvBean) comes from the hosting MainActivity in onAttach, or from saved state, and
 * initView builds the first list from it. A top pull, or the delayed first load, resets page to 1
 * and asks the presenter for a new full payload, which returnMaindata applies. Reaching the list
 * end calls queryData, which appends the next page. page, total, arrayData and isTop are shared by
 * all these paths.
 */
package com.pelmevex.app111891.ui.main.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.api.Api;
import com.pelmevex.app111891.base.BaseFragment;
import com.pelmevex.app111891.bean.AdvBean;
import com.pelmevex.app111891.bean.BootBean;
import com.pelmevex.app111891.bean.IndexAdvBean;
import com.pelmevex.app111891.bean.Mods;
import com.pelmevex.app111891.bean.TopicAdvBean;
import com.pelmevex.app111891.ui.main.activity.MainActivity;
import com.pelmevex.app111891.ui.main.adapter.HomeChannelAdapter;
import com.pelmevex.app111891.ui.main.adapter.IndexchildAdapter;
import com.pelmevex.app111891.ui.main.contract.IndexContract;
import com.pelmevex.app111891.ui.main.model.IndexModel;
import com.pelmevex.app111891.ui.main.presenter.IndexPresenter;
import com.pelmevex.app111891.utils.BaseUtil;
import com.pelmevex.app111891.utils.CacheConstants;
import com.pelmevex.app111891.utils.CacheServerResponse;
import com.pelmevex.app111891.utils.GlideImageLoader;
import com.pelmevex.app111891.utils.SkipUtil;
import com.pelmevex.app111891.widget.DividerItemDecoration;
import com.pelmevex.app111891.widget.MySwipeRefreshLayout;
import com.pelmevex.common.baserx.RxHelper;
import com.pelmevex.common.baserx.RxSubscriber;
import com.pelmevex.common.commonutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class IndexModeChildFragment extends BaseFragment<IndexPresenter, IndexModel>
        implements IndexContract.View, SwipyRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.swipyrefreshlayout)
    MySwipeRefreshLayout swipyrefreshlayout;
    @Bind(R.id.rcl)
    RecyclerView rcl;
    private IndexchildAdapter indexchildAdapter;
    private BootBean bootBean;
    private AdvBean advbean;
    private static final String TOPICADBEAN = "TOPICADBEAN";
    private static final String ADVBEAN = "ADVBEAN";
    private static final String BOOTBEAN = "BOOTBEAN";
    private View headerView = null;
    private HomeChannelAdapter homeChannelAdapter;
    /**
     * Channel entries for the header grid; they are replaced by each full payload in
     * returnMaindata.
     */
    private List<Mods> home_channel = new ArrayList<>();
    private String poolStatus;
    private String blockId;
    private GridLayoutManager gridLayoutManager;
    /**
     * Rows handed to indexchildAdapter, with ad rows mixed in among the content rows.
     */
    private List<BootBean.ContentBean> arrayData = new ArrayList<>();
    /**
     * One-based page number; 1 means a full reload, and each higher value is one appended page.
     */
    private int page = 1;
    Banner banner;
    private List<AdvBean.Adbean> adbean;
    /**
     * Page count from the last appended page; it is reset to 2 on a full reload, so one load-more
     * is always tried after it.
     */
    private int total = 2;
    private Boolean isTop = true;
    /**
     * Ads of type "18" picked once in initView and inserted again on each top load.
     */
    private List<AdvBean.Adbean> averBeanList = new ArrayList<>();

    @Override
    public void initPresenter() {
        // Binds the presenter to this view and to the model before it issues any request.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.index_child_lay;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Activity重建时从保存的状态恢复数据
        if (savedInstanceState != null && bootBean == null) {
            // Only runs when onAttach left bootBean null; onAttach always runs before
            // onCreateView, so host data comes first.
            bootBean = (BootBean) savedInstanceState.getSerializable(BOOTBEAN);
            advbean=(AdvBean) savedInstanceState.getSerializable(ADVBEAN);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initView() {
        swipyrefreshlayout.setOnRefreshListener(this);
        home_channel = bootBean.getHome_channel();
        poolStatus = bootBean.getSetting_Bean().getPool_status();
        blockId = bootBean.getSetting_Bean().getIndex_block_id();
        poolStatus = bootBean.getSetting_Bean().getPool_status();
        blockId = bootBean.getSetting_Bean().getIndex_block_id();
        arrayData = bootBean.getContent_lists();
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.indexchild_top_layout, null);
        initHeaderView();
        //按行号把信息流广告插入列表
        averBeanList.clear();
        // A null advbean leaves the list empty, so no ad rows are inserted.
        if (advbean != null) {
            averBeanList.addAll(BaseUtil.getAdvFromType(advbean, "18"));
        }
        if (!BaseUtil.isList(averBeanList)) {
            List<IndexAdvBean> indexAdvBeans = new ArrayList<>();
            for (int i = 0; i < averBeanList.size(); i++) {
                //没有行号的广告不插入
                if (!BaseUtil.isEmpty(averBeanList.get(i).getHangnums())) {
                    // The row number is one-based: hangnums "3" gives index 2. A value that is not
                    // an integer throws NumberFormatException out of initView.
                    int hangnum = Integer.parseInt(averBeanList.get(i).getHangnums()) - 1;
                    IndexAdvBean indexAdvBean = new IndexAdvBean();
                    indexAdvBean.setIdnex(hangnum);
                    indexAdvBean.setAdbean(averBeanList.get(i));
                    indexAdvBeans.add(indexAdvBean);
                }
            }

            // The order comes from IndexAdvBean's own comparison. The inserts below run one after
            // another, so each index counts positions in a list already grown by the earlier
            // inserts.
            Collections.sort(indexAdvBeans);
            for (int i = 0; i < indexAdvBeans.size(); i++) {
                // An index equal to the size appends the row. For 5 rows, index 5 goes last and
                // index 6 is dropped.
                if (indexAdvBeans.get(i).getIdnex() <= arrayData.size()) {
                    BootBean.ContentBean contentBean = new BootBean.ContentBean();
                    contentBean.setAdvean(indexAdvBeans.get(i).getAdbean());
                    contentBean.setAdtype("adv");
                    arrayData.add(indexAdvBeans.get(i).getIdnex(), contentBean);
                }
            }
        }
        // The adapter gets the presenter and mRxManager, and the header goes in before the rows
        // are set.
        indexchildAdapter = new IndexchildAdapter(mPresenter, mRxManager);
        indexchildAdapter.setPool_status(poolStatus);
        indexchildAdapter.addHeaderView(headerView);
        rcl.setHasFixedSize(true);
        rcl.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcl.addItemDecoration(new DividerItemDecoration(getActivity(), 0));
        rcl.setAdapter(indexchildAdapter);
        // The load-more listener calls onLoadMoreRequested when the list nears its end.
        indexchildAdapter.setOnLoadMoreListener(this, rcl);
        indexchildAdapter.setNewData(arrayData);
        //列表项移出屏幕时释放正在播放的视频
        Rect scrollBounds = new Rect();
        rcl.getHitRect(scrollBounds);
        rcl.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }
            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Without a current player there is nothing to release, so the check happens
                // before any tag lookup.
                if (JCVideoPlayerManager.getCurrentJcvd() == null) return;
                // A row holds the playing video only if its tag matches its layout position; a row
                // at layout position 4 needs the tag "video_4".
                String tag = "video_" + rcl.getChildLayoutPosition(view);
                JCVideoPlayer videoPlayer = JCVideoPlayerManager.getCurrentJcvd();
                if (view.getTag() != null && view.getTag().equals(tag) && videoPlayer.currentState == JCVideoPlayer.CURRENT_STATE_PLAYING) {
                    JCVideoPlayer.releaseAllVideos();
                }
            }
        });
        rcl.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // The first load is delayed by one second and reset to page 1 with the refresh spinner
        // shown. swipyrefreshlayout is null-checked because the view may be unbound by the time
        // this runs, and then nothing is loaded into it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isTop = true;
                if (swipyrefreshlayout != null) {

                    swipyrefreshlayout.setRefreshing(true);
                    page = 1;
                    mPresenter.lodeMaindataRequest("");
                }
            }
        }, 1000);
    }

    /**
     * Both overloads cast the host to MainActivity, so any other host makes them throw
     * ClassCastException.
     */
    @TargetApi(23)
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        advbean = ((MainActivity) context).getAdvInfo();
        bootBean = ((MainActivity) context).getBootstartInfo();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This check stops this overload from loading the data again on API 23 and later, where
        // the Context overload already does it.
        if (Build.VERSION.SDK_INT < 23) {
            advbean = ((MainActivity) activity).getAdvInfo();
            bootBean = ((MainActivity) activity).getBootstartInfo();
        }
    }

    /**
     * Builds the header banner from ads of type "9" and the channel grid from home_channel. It
     * uses advbean, bootBean and home_channel, so it must run after they are set in initView.
     */
    private void initHeaderView() {
        banner = (Banner) headerView.findViewById(R.id.banner);
        banner.setSelectBackcolor(BaseUtil.getEndColor_int());
        banner.setUnselectBackcolor(Color.parseColor("#88888888"));
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, BaseUtil.getIndex_HH(screenWidth));
        banner.getViewPager().setLayoutParams(lp);
        if (BaseUtil.getAdvFromType(advbean, "9") != null && BaseUtil.getAdvFromType(advbean, "9").size() > 0) {
            List<String> imgs = new ArrayList<>();
            List<String> titles = new ArrayList<String>();
            // Images, titles and adbean share one index order, so a banner click position points
            // back to its own ad.
            adbean = BaseUtil.getAdvFromType(advbean, "9");
            for (int i = 0; i < adbean.size(); i++) {
                imgs.add(adbean.get(i).getImage());
                titles.add(adbean.get(i).getTitle());
            }
            banner.setImages(imgs).setBannerTitles(titles).setBannerStyle(0).setImageLoader(new GlideImageLoader()).start();
            banner.updateBannerStyle(5);
        } else {
            banner.setVisibility(View.GONE);
        }

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                //跳转
                SkipUtil.adsJump(adbean.get(position), getActivity(), false);
            }
        });
        RecyclerView recyclerView = (RecyclerView) headerView.findViewById(R.id.banner_recyclerView);
        // 设置固定大小
        recyclerView.setHasFixedSize(true);
        //判断导航栏是九宫格还是普通列表
        if (TextUtils.equals(bootBean.getSetting_Bean().getIndex_channel_type(), "10")) {
            // Channel type "10" gives a five-column grid with padding scaled by BaseUtil.AutoPX.
            // Any other value gives four columns with gray dividers.
            recyclerView.setPadding((int) BaseUtil.AutoPX(28, getActivity()), 0, (int) BaseUtil.AutoPX(28,
                    getActivity()), (int) BaseUtil.AutoPX(48, getActivity()));
            gridLayoutManager = new GridLayoutManager(getActivity(), 5);
            homeChannelAdapter = new HomeChannelAdapter(true);
        } else {
            gridLayoutManager = new GridLayoutManager(getActivity(), 4);
            recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(),
                    2, 1, ContextCompat
                    .getColor(getActivity(), R.color.gray_E6)));
            homeChannelAdapter = new HomeChannelAdapter();
        }
        recyclerView.setLayoutManager(gridLayoutManager);

        recyclerView.setAdapter(homeChannelAdapter);
        homeChannelAdapter.setNewData(home_channel);
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
        // A failed request only stops the spinner, and the rows already shown stay.
        swipyrefreshlayout.setRefreshing(false);
    }

    @Override
    public void returnMaindata(BootBean bean) {
        // This receives a full payload and stops the spinner started by the top pull or the
        // delayed first load.
        swipyrefreshlayout.setRefreshing(false);
        if (bean != null) {
            // The old lists are cleared before the fields are pointed at the new payload's lists.
            arrayData.clear();
            home_channel.clear();
            // The "NOTIFY_MAIN_TAB" event is posted only when caching succeeds.
            if (CacheServerResponse.saveObject(getActivity().getApplicationContext(), CacheConstants.BOOTBEAN, bean)) {
                LogUtils.logd("mosr", CacheConstants.BOOTBEAN + "缓存成功");
                mRxManager.post("NOTIFY_MAIN_TAB", bean);
            }
            // pool_status and index_block_id are kept because queryData sends them with every
            // later page.
            poolStatus = bean.getSetting_Bean().getPool_status();
            blockId = bean.getSetting_Bean().getIndex_block_id();
            home_channel = bean.getHome_channel();
            arrayData = bean.getContent_lists();

        }
        // The "INDEX_VIEWPAGER_REFRESH" event is posted only when isTop is false, even if bean is
        // null.
        if (!isTop) {
            mRxManager.post("INDEX_VIEWPAGER_REFRESH", bean);
        }
        // On page 1 both adapters get the new lists and total goes back to 2. A null bean leaves
        // the old lists in place, and they are pushed again.
        if (page == 1) {
            indexchildAdapter.setPool_status(poolStatus);
            total = 2;
            homeChannelAdapter.setNewData(home_channel);
            indexchildAdapter.setNewData(arrayData);
        }
        //按行号把信息流广告插入列表
        List<IndexAdvBean> indexAdvBeans = new ArrayList<>();
        // Ads are inserted into arrayData after it has been handed to the adapter, using the same
        // row-number rules as initView.
        if (isTop) {
            for (int i = 0; i < averBeanList.size(); i++) {
                //没有行号的广告不插入
                if (!BaseUtil.isEmpty(averBeanList.get(i).getHangnums())) {
                    int hangnum = Integer.parseInt(averBeanList.get(i).getHangnums()) - 1;
                    IndexAdvBean indexAdvBean = new IndexAdvBean();
                    indexAdvBean.setIdnex(hangnum);
                    indexAdvBean.setAdbean(averBeanList.get(i));
                    indexAdvBeans.add(indexAdvBean);
                }
            }
            Collections.sort(indexAdvBeans);
            for (int i = 0; i < indexAdvBeans.size(); i++) {
                if (indexAdvBeans.get(i).getIdnex() <= arrayData.size()) {
                    BootBean.ContentBean contentBean = new BootBean.ContentBean();
                    contentBean.setAdvean(indexAdvBeans.get(i).getAdbean());
                    // On a full reload each ad's involcount is cleared. The Adbean is the same
                    // object held in averBeanList, so this also changes that list.
                    if (page == 1) {
                        AdvBean.Adbean adbean = contentBean.getAdvean();
                        adbean.setInvolcount(null);
                        contentBean.setAdvean(adbean);
                    }
                    contentBean.setAdtype("adv");
                    arrayData.add(indexAdvBeans.get(i).getIdnex(), contentBean);
                }
            }
        }

    }

    @Override
    public void returnTopicDtat(TopicAdvBean bean, int position) {
        LogUtils.logd(bean.getCount().toString());
        AdvBean.Adbean advean = arrayData.get(position).getAdvean();
        advean.setInvolcount(bean.getCount());
        indexchildAdapter.setData(position, arrayData.get(position));
        if (advean != null && bean != null && !TextUtils.equals(advean.getInvolcount(), bean
                .getCount())) {
            advean.setInvolcount(bean.getCount());
            indexchildAdapter.setData(position, arrayData.get(position));
        }
    }

    @Override
    public void scrolltoTop() {
        rcl.smoothScrollToPosition(0);
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Only a top pull is handled; other directions do nothing here. loadMoreComplete clears
        // any pending load-more state before page is reset to 1.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            indexchildAdapter.loadMoreComplete();
            page = 1;
            mPresenter.lodeMaindataRequest("");
            isTop = true;
        }
    }

    /**
     * Requests page number page with the current pool_status and index_block_id as one JSON
     * string. The subscription goes into mRxManager.
     */
    private void queryData() {
        JSONObject map = new JSONObject();
        try {
            // A JSONException from put only prints a stack trace, and the request is still sent
            // with any keys already set.
            map.put("page", page);
            map.put("pool_status", poolStatus);
            map.put("index_block_id", blockId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mRxManager.add(Api.getDefault(2).getHomeList(map.toString())
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<BootBean>(getActivity(),
                        false) {
                    @Override
                    public void onCompleted() {

                    }


                    @Override
                    protected void _onNext(BootBean bean) {
                        indexchildAdapter.loadMoreComplete();
                        swipyrefreshlayout.setRefreshing(false);
                        // total_page from each page replaces total, which sets the upper limit
                        // checked in onLoadMoreRequested.
                        total = bean.getTotal_page();
                        indexchildAdapter.addData(bean.getContent_lists());
                    }

                    @Override
                    protected void _onError(String message) {

                        // On failure, page has already been incremented; it is rolled back so the
                        // next load-more asks for the same page.
                        if (page > 1) {
                            page--;
                        }
                        indexchildAdapter.loadMoreFail();
                    }
                })
        );
    }

    @Override
    public void onStart() {
        super.onStart();
        // banner must already be set by initHeaderView, which initView calls.
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both beans must be Serializable. onCreateView reads them back under the same keys.
        outState.putSerializable(BOOTBEAN, bootBean);
        outState.putSerializable(ADVBEAN, advbean);
    }

    @Override
    public void onLoadMoreRequested() {
        Log.i("indexlog", "total:" + total);
        // page is raised before the request, and queryData's error path lowers it again. With
        // total 2, page 1 loads page 2, and then total comes from the response.
        if (page < total) {
            ++page;
            queryData();
        } else {
            indexchildAdapter.loadMoreEnd();
        }
    }
}
