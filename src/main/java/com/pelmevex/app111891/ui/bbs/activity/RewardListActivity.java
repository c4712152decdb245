/*
 * Shows the users who rewarded a thread, identified by the tid extra, in a paged vertical list
 * with pull-to-refresh and load-more. Each request sends page, pagesize and tid as a JSON string
 * through the presenter. The answer returns to getRewarListCallBack, or to showErrorTip on
 * failure. mCurrentPage, mTotalPage and isLoadMore are the shared paging state. A refresh resets
 * to page 1, load-more advances a page only while pages remain, and the callbacks stop the
 * spinners and then replace or append rows.
 */
package com.pelmevex.app111891.ui.bbs.activity;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.Bind;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.base.BaseActivity;
import com.pelmevex.app111891.bean.RewardListResponse;
import com.pelmevex.app111891.ui.bbs.adapter.RewardListAdapter;
import com.pelmevex.app111891.ui.bbs.contract.RewardListContract;
import com.pelmevex.app111891.ui.bbs.model.RewardListModel;
import com.pelmevex.app111891.ui.bbs.presenter.RewardListPresenter;
import com.pelmevex.app111891.utils.BaseUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;

public class RewardListActivity extends BaseActivity<RewardListPresenter, RewardListModel> implements RewardListContract.View, BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.mSwipyRefreshLayout)
    SwipyRefreshLayout mSwipyRefreshLayout;
    /**
     * The page number starts at 1, the page size is fixed at 10, and the total page count comes
     * from the server's pages field.
     */
    private int mCurrentPage = 1;
    private int mPageSize = 10;
    private int mTotalPage = 1;
    private List<RewardListResponse.ListEntity> mRewardList;
    private RewardListAdapter mRewardListAdapter;
    /**
     * Set only while a load-more request is in flight, so the callbacks know to finish that
     * request or roll it back.
     */
    private boolean isLoadMore = false;
    private String tid;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reward;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        if (getIntent() != null) {
            tid = getIntent().getStringExtra("tid");
        }
        commonTitleBar.setTitle("打赏Ta的人");
        mSwipyRefreshLayout.setColorSchemeColors(BaseUtil.getStartColor_int(), BaseUtil.getEndColor_int());
        mSwipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                mCurrentPage = 1;
                getRewardList();
            }
        });
        // The same list instance is handed to the adapter, so later changes need only
        // notifyDataSetChanged.
        if (mRewardList == null) mRewardList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRewardListAdapter = new RewardListAdapter(mRewardList);
        mRecyclerView.setAdapter(mRewardListAdapter);
        mRewardListAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // Without a tid no request is made and the list stays empty.
        if (!TextUtils.isEmpty(tid)) {
            getRewardList();
        }
    }

    /**
     * 加载打赏用户列表
     */
    void getRewardList() {
        // For example, with mCurrentPage 2 the body carries page 2, pagesize 10 and the tid.
        JsonObject mJsonObject = new JsonObject();
        mJsonObject.addProperty("page", mCurrentPage);
        mJsonObject.addProperty("pagesize", mPageSize);
        mJsonObject.addProperty("tid", tid);
        mPresenter.getRewarList(mJsonObject.toString());
    }

    @Override
    public void getRewarListCallBack(RewardListResponse mBean) {
        // Both indicators are stopped before the errcode is checked, so they end even for a
        // rejected or empty answer.
        if (mSwipyRefreshLayout.isRefreshing()) {
            mSwipyRefreshLayout.setRefreshing(false);
        }
        if (isLoadMore) {
            mRewardListAdapter.loadMoreComplete();
            isLoadMore = false;
        }
        // A non-zero errcode or an empty list leaves the rows and mTotalPage unchanged.
        if (mBean.getErrcode() == 0) {
            if (mBean.getList() != null && mBean.getList().size() > 0) {
                try {
                    // pages arrives as a string. A non-numeric value counts as one page, which
                    // makes the next load-more end the list.
                    mTotalPage = Integer.parseInt(mBean.getPages());
                } catch (NumberFormatException e) {
                    mTotalPage = 1;
                }
                // only the first page replaces the list, later pages are appended
                if (mCurrentPage == 1) mRewardList.clear();
                mRewardList.addAll(mBean.getList());
                mRewardListAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
        // On error the loading indicators stop; a failed load-more takes back its page, so a retry
        // asks for the same page.
        if (mSwipyRefreshLayout.isRefreshing()) {
            mSwipyRefreshLayout.setRefreshing(false);
        }
        if (isLoadMore) {
            mCurrentPage--;
            isLoadMore = false;
        }
        mRewardListAdapter.loadMoreFail();
    }

    @Override
    public void onLoadMoreRequested() {
        // Example: with mTotalPage 3, pages 2 and 3 are fetched in turn. At page 3 the check 3 > 3
        // fails, and the adapter is told there is nothing more to load.
        if (mTotalPage > mCurrentPage) {
            mCurrentPage++;
            isLoadMore = true;
            getRewardList();
        } else {
            mRewardListAdapter.loadMoreEnd();
        }
    }
}
