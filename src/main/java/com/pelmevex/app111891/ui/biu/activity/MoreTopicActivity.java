/*
 * Lets the user choose a topic and returns it to the calling screen. loadData asks
 * BiuTopicPresenter for a page of recommended topics. returnWfxTopicDetail fills the shared
 * topicbeans list, which is also the adapter's data, and sets the header to the user's joined
 * topics or a login prompt. Typing in et_topic starts a debounced search whose results reach
 * returnSearchTopicDetail and replace that list; clearing the field brings back the recommended
 * pages. Tapping a list item or a joined-topic row finishes with RESULT_OK and the title wrapped
 * in # marks under "type".
 */
package com.pelmevex.app111891.ui.biu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.base.BaseActivity;
import com.pelmevex.app111891.bean.HottopicInfo;
import com.pelmevex.app111891.bean.WfxTypelistBean;
import com.pelmevex.app111891.ui.biu.adapter.TopicAdapter;
import com.pelmevex.app111891.ui.biu.contract.BiuTopicContract;
import com.pelmevex.app111891.ui.biu.model.BiuTopicModel;
import com.pelmevex.app111891.ui.biu.presenter.BiuTopicPresenter;
import com.pelmevex.app111891.ui.biu.view.TopicListHeaderView;
import com.pelmevex.app111891.utils.BaseUtil;
import com.pelmevex.app111891.utils.WwyUtil;
import com.pelmevex.common.commonutils.ImageLoaderUtils;
import com.pelmevex.common.commonutils.LogUtils;
import com.pelmevex.common.commonwidget.StatusBarCompat;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;

/**
 * Desc:  更多话题
 */
