/*
 * Shows a paged list of likes in a RecyclerView, with a DataNullView placeholder when there are
 * none. initView sets up the adapter and fetches page 1. Each scroll to the end calls
 * onLoadMoreRequested, which fetches the next page while page is below the page count from the
 * last reply. queryData posts the page number and the user's auth as JSON. A reply for page 1
 * replaces the list and later pages are appended, while an error steps page back.
 */
package com.pelmevex.app111891.ui.person.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.api.Api;
import com.pelmevex.app111891.app.AppApplication;
import com.pelmevex.app111891.base.BaseActivity;
import com.pelmevex.app111891.ui.bbs.bean.MyCommentBean;
import com.pelmevex.app111891.ui.person.adapter.MyLikeAdapter;
import com.pelmevex.app111891.utils.BaseUtil;
import com.pelmevex.app111891.widget.DataNullView;
import com.pelmevex.common.baserx.RxHelper;
import com.pelmevex.common.baserx.RxSubscriber;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的点赞
 * */
public class PersonMyLikeActy extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {


    @Bind(R.id.recyleviewLike)
    RecyclerView recyleviewLike;
    @Bind(R.id.dnvLike)
    DataNullView dnvLike;


    private MyLikeAdapter myLikeAdapter;
    /**
     * page is the page being shown or fetched and starts at 1. total holds the page count from the
     * last reply and stays 0 until one arrives, so a load-more before that ends loading instead of
     * fetching.
     */
    private int page = 1, total;

    @Override
    public int getLayoutId() {
        return R.layout.person_my_like;
    }

    @Override
    public void initPresenter() {

    }


    @Override
    public void initView() {
        commonTitleBar.setMyCenterTitleStyle("点赞");
        myLikeAdapter = new MyLikeAdapter();
        myLikeAdapter.setOnLoadMoreListener(this, recyleviewLike);
        recyleviewLike.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyleviewLike.setAdapter(myLikeAdapter);
        queryData();
    }

    @Override
    public void onLoadMoreRequested() {
        // With total 3, pages 2 and 3 are fetched in turn, and at page 3 the footer shows that no
        // more data exists.
        if (page < total) {
            page++;
            queryData();
        } else {
            myLikeAdapter.loadMoreEnd();
        }
    }


    private void queryData() {
        JSONObject map = new JSONObject();
        // A JSONException is only printed, so the request is still sent with whatever keys were
        // put.
        try {
            map.put("page", page);
            map.put("auth",AppApplication.getUserItem().getAuth());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Api.getDefault(2).getPersonMyLike(map.toString()).compose(RxHelper.handleResult()).subscribe(new RxSubscriber<MyCommentBean>(mContext, false) {
            @Override
            public void onCompleted() {

            }

            @Override
            protected void _onNext(MyCommentBean commentBean) {
                myLikeAdapter.loadMoreComplete();
                // Integer.parseInt throws NumberFormatException if the page count is not a number.
                total = Integer.parseInt(commentBean.getData().getPages());
                if (page == 1) {
                    myLikeAdapter.setNewData(commentBean.getData().getList());
                    if (BaseUtil.isList(commentBean.getData().getList())) {
                        dnvLike.setVisibility(View.VISIBLE);
                        dnvLike.setData("您还没有被点赞", "");
                    } else {
                        dnvLike.setVisibility(View.GONE);
                    }
                } else {
                    myLikeAdapter.addData(commentBean.getData().getList());
                }
            }


            @Override
            protected void _onError(String message) {
                // The page that failed is asked for again on the next load-more.
                if (page > 1) {
                    page--;
                }
                myLikeAdapter.loadMoreFail();
                showShortToast(message);
            }
        });
    }

}
