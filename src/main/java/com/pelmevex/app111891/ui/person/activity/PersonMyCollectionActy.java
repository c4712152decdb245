/*
 * Shows the user's favorites in a paged list. initView wires the adapter and requests page 1. Each
 * load-more asks for the next page while page is below total, and the response handler replaces
 * the rows on page 1 or appends them on later pages. The fields page and total are shared between
 * onLoadMoreRequested and the response handlers, and an error steps page back.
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

public class PersonMyCollectionActy extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.recyleviewCollection)
    RecyclerView recyleviewCollection;
    @Bind(R.id.dnvCollect)
    DataNullView dnvCollect;

    /**
     * The 1-based number of the page requested most recently.
     */
    private int page = 1;
    /**
     * Set from each response's total. For example, with total 3, load-more fetches pages 2 and 3,
     * and the next load-more calls loadMoreEnd.
     */
    private int total;
    private MyCollectAdapter myCollectAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.person_my_collection;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        commonTitleBar.setMyCenterTitleStyle("我的收藏");
        myCollectAdapter = new MyCollectAdapter();
        myCollectAdapter.setOnLoadMoreListener(this, recyleviewCollection);
        recyleviewCollection.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyleviewCollection.setAdapter(myCollectAdapter);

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
            map.put("page", page);
            // If put fails, the trace is printed and the request is still sent with whatever the
            // map holds.
            map.put("type", "favorite");

        } catch (JSONException e) {
            e.printStackTrace();
        }

            Api.getDefault(2).myCollection(map.toString()).compose(RxHelper.<MyCollectBean>handleResult()).subscribe(new RxSubscriber<MyCollectBean>(mContext, false) {
            @Override
            public void onCompleted() {

            }

            @Override
            protected void _onNext(MyCollectBean collectBean) {
                // The pending load-more is marked complete before the data is applied.
                // Integer.parseInt throws if total is not numeric.
                myCollectAdapter.loadMoreComplete();
                total = Integer.parseInt(collectBean.getTotal());
                if (page == 1) {
                    myCollectAdapter.setNewData(collectBean.getThreadlist());
                    // When BaseUtil.isList returns true for the rows, the empty-state view is
                    // shown with "您还没有收藏" (you have no favorites yet); otherwise it is hidden.
                    if (BaseUtil.isList(collectBean.getThreadlist())) {
                        dnvCollect.setVisibility(View.VISIBLE);
                        dnvCollect.setData("您还没有收藏", "");
                    } else {
                        dnvCollect.setVisibility(View.GONE);
                    }
                } else {
                    // Later pages are appended, so earlier rows stay in place.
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
