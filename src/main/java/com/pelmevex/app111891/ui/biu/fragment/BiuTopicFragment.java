/*
 * Shows the BIU topic list: a recycler view with a header holding the jointopic cards or a login
 * area, followed by pages of isrectopic items. initView builds the header and adapter, wires
 * pull-to-refresh, load-more, the LOGIN/LOGOUT events and scroll events, and then requests page 1.
 * Each request encodes the shared page field through WwyUtil.setBiuMainData. Results arrive in
 * returnWfxTopicDetail, which replaces the list on page 1 and appends on later pages. A refresh or
 * a login event resets page to 1, and load-more increments it, so page must be set before loadData
 * runs.
 */
package com.pelmevex.app111891.ui.biu.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.base.BaseFragment;
import com.pelmevex.app111891.bean.HottopicInfo;
import com.pelmevex.app111891.bean.WfxTypelistBean;
import com.pelmevex.app111891.ui.biu.activity.TopicActivity;
import com.pelmevex.app111891.ui.biu.adapter.TopicAdapter;
import com.pelmevex.app111891.ui.biu.contract.BiuTopicContract;
import com.pelmevex.app111891.ui.biu.model.BiuTopicModel;
import com.pelmevex.app111891.ui.biu.presenter.BiuTopicPresenter;
import com.pelmevex.app111891.ui.biu.view.TopicListHeaderView;
import com.pelmevex.app111891.utils.BaseUtil;
import com.pelmevex.app111891.utils.WwyUtil;
import com.pelmevex.common.commonutils.ImageLoaderUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.List;

import rx.functions.Action1;

/**
 * @描述 BIU-话题页面
 */

public class BiuTopicFragment extends BaseFragment<BiuTopicPresenter, BiuTopicModel> implements BiuTopicContract.View, SwipyRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {


    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @Bind(R.id.swipyrefreshlayout)
    SwipyRefreshLayout mSwipyRefreshLayout;
    private LinearLayoutManager mLayoutManager;
    private TopicAdapter topicAdapter;
    private TopicListHeaderView topicListHeaderView;
    /**
     * Holds only the most recent page's topics, not the whole list. It is still null when the
     * adapter is built in initView. onLoadMoreRequested reads it to decide whether another page
     * exists.
     */
    private List<HottopicInfo> isrectopic;
    private String biuMainData;
    /**
     * Updated only by page-1 responses, so appended pages keep showing the header cards from the
     * last first-page load.
     */
    private List<HottopicInfo> jointopic;
    private LinearLayout ll_myTopic;
    private LinearLayout re_login;
    private LinearLayout ll_title;
    /**
     * Page numbers start at 1. Only loadData turns this value into a request.
     */
    int page = 1;


