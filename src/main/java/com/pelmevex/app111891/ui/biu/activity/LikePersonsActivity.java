/*
 * Shows, page by page, the users returned for one item. initView reads tid, postid and type from
 * the intent, sets the title, ties the adapter's load-more to the recycler and loads page 1.
 * queryData builds a JSON body from type and page, picks one of four Api calls by type and feeds
 * the result to LikesAdapter: page 1 replaces the list and later pages append. onLoadMoreRequested
 * raises page while pagecount from the last response is greater, and each failure handler lowers
 * it again.
 */
package com.pelmevex.app111891.ui.biu.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.Bind;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.api.Api;
import com.pelmevex.app111891.base.BaseActivity;
import com.pelmevex.app111891.bean.LikePersonsBean;
import com.pelmevex.app111891.ui.biu.adapter.LikesAdapter;
import com.pelmevex.common.baserx.RxHelper;
import com.pelmevex.common.baserx.RxSubscriber;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Desc:  查看点赞的人
 */
public class LikePersonsActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerView;
    private LikesAdapter likesAdapter;
    private String tid;
    private String postid;
    private String type;
    /**
     * Page to request, starting at 1; it moves up before a load-more request and back down if that
     * request fails.
     */
    private int page = 1;
    /**
     * Page total from the latest response; it stays 0 until one arrives, so a load-more before
     * then ends the list.
     */
    private int pagecount;

    @Override
    public int getLayoutId() {
        return R.layout.like_persons_lay;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        // The extras are read once here; tid, postid and type stay fixed for the screen's life and
        // feed every queryData call.
        tid = getIntent().getStringExtra("tid");
        postid = getIntent().getStringExtra("postid");
        type = getIntent().getStringExtra("type");


        // Only "from_topic" gets the first title; every other type, null included, gets the
        // second.
        if (TextUtils.equals(type, "from_topic")) {
            commonTitleBar.setTitle("参与过的人");
        } else {
            commonTitleBar.setTitle("赞过的人");
        }
        likesAdapter = new LikesAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(likesAdapter);
        // The listener is tied to mRecyclerView so the adapter calls onLoadMoreRequested as the
        // list is scrolled to its end.
        likesAdapter.setOnLoadMoreListener(this, mRecyclerView);

        queryData();
    }

    private void queryData() {

        JSONObject map = new JSONObject();
        try {
            // The id key follows type: "from_topic" and "from_bbsinfo" send tid, "from_wfxinfo"
            // and "juhe" send postid, and any other type sends only page. For type "juhe" on page
            // 2 the body holds postid plus "page": 2.
            if (TextUtils.equals(type, "from_topic") || TextUtils.equals(type, "from_bbsinfo")) {
                map.put("tid", tid);
            } else if (TextUtils.equals(type, "from_wfxinfo") || TextUtils.equals(type, "juhe")) {
                map.put("postid", postid);
            }
            map.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Each of the four types has its own endpoint; a type outside them builds the body but
        // sends no request, so the list stays empty.
        if (TextUtils.equals(type, "from_topic")) {
            mRxManager.add(Api.getDefault(3).topicLikesRequest(map.toString())
                    .compose(RxHelper.handleResult())
                    .subscribe(new RxSubscriber<LikePersonsBean>(mContext, false) {
                        @Override
                        protected void _onNext(LikePersonsBean likePersonsBean) {
                            // Every success handler first stores the page total and closes the
                            // pending load-more, then uses page to choose between replacing and
                            // appending.
                            pagecount = likePersonsBean.getPages();
                            likesAdapter.loadMoreComplete();
                            // Page 1 is a fresh list, so setNewData replaces anything shown; later
                            // pages are added to the end.
                            if (page == 1) {
                                likesAdapter.setNewData(likePersonsBean.getUsers());
                            } else {
                                likesAdapter.addData(likePersonsBean.getUsers());
                            }

                        }

                        @Override
                        protected void _onError(String message) {
                            // A failed later page is taken back, so a retry asks for it again.
                            if (page > 1) {
                                page--;
                            }
                            likesAdapter.loadMoreFail();
                        }
                    }));
        } else if (TextUtils.equals(type, "from_wfxinfo")) {

            mRxManager.add(Api.getDefault(3).likesRequest(map.toString())
                    .compose(RxHelper.handleResult())
                    .subscribe(new RxSubscriber<LikePersonsBean>(mContext, false) {
                        @Override
                        protected void _onNext(LikePersonsBean likePersonsBean) {
                            pagecount = likePersonsBean.getPages();
                            likesAdapter.loadMoreComplete();
                            if (page == 1) {
                                likesAdapter.setNewData(likePersonsBean.getUsers());
                            } else {
                                likesAdapter.addData(likePersonsBean.getUsers());
                            }

                        }

                        @Override
                        protected void _onError(String message) {
                            if (page > 1) {
                                page--;
                            }
                            likesAdapter.loadMoreFail();
                        }
                    }));
        } else if (TextUtils.equals(type, "from_bbsinfo")) {
            mRxManager.add(Api.getDefault(2).bbsLikesRequest(map.toString())
                    .compose(RxHelper.handleResult())
                    .subscribe(new RxSubscriber<LikePersonsBean>(mContext, false) {
                        @Override
                        protected void _onNext(LikePersonsBean likePersonsBean) {
                            pagecount = likePersonsBean.getPages();
                            likesAdapter.loadMoreComplete();

                            if (page == 1) {
                                likesAdapter.setNewData(likePersonsBean.getUsers());
                            } else {
                                likesAdapter.addData(likePersonsBean.getUsers());
                            }

                        }

                        @Override
                        protected void _onError(String message) {
                            if (page > 1) {
                                page--;
                            }
                            likesAdapter.loadMoreFail();
                        }
                    }));
        } else if (TextUtils.equals(type, "juhe")) {
            mRxManager.add(Api.getDefault(6).getJuheList(map.toString())
                    .compose(RxHelper.handleResult())
                    .subscribe(new RxSubscriber<LikePersonsBean>(mContext, false) {
                        @Override
                        protected void _onNext(LikePersonsBean likePersonsBean) {
                            pagecount = likePersonsBean.getPages();
                            likesAdapter.loadMoreComplete();
                            if (page == 1) {
                                likesAdapter.setNewData(likePersonsBean.getUsers());
                            } else {
                                likesAdapter.addData(likePersonsBean.getUsers());
                            }
                            // Only this branch sets the adapter type, after each page of data is
                            // in place.
                            likesAdapter.setType("juhe");
                        }

                        @Override
                        protected void _onError(String message) {
                            if (page > 1) {
                                page--;
                            }
                            likesAdapter.loadMoreFail();
                        }
                    }));
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // With pagecount 3, page 2 moves to 3 and loads it; at page 3 the list is ended instead.
        if (pagecount > page) {
            page++;
            queryData();
        } else {
            likesAdapter.loadMoreEnd();
        }
    }
}
