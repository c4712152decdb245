/*
 * Shows the paged list returned by hotMoreRequest in a two-column vertical staggered grid, with
 * pull-to-refresh at the top and load-more at the bottom. page and totalpage are shared state:
 * refresh resets page to 1, load-more increments it while it is below totalpage, and loadData
 * sends the current page. The response then replaces the data for page 1 or is appended for later
 * pages. Tapping an item opens BiuinfoActivity with that item's id.
 */
package com.pelmevex.app111891.ui.biu.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.api.Api;
import com.pelmevex.app111891.base.BaseActivity;
import com.pelmevex.app111891.bean.Biuhotlist;
import com.pelmevex.app111891.ui.biu.adapter.HotmoreAdapter;
import com.pelmevex.app111891.ui.biu.view.SpacesItemDecoration;
import com.pelmevex.app111891.widget.MySwipeRefreshLayout;
import com.pelmevex.common.baserx.RxHelper;
import com.pelmevex.common.baserx.RxSubscriber;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import org.json.JSONException;
import org.json.JSONObject;

public class HotMoreActivity extends BaseActivity implements SwipyRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.swipyrefreshlayout)
    MySwipeRefreshLayout mSwipyRefreshLayout;
    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerView;
    private HotmoreAdapter adapter;
    /**
     * 1-based page number sent in the request body.
     */
    private int page = 1;
    /**
     * Page count from the last successful response; starting at 1 means load-more just ends until
     * a response arrives.
     */
    private int totalpage = 1;

    @Override
    public int getLayoutId() {
        return R.layout.biu_hotmore_lay;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        commonTitleBar.setTitle("人气排行");
        adapter = new HotmoreAdapter(this);
        mSwipyRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        SpacesItemDecoration decoration = new SpacesItemDecoration(30);
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BiuinfoActivity.startAction(HotMoreActivity.this, ((Biuhotlist.BiuhotBean) adapter.getData().get(position)).getContent(), ((Biuhotlist.BiuhotBean) adapter.getData().get(position)).getId());
            }
        });
        loadData();
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Only a pull from the top reloads from page 1; other directions do nothing.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            page = 1;
            loadData();
        }
    }

    private void loadData() {
        JSONObject map = new JSONObject();
        try {
            map.put("page",page);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mRxManager.add(Api.getDefault(3).hotMoreRequest(map.toString()).compose(RxHelper.handleResult()).subscribe(new RxSubscriber<Biuhotlist>(mContext, false) {
            @Override
            protected void _onNext(Biuhotlist hotlist) {
                // Success clears both the refresh spinner and the load-more state before the data
                // is replaced or appended.
                mSwipyRefreshLayout.setRefreshing(false);
                adapter.loadMoreComplete();
                totalpage = hotlist.getpageCount();
                if (page == 1) {
                    adapter.setNewData(hotlist.getHot_post());
                } else {
                    adapter.addData(hotlist.getHot_post());
                }
            }

            @Override
            protected void _onError(String message) {
                mSwipyRefreshLayout.setRefreshing(false);
                // A failed later page is taken back, so a retried load-more asks for it again.
                if (page > 1) {
                    page--;
                }
                adapter.loadMoreFail();
            }
        }));
    }

    @Override
    public void onLoadMoreRequested() {
        // Example: with a pageCount of 3, load-more fetches pages 2 and 3, then the next request
        // shows the end state instead of asking for page 4.
        if (page < totalpage) {
            page++;
            loadData();
        } else {
            adapter.loadMoreEnd();
        }
    }
}
