/*
 * Shows a paged list of threads fetched with indexFocus, with pull-to-refresh at the top and
 * load-more at the bottom. initView wires the list and, depending on the login state, either loads
 * page 1 or shows the empty view with a sign-in message; tapping that view runs the login check.
 * Events received through mRxManager keep the screen in step: LOGIN and NEED_VIEWPAGER_REFRESH
 * reload from page 1, and LOGIN_OUT brings the sign-in message back. queryData sends the current
 * page, replaces the list for page 1 and appends for later pages, and stores the total that ends
 * load-more.
 */
package com.pelmevex.app111891.ui.main.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.api.Api;
import com.pelmevex.app111891.base.BaseFragment;
import com.pelmevex.app111891.ui.bbs.adapter.BbsThreadAdapter;
import com.pelmevex.app111891.ui.bbs.bean.BbsIndexBean;
import com.pelmevex.app111891.utils.BaseUtil;
import com.pelmevex.app111891.widget.DataNullView;
import com.pelmevex.common.baserx.RxHelper;
import com.pelmevex.common.baserx.RxSubscriber;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * 关注
 *
 */
public class FocusFragment extends BaseFragment implements SwipyRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.pullFocus)
    SwipyRefreshLayout pullFocus;
    @Bind(R.id.recyleviewFocus)
    RecyclerView recyleviewFocus;
    @Bind(R.id.dnvFocus)
    DataNullView dnvFocus;
    /**
     * page is the 1-based page last requested. total comes from the last reply and is compared
     * with page, so it acts as a page count; it starts at 0, so load-more ends at once until a
     * reply arrives.
     */
    private int page = 1, total;
    private BbsThreadAdapter threadAdapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.index_focus;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {

        recyleviewFocus.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        threadAdapter = new BbsThreadAdapter("dateline");
        recyleviewFocus.setHasFixedSize(true);
        recyleviewFocus.setAdapter(threadAdapter);
        pullFocus.setOnRefreshListener(this);
        threadAdapter.setOnLoadMoreListener(this, recyleviewFocus);
        pullFocus.setColorSchemeColors(BaseUtil.getStartColor_int(), BaseUtil.getEndColor_int());
        if (BaseUtil.isLogin()) {
            queryData();
        } else {
            dnvFocus.setVisibility(View.VISIBLE);
            dnvFocus.setData("您还没有登录", "");
        }
        dnvFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseUtil.checkLogin(getActivity());
            }
        });

        // callQueryData resets to page 1, so the reloaded reply replaces the list rather than
        // being appended to it.
        mRxManager.on("LOGIN", new Action1<Object>() {
            @Override
            public void call(Object o) {
                callQueryData();
            }
        });
        mRxManager.on("LOGIN_OUT", new Action1<Object>() {
            @Override
            public void call(Object o) {
                // Only the empty view changes on logout; the adapter's rows are not cleared here.
                dnvFocus.setVisibility(View.VISIBLE);
                dnvFocus.setData("您还没有登录", "");
            }
        });
        mRxManager.on("NEED_VIEWPAGER_REFRESH", new Action1<Object>() {
            @Override
            public void call(Object o) {
                callQueryData();
            }
        });
    }

    private void callQueryData() {
        page = 1;
        queryData();
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Only a pull from the top reloads; any other direction is ignored.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            page = 1;
            queryData();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // With total 4, requests go to pages 2, 3 and 4; at page 4 the check fails and loadMoreEnd
        // stops further requests.
        if (page < total) {
            page++;
            queryData();
        } else {
            threadAdapter.loadMoreEnd();
        }
    }

    private void queryData() {
        JSONObject map = new JSONObject();
        try {
            map.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request body is the JSON object as a string holding only the page number.
        Api.getDefault(2).indexFocus(map.toString()).compose(RxHelper.<BbsIndexBean>handleResult()).subscribe(new RxSubscriber<BbsIndexBean>(getActivity(), false) {
            @Override
            public void onCompleted() {

            }

            @Override
            protected void _onNext(BbsIndexBean bean) {
                // Both the top spinner and the load-more footer are reset first, whichever one
                // started the request.
                pullFocus.setRefreshing(false);
                threadAdapter.loadMoreComplete();
                // The empty view is shown when the reply is null or the thread list check passes;
                // a null reply stops there.
                if (bean == null || BaseUtil.isList(bean.getThreadlist())) {
                    dnvFocus.setVisibility(View.VISIBLE);
                    dnvFocus.setData("您还没有关注任何版块", "");
                } else {
                    dnvFocus.setVisibility(View.GONE);
                }
                if (bean == null) {
                    return;
                }
                // total arrives as a string in the reply and is parsed here.
                total = Integer.parseInt(bean.getTotal());
                if (page == 1) {
                    threadAdapter.setNewData(bean.getThreadlist());
                } else {
                    threadAdapter.addData(bean.getThreadlist());
                }

            }

            @Override
            protected void _onError(String message) {
                // The null checks let an error that arrives after the views are released pass
                // without touching them.
                if (pullFocus != null) {
                    pullFocus.setRefreshing(false);
                }
                if (threadAdapter != null) {
                    threadAdapter.loadMoreFail();
                }
                // The failed page is asked for again on the next load-more.
                if (page > 1) {
                    page--;
                }
                // Any error shows the empty view, even when earlier pages are loaded.
                if (dnvFocus != null) {
                    dnvFocus.setVisibility(View.VISIBLE);
                    dnvFocus.setData("您还没有关注任何版块", "");
                }

            }
        });
    }

}