    public BiuTopicFragment() {
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fra_biutopic;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);

    }

    @Override
    protected void initView() {
        // The header's three sections are looked up once here and only toggled later, in
        // returnWfxTopicDetail.
        topicListHeaderView = new TopicListHeaderView(getActivity());

        ll_myTopic = (LinearLayout) topicListHeaderView.findViewById(R.id.ll_myTopic);
        ll_title = (LinearLayout) topicListHeaderView.findViewById(R.id.ll_title);
        re_login = (LinearLayout) topicListHeaderView.findViewById(R.id.re_login);

        topicAdapter = new TopicAdapter(getActivity(), isrectopic, true, false);
        // The header sits above all topic items. setNewData and addData change only the items, so
        // the header survives every reload.
        topicAdapter.addHeaderView(topicListHeaderView);

        mSwipyRefreshLayout.setOnRefreshListener(this);
        mSwipyRefreshLayout.setColorSchemeColors(BaseUtil.getStartColor_int(), BaseUtil.getEndColor_int());
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(topicAdapter);
        //加载更多监听
        topicAdapter.setOnLoadMoreListener(this, mRecyclerView);

        // Logging in or out changes the header (joined topics or login prompt), so the first page
        // is reloaded.
        mRxManager.on("LOGIN", new Action1<Object>() {
            @Override
            public void call(Object o) {
                page = 1;
                loadData();
            }
        });
        mRxManager.on("LOGIN_OUT", new Action1<Object>() {
            @Override
            public void call(Object o) {
                page = 1;
                loadData();
            }
        });
        //滚动停止时显示菜单，滚动中隐藏菜单
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    mRxManager.post("SHOW_MENU", "");


                } else {

                    mRxManager.post("HIDE_MENU", "");
                }

            }


        });


        loadData();
    }

    private void loadData() {

        // The parameter string is rebuilt from the current page on every call. Changing page
        // without calling loadData has no effect until the next request.
        biuMainData = WwyUtil.setBiuMainData(page);
        mPresenter.lodeWfxTopicdataRequest(biuMainData);
    }

    @Override
    public void returnWfxTopicDetail(WfxTypelistBean bean) {
        // Both the pull-to-refresh spinner and the adapter's load-more state are ended first,
        // whichever one triggered this request.
        mSwipyRefreshLayout.setRefreshing(false);
        topicAdapter.loadMoreComplete();
        isrectopic = bean.getIsrectopic();


        // Page 1 (a first load, pull-to-refresh or login change) replaces the items. Page 3 after
        // two load-mores appends its topics below the existing ones.
        if (page == 1) {
            topicAdapter.setNewData(isrectopic);
            jointopic = bean.getJointopic();
        } else {
            topicAdapter.addData(isrectopic);
        }

        if (BaseUtil.isLogin()) {

            // When logged in with at least one jointopic entry, cards are rebuilt and the title
            // shown. With an empty or null list, title, cards and login area are all hidden.
            if (jointopic != null && jointopic.size() > 0) {

                lodeTopicView(jointopic);
                ll_title.setVisibility(View.VISIBLE);
                ll_myTopic.setVisibility(View.VISIBLE);
                re_login.setVisibility(View.GONE);


            } else {

                ll_myTopic.setVisibility(View.GONE);
                ll_title.setVisibility(View.GONE);
                re_login.setVisibility(View.GONE);

            }


        } else if (!BaseUtil.isLogin()) {

            // When logged out, the title is shown and the header's setloginG is called. ll_myTopic
            // is not touched here, so its visibility stays as last set.
            ll_title.setVisibility(View.VISIBLE);


            topicListHeaderView.setloginG();
        }

    }

    @Override
    public void returnSearchTopicDetail(WfxTypelistBean bean) {

    }

    @Override
    public void showLoading(String title) {
        startProgressDialog();
    }

    @Override
    public void stopLoading() {
        stopProgressDialog();
        // Loading may come from a pull gesture, so the spinner is stopped along with the dialog.
        mSwipyRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showErrorTip(String msg) {
        stopProgressDialog();
        mSwipyRefreshLayout.setRefreshing(false);
        // Marks the pending load-more as failed in the adapter, so the list stops waiting for the
        // page.
        topicAdapter.loadMoreFail();
    }


    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Only a pull from the top reloads. A bottom pull does nothing, because paging is driven
        // by the adapter's load-more callback.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            page = 1;
            loadData();
        }

    }

    private void lodeTopicView(List<HottopicInfo> jointopic) {
        // Clearing first keeps a reload from stacking a second set of cards under the old ones.
        ll_myTopic.removeAllViews();
        for (int i = 0; i < jointopic.size(); i++) {

            // Each entry gets its own inflated topic_item card, with no parent at inflation.
            // addView at the end attaches it.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.topic_item, null);
            TextView mytitle = (TextView) view.findViewById(R.id.tv_title);
            TextView info = (TextView) view.findViewById(R.id.tv_person);
            TextView photo = (TextView) view.findViewById(R.id.tv_amount);
            ImageView img = (ImageView) view.findViewById(R.id.iv_cover);


            mytitle.setText("#"+jointopic.get(i).getTitle()+"#");
            info.setText(jointopic.get(i).getInvolcount());
            info.setTextColor(BaseUtil.getEndColor_int());
            photo.setText(jointopic.get(i).getPiccount());


            ImageLoaderUtils.displayRoundedCorners(getActivity(), img, jointopic.get(i).getListimg());


            // Copied into final locals per iteration, so each card's click opens its own topic by
            // title and id.
            final String tid = jointopic.get(i).getId();
            final String key = jointopic.get(i).getTitle();
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    TopicActivity.startAction(getActivity(), key, tid);


                }
            });
            ll_myTopic.addView(view);
        }


    }


    /**
     * If page 2 returned ten topics, page becomes 3 and is requested. If page 3 then returns none,
     * loadMoreEnd stops further requests.
     */
    @Override
    public void onLoadMoreRequested() {

        // The next page is asked for while the last one brought topics; an empty page ends
        // load-more.
        if (isrectopic != null && isrectopic.size() > 0) {
            page++;
            loadData();
        } else {
            topicAdapter.loadMoreEnd();
        }


    }
}
