/*
 * Searches threads by keyword and pages through the results in a list. search() validates the
 * trimmed keyword, resets page to 1 and calls loadData. loadData fetches one page, then replaces
 * the list for page 1 or appends for later pages. The adapter calls onLoadMoreRequested at the end
 * of the list, and it loads the next page only while page is below total. keyword, page and total
 * are fields shared by these calls, so a new search restarts at page 1 with the new keyword.
 */
package com.pelmevex.app111891.ui.bbs.activity;

import com.pelmevex.app111891.utils.WwyUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.api.Api;
import com.pelmevex.app111891.base.BaseActivity;
import com.pelmevex.app111891.ui.bbs.adapter.BbsThreadAdapter;
import com.pelmevex.app111891.ui.bbs.bean.BbsIndexBean;
import com.pelmevex.common.baserx.RxHelper;
import com.pelmevex.common.baserx.RxSubscriber;
import com.pelmevex.common.commonutils.ToastUitl;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 搜索帖子: 输入关键字后点"搜索"或键盘搜索键, 结果分页列出(点开帖子详情), 滚到底加载下一页。
 */
public class BbsSearchActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    private EditText edtSearch;
    private BbsThreadAdapter mAdapter;
    private String keyword;
    /**
     * The page number is 1-based and names the page most recently requested.
     */
    private int page = 1;
    /**
     * Replaced from every response, so the limit used by onLoadMoreRequested follows the latest
     * page loaded.
     */
    private int total;

    @Override
    public int getLayoutId() {
        return R.layout.screens_bbs_search;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        commonTitleBar.setTitle("搜索");
        commonTitleBar.setRightText1("搜索", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        edtSearch = (EditText) findViewById(R.id.edt_search);
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the editor action whatever actionId it carries, so the
                // keyboard does not also handle it.
                search();
                return true;
            }
        });
        RecyclerView rcvSearch = (RecyclerView) findViewById(R.id.rcv_search);
        rcvSearch.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BbsThreadAdapter("dateline");
        rcvSearch.setAdapter(mAdapter);
        // Registers this activity with the adapter, which then calls onLoadMoreRequested when the
        // list is scrolled to its end.
        mAdapter.setOnLoadMoreListener(this, rcvSearch);
    }

    private void search() {
        // The keyword is kept in a field so later pages reuse it even if the box text is edited
        // between loads.
        keyword = edtSearch.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            ToastUitl.showShort("请输入关键字");
            return;
        }
        // Resetting to 1 before loading makes the first response replace the old results instead
        // of appending to them.
        page = 1;
        loadData();
    }

    private void loadData() {
        mRxManager.add(Api.getDefault(2).searchThread(WwyUtil.json("keyword", keyword, "page", page))
                .compose(RxHelper.<BbsIndexBean>handleResult())
                .subscribe(new RxSubscriber<BbsIndexBean>(mContext, page == 1) {
                    @Override
                    protected void _onNext(BbsIndexBean bean) {
                        // Clears the adapter's loading state first, for the first page and for
                        // later pages alike.
                        mAdapter.loadMoreComplete();
                        total = Integer.parseInt(bean.getTotal());
                        if (page == 1) {
                            // setNewData replaces the whole list. A null or empty list leaves it
                            // empty and shows the not-found toast.
                            mAdapter.setNewData(bean.getList());
                            if (bean.getList() == null || bean.getList().isEmpty()) {
                                ToastUitl.showShort("没有找到相关帖子");
                            }
                        } else {
                            // Later pages are appended after the rows already shown.
                            mAdapter.addData(bean.getList());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // Marks the load-more row as failed so the adapter can offer another load.
                        mAdapter.loadMoreFail();
                        ToastUitl.showShort(message);
                    }
                }));
    }

    @Override
    public void onLoadMoreRequested() {
        // total 为总页数
        if (page < total) {
            // For example, with total 3, loads go to page 2 and then page 3. At page 3 the check 3
            // < 3 is false, so loadMoreEnd is called.
            page++;
            loadData();
        } else {
            mAdapter.loadMoreEnd();
        }
    }
}
