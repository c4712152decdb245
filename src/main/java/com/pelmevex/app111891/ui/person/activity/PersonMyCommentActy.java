/*
 * Shows comments in a paged list. initView wires the adapter and loads page 1, and each load-more
 * requests the next page while page is below total. Each request body carries the page and the
 * current user's auth value, total is read from the response's page count, page 1 replaces the
 * rows and later pages append. On error, page steps back so the next load-more repeats the failed
 * page.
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
import com.pelmevex.app111891.ui.person.adapter.MyCommentAdapter;
import com.pelmevex.app111891.utils.BaseUtil;
import com.pelmevex.app111891.widget.DataNullView;
import com.pelmevex.common.baserx.RxHelper;
import com.pelmevex.common.baserx.RxSubscriber;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonMyCommentActy extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.recyleviewComment)
    RecyclerView recyleviewComment;
    @Bind(R.id.dnvComment)
    DataNullView dnvComment;

    /**
     * The 1-based page last requested; it only moves forward in onLoadMoreRequested.
     */
    private int page = 1;
    private int total;
    private MyCommentAdapter myCommentAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.person_my_comment;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        commonTitleBar.setMyCenterTitleStyle("评论");
        myCommentAdapter = new MyCommentAdapter();
        myCommentAdapter.setOnLoadMoreListener(this, recyleviewComment);
        recyleviewComment.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyleviewComment.setAdapter(myCommentAdapter);

        queryData();

    }

    @Override
    public void onLoadMoreRequested() {
        if (page < total) {
            page++;
            queryData();
        } else {
            myCommentAdapter.loadMoreEnd();
        }
    }

    private void queryData() {
        JSONObject map = new JSONObject();
        try {
            map.put("page", page);
            // auth is read from AppApplication's user item on every request, so each page uses the
            // value held at that moment.
            map.put("auth", AppApplication.getUserItem().getAuth());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Api.getDefault(2).getPersonMyComment(map.toString()).compose(RxHelper.<MyCommentBean>handleResult()).subscribe(new RxSubscriber<MyCommentBean>(mContext, false) {
            @Override
            public void onCompleted() {

            }

            @Override
            protected void _onNext(MyCommentBean commentBean) {
                myCommentAdapter.loadMoreComplete();
                // total holds the page count. For example, with pages "2", one load-more fetches
                // page 2 and the next one calls loadMoreEnd.
                total = Integer.parseInt(commentBean.getData().getPages());
                if (page == 1) {
                    myCommentAdapter.setNewData(commentBean.getData().getList());
                    // When BaseUtil.isList returns true for the rows, the empty-state view shows
                    // "您还没有被评论" (no one has commented on you yet); otherwise it is hidden.
                    if (BaseUtil.isList(commentBean.getData().getList())) {
                        dnvComment.setVisibility(View.VISIBLE);
                        dnvComment.setData("您还没有被评论", "");
                    } else {
                        dnvComment.setVisibility(View.GONE);
                    }
                } else {
                    // Pages after the first are appended to the rows already shown.
                    myCommentAdapter.addData(commentBean.getData().getList());
                }
            }

            @Override
            protected void _onError(String message) {
                // The page that failed is asked for again on the next load-more.
                if (page > 1) {
                    page--;
                }
                myCommentAdapter.loadMoreFail();
                showShortToast(message);
            }
        });
    }


}
