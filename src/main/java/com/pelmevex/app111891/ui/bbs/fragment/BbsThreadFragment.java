/*
 * Shows one paged list of forum threads for a single order value, set by the tab that creates it.
 * On start it shows the last cached response, then asks the presenter for page 1.
 * returnBbsCommunityView puts a result in the adapter and writes it to the cache, while
 * showErrorTip undoes a failed page step. Pulling down from the top reloads page 1, and reaching
 * the end of the list asks for the next page until the page count is reached. Bus events reload
 * page 1 after a thread is deleted and, for the dateline tab only, after a post succeeds.
 */
package com.pelmevex.app111891.ui.bbs.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app111891.R;
import com.pelmevex.app111891.base.BaseFragment;
import com.pelmevex.app111891.bean.AdvBean;
import com.pelmevex.app111891.ui.bbs.adapter.BbsThreadAdapter;
import com.pelmevex.app111891.ui.bbs.bean.BbsIndexBean;
import com.pelmevex.app111891.ui.bbs.contract.BbsThreadContract;
import com.pelmevex.app111891.ui.bbs.model.BbsThreadModel;
import com.pelmevex.app111891.ui.bbs.presenter.BbsThreadPresenter;
import com.pelmevex.app111891.ui.bbs.util.ScrollTabHolder;
import com.pelmevex.app111891.utils.BaseUtil;
import com.pelmevex.app111891.utils.CacheConstants;
import com.pelmevex.app111891.utils.CacheServerResponse;
import com.pelmevex.app111891.widget.ScrollableHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * Describe: 论坛
 */
public class BbsThreadFragment extends BaseFragment<BbsThreadPresenter,BbsThreadModel> implements BbsThreadContract.View, ScrollableHelper.ScrollableContainer, SwipyRefreshLayout.OnRefreshListener, ScrollTabHolder, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Sent with every request and given to the adapter, so it must be set before initView runs.
     */
    private String order;
    private List<BbsIndexBean.SectionBean> arraySection = new ArrayList<>();
    private BbsThreadAdapter threadAdapter;
    /**
     * Compared with page, so it acts as the number of pages the server reports; it is 0 until the
     * first response.
     */
    private int total;
    private int page=1;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.swipyrefreshlayout)
    SwipyRefreshLayout mSwipyRefreshLayout;
    /**
     * Receives this list's scroll state changes; if it is never set, they go nowhere.
     */
    private ScrollTabHolder mScrollTabHolder;
    private List<AdvBean.Adbean> averBeanList=new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.bbs_thread_fragment;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this,mModel);
    }

    @Override
    public View getScrollableView() {
        return recyclerView;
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
        // Also fails the pending load-more and takes back its page, so another try asks for the
        // same page.
        if (page > 1) {
            page--;
        }
        stopProgressDialog();
        mSwipyRefreshLayout.setRefreshing(false);
        threadAdapter.loadMoreFail();
    }

    @Override
    public void onLoadMoreRequested() {
        // With total 3: at page 2 this moves to page 3 and loads it; at page 3 the adapter is told
        // there is no more.
        if(page<total){
            page++;
            loadData();
        }else{
            threadAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Only a pull from the top restarts at page 1; a pull from the bottom does nothing here.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            page=1;
            loadData();
        }
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false));
        threadAdapter = new BbsThreadAdapter(order);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(threadAdapter);
        threadAdapter.setOnLoadMoreListener(this, recyclerView);
        mSwipyRefreshLayout.setOnRefreshListener(this);
        mSwipyRefreshLayout.setColorSchemeColors(BaseUtil.getStartColor_int(), BaseUtil.getEndColor_int());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if(mScrollTabHolder!=null) {
                    mScrollTabHolder.onScrollStateChanged(recyclerView, newState);
                }
            }
        });
        //加载缓存
        BbsIndexBean cachBean = (BbsIndexBean) CacheServerResponse.readObject(getActivity(), CacheConstants.BBSBEAN);
        // The cache key is the same for every tab, so this shows whatever response any tab saved
        // last, until this tab's own page 1 returns.
        if(cachBean != null) {
            threadAdapter.setNewData(cachBean.getList());
        }
        loadData();
        if(TextUtils.equals(order,"dateline")) {
            //发帖成功跳板块
            mRxManager.on("FINISHMODULE", new Action1<Object>() {
                @Override
                public void call(Object o) {
                    mSwipyRefreshLayout.setRefreshing(true);
                    page = 1;
                    loadData();
                }
            });
        }
        //帖子删除，刷新列表
        mRxManager.on("DELETETHREAD", new Action1<Object>() {
            @Override
            public void call(Object o) {
                // Every tab reloads from page 1 when a thread is deleted, showing the refresh
                // spinner while it loads.
                mSwipyRefreshLayout.setRefreshing(true);
                page = 1;
                loadData();
            }
        });

    }


    @Override
    public void returnBbsCommunityView(BbsIndexBean bean) {
        mSwipyRefreshLayout.setRefreshing(false);
        threadAdapter.loadMoreComplete();
        if(bean!=null) {
            // parseInt throws if total is not a whole number.
            total = Integer.parseInt(bean.getTotal());
            if (page == 1) {
                arraySection.clear();
                arraySection.addAll(bean.getList());
                // Ads go in only when page 1 arrives, and hangnums is a 1-based row. With 10
                // threads, an ad with hangnums "3" goes in at index 2, the third row. Ads are
                // placed in list order, so each index counts ads already placed. One row past the
                // end is allowed, which appends the ad.
                for (int i=0;i<averBeanList.size();i++) {
                    if (BaseUtil.isEmpty(averBeanList.get(i).getHangnums())) {
                        continue;
                    }
                    BbsIndexBean.SectionBean sectionBean = new BbsIndexBean.SectionBean();
                    int hangnum = Integer.parseInt(averBeanList.get(i).getHangnums())-1;
                    // An ad whose row is beyond the list end plus one, or a hangnums of 0 or
                    // below, is dropped.
                    if (hangnum >= 0 && hangnum <= arraySection.size()) {
                        sectionBean.setAdvean(averBeanList.get(i));
                        sectionBean.setAdtype("adv");
                        arraySection.add(hangnum,sectionBean);
                    }
                }
                threadAdapter.setNewData(arraySection);
            } else {
                // Later pages are appended as they arrive, with no ads.
                threadAdapter.addData(bean.getList());
            }
            // Every page, not only page 1, overwrites the same cache entry.
            CacheServerResponse.saveObject(getActivity(), CacheConstants.BBSBEAN, bean);
        }
    }

    /**
     * Sends the current page and order to the presenter as a JSON string; callers set page first,
     * since this reads the field directly.
     */
    private void loadData() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("page",page);
        jsonObject.put("order",order);
        mPresenter.RequestBbsCommunityPresenter(jsonObject.toString());
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setmScrollTabHolder(ScrollTabHolder mScrollTabHolder) {
        this.mScrollTabHolder = mScrollTabHolder;
    }

    /**
     * Keeps the caller's list object rather than a copy, so all tabs share the index fragment's ad
     * list.
     */
    public void setAverBeanList(List<AdvBean.Adbean> averBeanList) {
        this.averBeanList = averBeanList;
    }
}
