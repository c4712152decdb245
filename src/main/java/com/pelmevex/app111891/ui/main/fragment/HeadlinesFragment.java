/*
 * Shows a paged headline list, 20 items per request, with pull-to-refresh at the top and load-more
 * at the bottom. initView wires the list and loads page 1 right away. onRefresh resets to page 1,
 * and onLoadMoreRequested moves on one page at a time until the reply's total is reached.
 * queryData keeps its subscription in mRxManager, replaces the list for page 1, appends for later
 * pages and saves each successful reply under CacheConstants.HEADBEAN. A failed first page falls
 * back to that saved reply.
 */
package com.pelmevex.app111891.ui.main.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.api.Api;
import com.pelmevex.app111891.base.BaseFragment;
import com.pelmevex.app111891.ui.bbs.bean.HeadLineBean;
import com.pelmevex.app111891.ui.main.adapter.HeadLineAdapter;
import com.pelmevex.app111891.utils.BaseUtil;
import com.pelmevex.app111891.utils.CacheConstants;
import com.pelmevex.app111891.utils.CacheServerResponse;
import com.pelmevex.common.baserx.RxHelper;
import com.pelmevex.common.baserx.RxSubscriber;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 头条
 *
 */
public class HeadlinesFragment extends BaseFragment implements SwipyRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.pullHead)
    SwipyRefreshLayout pullHead;
    @Bind(R.id.recyleviewHead)
    RecyclerView recyleviewHead;
    private HeadLineAdapter headLineAdapter;
    /**
     * total is the page count from the last reply and is 0 until one arrives, so load-more ends at
     * once before the first reply.
     */
    private int page = 1, total;

    @Override
    protected int getLayoutResource() {
        return R.layout.index_head;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        recyleviewHead.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        headLineAdapter = new HeadLineAdapter();
        recyleviewHead.setHasFixedSize(true);
        recyleviewHead.setAdapter(headLineAdapter);
        pullHead.setOnRefreshListener(this);
        headLineAdapter.setOnLoadMoreListener(this, recyleviewHead);
        pullHead.setColorSchemeColors(BaseUtil.getStartColor_int(), BaseUtil.getEndColor_int());
        queryData();
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            page = 1;
            queryData();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // With total 3, load-more asks for pages 2 and 3, then calls loadMoreEnd.
        if (page < total) {
            page++;
            queryData();
        } else {
            headLineAdapter.loadMoreEnd();
        }
    }

    private void queryData() {
        JSONObject map = new JSONObject();
        try {
            map.put("page", page);
            // The page size is fixed at 20; the body holds only page and pagesize.
            map.put("pagesize", 20);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mRxManager.add(Api.getDefault(6).indexHead(map.toString()).compose(RxHelper.<HeadLineBean>handleResult()).subscribe(new RxSubscriber<HeadLineBean>(getActivity(), false) {

            @Override
            protected void _onNext(HeadLineBean bean) {
                pullHead.setRefreshing(false);
                headLineAdapter.loadMoreComplete();
                total = Integer.parseInt(bean.getData().getTotal());
                if (page == 1) {
                    headLineAdapter.setNewData(bean.getData().getList());
                } else {
                    headLineAdapter.addData(bean.getData().getList());
                }
                // Each success overwrites the cache, so after load-more it holds a later page
                // rather than page 1.
                CacheServerResponse.saveObject(getActivity(), CacheConstants.HEADBEAN, bean);

            }

            @Override
            protected void _onError(String message) {
                pullHead.setRefreshing(false);
                headLineAdapter.loadMoreFail();
                // The cache is read on every error, though only the first-page branch uses it.
                HeadLineBean cachBean = (HeadLineBean) CacheServerResponse.readObject(getActivity(), CacheConstants.HEADBEAN);
                if (page > 1) {
                    // A failed later page keeps the loaded rows and is asked for again next time.
                    page--;
                } else if (cachBean != null) {
                    // A failed first page shows the cached page instead.
                    headLineAdapter.setNewData(cachBean.getData().getList());
                }
            }
        }));
    }
}
