/*
 * Shows a paged list of the user's threads in a RecyclerView with a DataNullView placeholder,
 * fetched from the myCollection endpoint with type "thread". initView wires the adapter and loads
 * page 1. Reaching the list's end calls onLoadMoreRequested, which loads the next page while page
 * is below total. Page 1 replaces the adapter's data and decides whether the placeholder shows,
 * later pages are appended, and a failed page is retried on the next load-more.
 */
package com.pelmevex.app111891.ui.person.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.api.Api;
import com.pelmevex.app111891.base.BaseActivity;
import com.pelmevex.app111891.ui.person.adapter.MyCollectAdapter;
import com.pelmevex.app111891.ui.person.bean.MyCollectBean;
import com.pelmevex.app111891.utils.BaseUtil;
import com.pelmevex.app111891.widget.DataNullView;
import com.pelmevex.common.baserx.RxHelper;
import com.pelmevex.common.baserx.RxSubscriber;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的发帖
 * */
public class PersonMyThreadActy extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {


    @Bind(R.id.recyleviewThread)
    RecyclerView recyleviewThread;
    @Bind(R.id.dnvThread)
    DataNullView dnvThread;


    private MyCollectAdapter myCollectAdapter;
    /**
     * total is parsed from the reply's total field and stays 0 until the first reply, so an early
     * load-more ends loading instead of fetching.
     */
    private int page = 1, total;

    @Override
    public int getLayoutId() {
        return R.layout.person_my_thread;
    }

    @Override
    public void initPresenter() {

    }


    @Override
    public void initView() {
        commonTitleBar.setMyCenterTitleStyle("我的帖子");
        myCollectAdapter = new MyCollectAdapter();
        myCollectAdapter.setOnLoadMoreListener(this, recyleviewThread);
        recyleviewThread.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyleviewThread.setAdapter(myCollectAdapter);
        queryData();
    }

    @Override
    public void onLoadMoreRequested() {
        if (page < total) {
            page++;
            queryData();
        } else {
            myCollectAdapter.loadMoreEnd();
        }
    }


    private void queryData() {
        JSONObject map = new JSONObject();
        try {
            // Only page and the fixed type go into the request. A JSONException is just printed,
            // and the request still goes out.
            map.put("page", page);
            map.put("type", "thread");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Api.getDefault(2).myCollection(map.toString()).compose(RxHelper.handleResult()).subscribe(new RxSubscriber<MyCollectBean>(mContext, false) {
            @Override
            public void onCompleted() {

            }

            @Override
            protected void _onNext(MyCollectBean collectBean) {
                // The loading footer is closed before the data changes. Integer.parseInt throws
                // NumberFormatException if total is not numeric.
                myCollectAdapter.loadMoreComplete();
                total = Integer.parseInt(collectBean.getTotal());
                if (page == 1) {
                    myCollectAdapter.setNewData(collectBean.getThreadlist());
                    // When BaseUtil.isList returns true for the thread list, the placeholder is
                    // shown with its message; otherwise it is hidden.
                    if (BaseUtil.isList(collectBean.getThreadlist())) {
                        dnvThread.setVisibility(View.VISIBLE);
                        dnvThread.setData("您还没有发帖", "");
                    } else {
                        dnvThread.setVisibility(View.GONE);
                    }
                } else {
                    myCollectAdapter.addData(collectBean.getThreadlist());
                }
            }


            @Override
            protected void _onError(String message) {
                // The page that failed is asked for again on the next load-more.
                if (page > 1) {
                    page--;
                }
                myCollectAdapter.loadMoreFail();
                showShortToast(message);
            }
        });
    }

}
