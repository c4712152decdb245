/*
 * Lists the merchant's card consumption records page by page, optionally filtered to one day.
 * Every load goes through queryData, which posts page, date and the user's sauth as JSON. On
 * success it replaces the list for page 1 or appends for later pages. The page, date and hasNext
 * fields are shared state: each trigger (first open, 显示全部, date pick, top pull, load-more) sets
 * page and date first and then calls queryData. The progress dialog opened in initView is closed
 * by either response callback.
 */
package com.pelmevex.app111891.ui.fivecard.activity;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.android.datetimepicker.date.DatePickerDialog;
import com.pelmevex.app111891.R;
import com.pelmevex.app111891.api.Api;
import com.pelmevex.app111891.app.AppApplication;
import com.pelmevex.app111891.base.BaseActivity;
import com.pelmevex.app111891.bean.CardBuyInfoMain;
import com.pelmevex.app111891.ui.fivecard.adapter.FiveCardAdapter;
import com.pelmevex.app111891.widget.MySwipeRefreshLayout;
import com.pelmevex.common.baserx.RxHelper;
import com.pelmevex.common.baserx.RxSubscriber;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商家卡消费流水
 */

public class FiveShopcastActivity extends BaseActivity implements View.OnClickListener, SwipyRefreshLayout.OnRefreshListener, DatePickerDialog.OnDateSetListener, BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.swipyrefreshlayout)
    MySwipeRefreshLayout swipyrefreshlayout;
    @Bind(R.id.myListView)
    RecyclerView rcl;
    @Bind(R.id.five_datepick)
    TextView five_datepick;
    private FiveCardAdapter adapter;
    private int page = 1;
    /**
     * Set by each page: true only when it returns exactly 10 items, which is taken as the page
     * size. It is cleared each time the next page is requested.
     */
    private boolean hasNext;

    @Override
    public int getLayoutId() {
        return R.layout.five_shop_cast;
    }

    @Override
    public void initPresenter() {

    }


    @Override
    public void initView() {
        startProgressDialog();
        commonTitleBar.setTitle("消费记录");
        commonTitleBar.setRightText("显示全部", this);
        commonTitleBar.tv_right.setTextColor(getResources().getColor(R.color.white));
        five_datepick.setOnClickListener(this);
        // The list starts empty; the first response fills it through setNewData.
        adapter = new FiveCardAdapter(new ArrayList<>(), true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rcl.setLayoutManager(linearLayoutManager);
        rcl.setAdapter(adapter);
        // Scrolling to the end of rcl calls onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, rcl);
        swipyrefreshlayout.setOnRefreshListener(this);
        queryData();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The right title text registered in initView arrives with this id; it clears the day
            // filter and reloads from page 1.
            case R.id.lay_tv_right:
                five_datepick.setText("请选择日期");
                date = "";
                page = 1;
                queryData();
                break;
            case R.id.five_datepick:
                // calendar and dateFormat are created only here, and onDateSet uses both, so the
                // dialog must have been opened through this branch.
                calendar = Calendar.getInstance();
                dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                // The picker opens on the current day.
                DatePickerDialog dpd = DatePickerDialog.newInstance(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                dpd.show(getFragmentManager(), "datePicker");
                break;
        }

    }

    /**
     * Empty until a day is picked and again after 显示全部; it is sent as is in every request.
     */
    private String date = "";

    private void queryData() {
        JSONObject map = new JSONObject();
        try {
            map.put("page", page);
            map.put("date", date);
            map.put("sauth", AppApplication.getsUserItem().getSauth());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Api.getDefault(4).getBuyinfo(map.toString())
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<CardBuyInfoMain>(mContext, false) {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void _onError(String e) {
                        // After a failed load-more request, the footer is released but hasNext
                        // stays false, so the next load-more trigger ends the list instead of
                        // retrying.
                        adapter.loadMoreComplete();
                        stopProgressDialog();
                    }


                    @Override
                    public void _onNext(CardBuyInfoMain minfo) {
                        stopProgressDialog();
                        swipyrefreshlayout.setRefreshing(false);
                        adapter.loadMoreComplete();
                        // page is read when the response arrives, so a reset to 1 replaces the
                        // list and any later page appends to it.
                        if (page == 1) {
                            adapter.setNewData(minfo.getList());
                        } else {
                            adapter.addData(minfo.getList());
                        }
                        // A short page, for example 7 items, sets hasNext false, so the next
                        // load-more request ends the list.
                        hasNext = minfo.getList().size() == 10;
                    }
                });
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Only the top pull reloads; other directions do nothing here, since paging goes through
        // the adapter's load-more.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            swipyrefreshlayout.setRefreshing(false);
            page = 1;
            queryData();
        }
    }

    private Calendar calendar;
    private SimpleDateFormat dateFormat;

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
        // The month arrives zero-based, as Calendar expects, so month 0 formats as 01 under
        // yyyy-MM-dd.
        calendar.set(year, month, day);
        five_datepick.setText(dateFormat.format(calendar.getTime()));
        // The filter is read back from the label, so the date sent always matches the one
        // displayed.
        date = five_datepick.getText().toString();
        page = 1;
        queryData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Clearing hasNext first means a second trigger before the response calls loadMoreEnd
        // instead of requesting the same page again.
        if (hasNext) {
            hasNext = false;
            page++;
            queryData();
        } else {
            adapter.loadMoreEnd();
        }
    }
}