public class MoreTopicActivity extends BaseActivity<BiuTopicPresenter, BiuTopicModel> implements BiuTopicContract.View,
        SwipyRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.swipyrefreshlayout)
    SwipyRefreshLayout mSwipyRefreshLayout;
    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @Bind(R.id.ll_bar_main)
    LinearLayout ll_bar_main;
    @Bind(R.id.et_topic)
    EditText et_topic;
    @Bind(R.id.ll_close)
    TextView ll_close;
    private LinearLayoutManager mLayoutManager;
    private TopicAdapter topicAdapter;
    /**
     * The list handed to TopicAdapter; it is cleared and refilled in place for both recommended
     * pages and search results.
     */
    private List<HottopicInfo> topicbeans;
    private String biuMainData;
    private TopicListHeaderView topicListHeaderView;
    /**
     * Recommended topics of the most recent page only, not the running total.
     */
    private List<HottopicInfo> isrectopic;
    /**
     * Joined topics, taken from page-1 responses only and kept across later pages.
     */
    private List<HottopicInfo> jointopic;
    /**
     * Header views whose visibility returnWfxTopicDetail and the search field switch.
     */
    private LinearLayout ll_myTopic;
    private LinearLayout re_login;
    private LinearLayout ll_main;
    private LinearLayout ll_title;

    public static void startAction(Context context) {
        Intent intent = new Intent(context, MoreTopicActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_more_topic;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    /**
     * Next page of recommended topics, reset to 1 by refresh, login, logout and clearing the
     * search field.
     */
    int page = 1;
    /**
     * Debounced search stream; non-null once requestData has subscribed it.
     */
    private Subscription searchSubscription;

    @Override
    public void initView() {

        hideTitle();
        ll_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        int statusBarHeight = StatusBarCompat.getStatusBarHeight(this);
        StatusBarCompat.setTranslucentStatus(this, true);
        // On KitKat and later the bar is padded down by the status bar height so its content sits
        // below the translucent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ll_bar_main.setPadding(0, statusBarHeight, 0, 0);
        }
        ll_bar_main.setBackground(BaseUtil.drawSystemBar(this, BaseUtil.getStartColor(), BaseUtil.getEndColor()));


        topicListHeaderView = new TopicListHeaderView(this);
        ll_myTopic = (LinearLayout) topicListHeaderView.findViewById(R.id.ll_myTopic);
        ll_title = (LinearLayout) topicListHeaderView.findViewById(R.id.ll_title);
        re_login = (LinearLayout) topicListHeaderView.findViewById(R.id.re_login);
        ll_main = (LinearLayout) topicListHeaderView.findViewById(R.id.ll_main);

        topicbeans = new ArrayList<>();
        topicAdapter = new TopicAdapter(this, topicbeans, false, false);
        topicAdapter.addHeaderView(topicListHeaderView);

        mSwipyRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(topicAdapter);
        // Login and logout both reload page 1, so the header switches between joined topics and
        // the login prompt.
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
        topicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The result is the chosen title wrapped in # marks; title abc gives "#abc#".
                intent.putExtra("type", "#" + topicAdapter.getItem(position).getTitle() + "#");
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        loadData();
        textListen();

        topicAdapter.setOnLoadMoreListener(this, mRecyclerView);
    }

    private void textListen() {

        et_topic.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The recommended block is hidden on any edit and shown again only when the field
                // is empty.
                ll_main.setVisibility(View.GONE);
                String query = s.toString();
                LogUtils.logd(query);
                if (!WwyUtil.isEmpty(query)) {
                    requestData();
                } else {
                    ll_main.setVisibility(View.VISIBLE);
                    topicbeans.clear();
                    // An empty field clears the list and reloads the first page of recommended
                    // topics.
                    page = 1;
                    loadData();
                }
            }
        });
    }

    private void requestData() {
        // The first non-empty edit subscribes one debounced stream, released with the screen.
        // Results arrive one second after typing stops.
        if (searchSubscription != null) {
            return;
        }
        // RxTextView.textChanges also emits the field's current text on subscription, so the edit
        // that started the stream is searched too once typing pauses.
        searchSubscription = RxTextView.textChanges(et_topic)
                .debounce(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Subscriber<CharSequence>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CharSequence next) {
                        String text = next.toString();
                        // An emptied field shows the recommended topics again; it is not searched.
                        if (WwyUtil.isEmpty(text)) {
                            return;
                        }
                        // The typed text becomes the request string handed to the presenter, whose
                        // answer arrives in returnSearchTopicDetail.
                        String searchData = WwyUtil.setSearchData(text);
                        LogUtils.logd(searchData);
                        mPresenter.lodeSearchTopiDataRequest(searchData);
                    }
                });
        mRxManager.add(searchSubscription);
    }

    private void loadData() {
        // The request string is built from page alone; the answer comes back through
        // returnWfxTopicDetail or showErrorTip.
        biuMainData = WwyUtil.setBiuMainData(page);
        mPresenter.lodeWfxTopicdataRequest(biuMainData);
    }

    @Override
    public void returnWfxTopicDetail(WfxTypelistBean bean) {
        mSwipyRefreshLayout.setRefreshing(false);
        topicAdapter.loadMoreComplete();
        // Any recommended page turns search mode off, so load-more works on recommended pages
        // again.
        topicAdapter.setIssearch(false);
        isrectopic = bean.getIsrectopic();
        // Page 1 with 10 topics leaves 10 entries; page 2 with 10 more makes 20 and only notifies
        // the adapter.
        if (page == 1) {
            topicbeans.clear();
        }
        topicbeans.addAll(isrectopic);
        // topicbeans is the adapter's list, so later pages are already in it and only shown.
        if (page == 1) {
            topicAdapter.setNewData(topicbeans);
            jointopic = bean.getJointopic();
        } else {
            topicAdapter.notifyDataSetChanged();
        }
        // Logged in with joined topics, the rows are rebuilt and shown and the login row is
        // hidden; logged in without them, the whole joined block is hidden; logged out, the title
        // shows and the header switches to its login state.
        if (BaseUtil.isLogin()) {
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
            ll_title.setVisibility(View.VISIBLE);
            topicListHeaderView.setloginG();
        }
    }

    @Override
    public void returnSearchTopicDetail(WfxTypelistBean bean) {
        LogUtils.logd("进去了");
        List<HottopicInfo> topic = bean.getTopic();
        // Matches replace the list in search mode; with none, a single entry carrying the typed
        // text is shown instead and load-more is turned off.
        if (topic != null && topic.size() > 0) {
            topicbeans.clear();
            topicbeans.addAll(topic);
            topicAdapter.setIssearch(true);
            topicAdapter.setNewData(topicbeans);
        } else {
            topicbeans.clear();
            topicAdapter.setIssearch(true);
            HottopicInfo newTopic = new HottopicInfo();
            newTopic.setInvolcount("-1");
            newTopic.setPiccount("0");
            newTopic.setTitle(et_topic.getText().toString());
            topicbeans.add(newTopic);
            topicAdapter.setNewData(topicbeans);
            topicAdapter.setEnableLoadMore(false);//置为不可上拉加载
        }
    }

    @Override
    public void showLoading(String title) {
        startProgressDialog();
    }

    @Override
    public void stopLoading() {
        stopProgressDialog();
    }

    @Override
    public void showErrorTip(String msg) {
        stopProgressDialog();
        mSwipyRefreshLayout.setRefreshing(false);
        topicAdapter.loadMoreFail();
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Only a pull from the top reloads; a pull from the bottom is ignored here.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            page = 1;
            loadData();
        }
    }

    private void lodeTopicView(List<HottopicInfo> jointopic) {
        // Old rows are removed first so a reload does not stack a second copy.
        ll_myTopic.removeAllViews();
        for (int i = 0; i < jointopic.size(); i++) {
            // Each joined topic gets one inflated row showing its title in # marks, its
            // involvement count tinted with the theme end color, its picture count and a rounded
            // cover.
            View view = LayoutInflater.from(this).inflate(
                    R.layout.topic_item, null);
            TextView mytitle = (TextView) view.findViewById(R.id.tv_title);
            TextView info = (TextView) view.findViewById(R.id.tv_person);
            TextView photo = (TextView) view.findViewById(R.id.tv_amount);
            ImageView img = (ImageView) view.findViewById(R.id.iv_cover);

            // title is final so the click listener of this row returns this row's topic.
            final String title = jointopic.get(i).getTitle();
            mytitle.setText("#" + title + "#");
            info.setText(jointopic.get(i).getInvolcount());
            info.setTextColor(BaseUtil.getEndColor_int());
            photo.setText(jointopic.get(i).getPiccount());
            ImageLoaderUtils.displayRoundedCorners(this, img, jointopic.get(i).getListimg());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("type", "#" + title + "#");
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
            ll_myTopic.addView(view);

        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The next page of recommended topics is asked for while the last one brought topics and no
        // search result is shown; otherwise load-more ends.
        if (!topicAdapter.isIssearch() && isrectopic != null && isrectopic.size() > 0) {
            // page moves up before the call so returnWfxTopicDetail appends instead of replacing.
            page++;
            loadData();
        } else {
            topicAdapter.loadMoreEnd();
        }
    }
}
