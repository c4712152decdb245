/*
 * Shows the paged list of newest posts with a header of hot posts and rotating hot topics, fed by
 * a presenter that calls back into the view methods. A cached main bean is read on attach and
 * drawn in initView before the first request, so the list has content while page 1 loads. Each
 * response is cached again and drawn by initBiuinfo, which replaces the list on page 1 and appends
 * on later pages. Bus events from the adapter and the parent fragment share the reply target
 * fields (tid, pid, toUser, position, to_cid), which a name click or showEd sets and
 * returnReplayInfo reads and then clears.
 */
package com.pelmevex.app111891.ui.biu.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.app.AppApplication;
import com.pelmevex.app111891.base.BaseFragment;
import com.pelmevex.app111891.bean.HotpostInfo;
import com.pelmevex.app111891.bean.HottopicInfo;
import com.pelmevex.app111891.bean.Pushbean;
import com.pelmevex.app111891.bean.ReplayBean;
import com.pelmevex.app111891.bean.WfxMainBean;
import com.pelmevex.app111891.bean.WfxTopiclistBean;
import com.pelmevex.app111891.bean.WfxlistBean;
import com.pelmevex.app111891.bean.WfxpraiseInfo;
import com.pelmevex.app111891.ui.biu.activity.BiuinfoActivity;
import com.pelmevex.app111891.ui.biu.activity.TopicActivity;
import com.pelmevex.app111891.ui.biu.adapter.HotpostAdapter;
import com.pelmevex.app111891.ui.biu.adapter.NewsAdapter;
import com.pelmevex.app111891.ui.biu.contract.BiuNewsetContract;
import com.pelmevex.app111891.ui.biu.model.BiuNewestModel;
import com.pelmevex.app111891.ui.biu.presenter.BiuNewestPresenter;
import com.pelmevex.app111891.ui.biu.view.BiuHeaderView;
import com.pelmevex.app111891.ui.main.fragment.BiuMainFragment;
import com.pelmevex.app111891.utils.BaseUtil;
import com.pelmevex.app111891.utils.CacheConstants;
import com.pelmevex.app111891.utils.CacheServerResponse;
import com.pelmevex.app111891.utils.StringUtils;
import com.pelmevex.app111891.utils.WwyUtil;
import com.pelmevex.app111891.widget.HRecyclerView;
import com.pelmevex.app111891.widget.MySwipeRefreshLayout;
import com.pelmevex.common.commonutils.ImageLoaderUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

import sj.keyboard.widget.FuncLayout;

/**
 * 最新（内部）
 */
public class BiuNewestFragment extends BaseFragment<BiuNewestPresenter, BiuNewestModel>
        implements BiuNewsetContract.View, SwipyRefreshLayout.OnRefreshListener,
        View.OnClickListener, FuncLayout.OnFuncKeyBoardListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * One-based page of posts last requested; pull-down and publish reset it to 1, and load-more
     * moves it up to posts_totalpage.
     */
    private int page = 1;
    /**
     * Page count from the last response; zero until one arrives, so load-more ends at once before
     * then.
     */
    private int posts_totalpage;
    /** A load-more request is out; its failure takes its page back. */
    private boolean isLoadMore;
    @Bind(R.id.swipyrefreshlayout)
    MySwipeRefreshLayout mSwipyRefreshLayout;
    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerView;
    /**
     * Cached response read on attach and drawn by initView before the network answer arrives.
     */
    private WfxMainBean wfxMainBean;
    private NewsAdapter newsAdapter;
    private List<WfxlistBean> posts;
    /**
     * tid, pid, toUser, position and to_cid describe the post and comment being replied to;
     * position also picks the adapter row that the like and reply events update.
     */
    private String tid;
    private String pid;
    private String toUser;
    private int position;
    private String to_cid;

    @Override
    protected int getLayoutResource() {
        return R.layout.fra_biunewest;
    }


    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onAttach(Context context) {  //6.0才用这个方法
        super.onAttach(context);
        // Reads the cached bean here so initView can draw it before any request returns.
        wfxMainBean = (WfxMainBean) CacheServerResponse.readObject(getActivity(), CacheConstants.BIUBEAN);
    }

    //兼容低版本
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The version check leaves the read to onAttach(Context) on API 23 and up.
        if (Build.VERSION.SDK_INT < 23) {
            wfxMainBean = (WfxMainBean) CacheServerResponse.readObject(getActivity(), CacheConstants.BIUBEAN);
        }
    }

    @Override
    protected void initView() {
        // initBiuinfo copies the adapter data into this list after each response, and the share
        // and name-click handlers index into it.
        posts = new ArrayList<WfxlistBean>();
        newsAdapter = new NewsAdapter(getActivity(), posts, mPresenter, umShareListener);
        hotpostAdapter = new HotpostAdapter(hot_post);
        mSwipyRefreshLayout.setOnRefreshListener(this);
        // The header is built here and added to the list adapter below; it carries the horizontal
        // hot-post strip and the topic rows that lodeTopicView fills.
        biuHeaderView = new BiuHeaderView(getActivity());
        // The fragment's onClick receives the header's exchange button, which shows the next group
        // of topics.
        biuHeaderView.setExchangeListener(this);
        hotpostLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        h_recycleview = (HRecyclerView) biuHeaderView.findViewById(R.id.h_recycleview);
        ll_hot_topic = (LinearLayout) biuHeaderView.findViewById(R.id.ll_hot_topic);
        h_recycleview.setLayoutManager(hotpostLayoutManager);
        h_recycleview.setNestedScrollingEnabled(false);
        h_recycleview.setHasFixedSize(true);
        h_recycleview.setAdapter(hotpostAdapter);

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        //布局管理器有了，但它还不能直接给列表用，列表它不认识它，表格只有它不能用，它要用这种列表控件，必须给它配一个适配器。
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        newsAdapter.addHeaderView(biuHeaderView);
        mRecyclerView.setAdapter(newsAdapter);
        //加载更多
        newsAdapter.setOnLoadMoreListener(this, mRecyclerView);

        // The cached bean is drawn first while page is still 1, so it fills the list and the
        // topics before loadData asks for page 1.
        initBiuinfo(wfxMainBean);
        loadData();
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops the menu is shown again, and while scrolling it is hidden;
                // the parent's input bar is closed in both cases.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mRxManager.post("SHOW_MENU", "");
                    ((BiuMainFragment) getParentFragment()).getEkBar().dismiss();
                } else {
                    ((BiuMainFragment) getParentFragment()).getEkBar().dismiss();
                    mRxManager.post("HIDE_MENU", "");
                }
            }
        });
        newsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int clickedPosition) {
                // The clicked row is kept in position, which the like and reply handlers use
                // later.
                position = clickedPosition;
                // While the input bar's key layout is showing, a tap only closes it instead of
                // opening the post.
                if (((BiuMainFragment) getParentFragment()).getEkBar().getKey_lay().getVisibility() == View.VISIBLE) {
                    ((BiuMainFragment) getParentFragment()).getEkBar().dismiss();
                } else {
                    BiuinfoActivity.startAction(getActivity(), ((WfxlistBean) adapter.getData().get(position)).getMessage(), ((WfxlistBean) adapter.getData().get(position)).getId());
                }

            }
        });


        mRxManager.on("BIU_NAMECLICK", new Action1<String>() {
            @Override
            public void call(String msg) {
                // The message is comma separated as name, pid, row, cid; for example "name,12,3,7"
                // targets comment 7 by pid 12 on row 3.
                String toUser = msg.split(",")[0];
                String pid = msg.split(",")[1];
                int position = Integer.parseInt(msg.split(",")[2]);
                String cid = msg.split(",")[3];

                //pid 空 不弹出评论框
                if (!StringUtils.isEmpty(pid) && !pid.equals(AppApplication.getUserItem().getUid())) {
                    setPid(pid);
                    setTid(posts.get(position).getId());
                    setToUser(toUser);
                    setPosition(position);
                    setTo_cid(cid);
                    //  点击姓名显示评论框
                    ((BiuMainFragment) getParentFragment()).getEkBar().Show(toUser);
                }

            }
        });

        mRxManager.on("BIU_UPDATAMSG", new Action1<ReplayBean>() {
            @Override
            public void call(ReplayBean replayBean) {
                // At most six replies are kept in the row's inline list, yet the reply count
                // always goes up; for example replies "9" becomes "10" even when the reply is not
                // shown.
                if (newsAdapter.getData().get(position).getReplylist().size() < 6) {
                    newsAdapter.getData().get(position).getReplylist().add(replayBean);
                }
                int rnum = Integer.parseInt(newsAdapter.getData().get(position).getReplies()) + 1;
                newsAdapter.getData().get(position).setReplies(rnum + "");
                // Writing the row back through setData makes the adapter redraw it.
                newsAdapter.setData(position, newsAdapter.getData().get(position));
            }
        });

        mRxManager.on("BIU_UPDATALIKE", new Action1<Pushbean>() {
            @Override
            public void call(Pushbean pushbean) {
                // The like count is raised only when needUp is set; the push below runs either
                // way.
                if (pushbean.isNeedUp()) {
                    newsAdapter.getData().get(position).setPraid("1");
                    newsAdapter.getData().get(position).getPraiselist().add(AppApplication.getUserItem().getUid());
                    int likeCount = Integer.parseInt(newsAdapter.getData().get(position).getLikecount()) + 1;
                    newsAdapter.getData().get(position).setLikecount(Integer.toString(likeCount));
                    newsAdapter.setData(position, newsAdapter.getData().get(position));
                }


                // The push carries the id of the row at position as both tid and id.
                pushbean.setTid(newsAdapter.getData().get(position).getId());
                pushbean.setId(newsAdapter.getData().get(position).getId());
                BaseUtil.Push(mRxManager, pushbean);
            }
        });


        mRxManager.on("BIU_UPDATALIKE", new Action1<Boolean>() {
            @Override
            public void call(Boolean needRe) {
                // The same like update, for events that carry a Boolean.
                if (needRe) {
                    newsAdapter.getData().get(position).setPraid("1");
                    newsAdapter.getData().get(position).getPraiselist().add(AppApplication.getUserItem().getUid());
                    int likeCount = Integer.parseInt(newsAdapter.getData().get(position).getLikecount()) + 1;
                    newsAdapter.getData().get(position).setLikecount(Integer.toString(likeCount));
                    newsAdapter.setData(position, newsAdapter.getData().get(position));
                }
            }
        });

        mRxManager.on("BIU_TOSHARE", new Action1<Integer>() {
            @Override
            public void call(Integer position) {
                // The last argument is the first image's thumb, or null when the post has no image
                // list.
                setShareMenu(posts.get(position).getMessage(), posts.get(position).getSharetext()
                        , posts.get(position).getWeiurl(), posts.get(position).getSortlist() == null || posts.get(position).getSortlist().isEmpty() ? null : posts.get(position).getSortlist().get(0).getThumb());
            }
        });

        //发帖成功后 刷新所有数据
        mRxManager.on("PUBLISH_SUCCESS", new Action1<Object>() {
            @Override
            public void call(Object o) {
                //延迟一秒刷新
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        mSwipyRefreshLayout.setRefreshing(true);
                        loadData();
                    }
                }, 1000);
            }
        });

    }

    private void loadData() {
        // The request body is built from the current page, so page must be set before calling
        // this.
        String requestData = WwyUtil.setBiuMainData(page);
        mPresenter.lodeWfxListdataRequest(requestData);
    }

    public List<WfxlistBean> getPosts() {
        return posts;
    }

    public void setPosts(List<WfxlistBean> posts) {
        this.posts = posts;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }


    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getToUser() {
        return toUser;
    }

    public void setToUser(String toUser) {
        this.toUser = toUser;
    }

    public String getTo_cid() {
        return to_cid;
    }

    public void setTo_cid(String to_cid) {
        this.to_cid = to_cid;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Stops the spinner and load-more, clears the load-more flag, caches the bean for the next
     * attach, then draws it.
     */
    @Override
    public void returnWfxListDetail(WfxMainBean bean) {
        mSwipyRefreshLayout.setRefreshing(false);
        newsAdapter.loadMoreComplete();
        isLoadMore = false;
        CacheServerResponse.saveObject(getActivity(), CacheConstants.BIUBEAN, bean);
        initBiuinfo(bean);
    }

    private void initBiuinfo(WfxMainBean bean) {
        if (bean != null) {
            int hastopic = bean.getHastopic();
            // A positive hastopic hides the header and sets the application's fast flag to false;
            // otherwise the header shows and the flag is set to true.
            if (hastopic > 0) {
                biuHeaderView.setGONE();
                AppApplication.setIsFast(false);
            } else {
                biuHeaderView.setVISIBLE();
                AppApplication.setIsFast(true);
            }

            hot_post = bean.getHot_post();
            hotpostAdapter.setNewData(hot_post);
            // Page 1 replaces the list and redraws the first topic group without advancing it;
            // later pages append posts and keep the topics.
            if (page == 1) {
                newsAdapter.setNewData(bean.getPosts());
               topics = bean.getTopics();

                lodeTopicView(topics, false);
            } else {
                newsAdapter.addData(bean.getPosts());
            }
            // posts is refilled from the adapter so it matches what is on screen.
            posts.clear();
            posts.addAll(newsAdapter.getData());
            posts_totalpage = bean.getPosts_totalpage();
        }

    }


    @Override
    public void returnPraiseRequest(WfxpraiseInfo bean, int position) {
        newsAdapter.getData().get(position).setPraid("1");
        newsAdapter.getData().get(position).getPraiselist().add(AppApplication.getUserItem().getUid());
        int likeCount = Integer.parseInt(newsAdapter.getData().get(position).getLikecount()) + 1;
        newsAdapter.getData().get(position).setLikecount(Integer.toString(likeCount));
        newsAdapter.setData(position, newsAdapter.getData().get(position));
    }

    @Override
    public void showEd(String author, String tid, String pid, String toUser, int position, String cid) {
        ((BiuMainFragment) getParentFragment()).getEkBar().Show(toUser);
        this.pid = pid;
        this.tid = tid;
        this.toUser = toUser;
        this.position = position;
        to_cid = cid;
    }

    @Override
    public void returnReplayInfo(WfxpraiseInfo bean) {
        ReplayBean replayBean = new ReplayBean();
        replayBean.setAuthor(AppApplication.getUserItem().getUsername());
        replayBean.setAuthorid(AppApplication.getUserItem().getUid());
        // The reply text is read from the input bar before it is cleared below; clearing first
        // would post an empty message.
        replayBean.setMessage(((BiuMainFragment) getParentFragment()).getEkBar().getEtChat().getText().toString());
        replayBean.setPid(pid);
        replayBean.setRequtename(toUser);
        // BIU_UPDATAMSG adds the reply to the row at position, so the target fields are cleared
        // only after this post.
        mRxManager.post("BIU_UPDATAMSG", replayBean);
        ((BiuMainFragment) getParentFragment()).getEkBar().getEtChat().getText().clear();
        ((BiuMainFragment) getParentFragment()).getEkBar().dismiss();
        tid = null;
        pid = null;
        to_cid = null;
        toUser = null;
    }

    @Override
    public void returnWfxTopicDetail(WfxTopiclistBean bean) {

    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Only a pull from the top reloads; pulls from the bottom are ignored here, since paging
        // goes through onLoadMoreRequested.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            page = 1;
            loadData();
        }
    }

    //---------------------------biuhearview------------------------------------------------------------------

    private BiuHeaderView biuHeaderView;
    /**
     * Index of the group of three topics shown in the header, starting at 0.
     */
    private int typecurrentpage = 0;
    private HRecyclerView h_recycleview;
    private HotpostAdapter hotpostAdapter;
    private LinearLayoutManager hotpostLayoutManager;
    private List<HotpostInfo> hot_post;
    private LinearLayout ll_hot_topic;
    private List<HottopicInfo> topics;

    public void lodeTopicView(final List<HottopicInfo> topics, boolean isnext) {
        // Advancing wraps to group 0 once the group would start past the last topic; with 7 topics
        // groups 0, 1 and 2 show items 0-2, 3-5 and 6, then the next tap goes back to 0.
        if (isnext) {
            typecurrentpage++;
            if ((topics.size() - 1) < (typecurrentpage * 3)) {
                typecurrentpage = 0;
            }
        }
        ll_hot_topic.removeAllViews();
        for (int i = typecurrentpage * 3; i < (typecurrentpage + 1) * 3; i++) {
            // Indexes past the end are skipped, so a last group may show one or two topics.
            if (i >= topics.size()) {
                continue;
            }
            //如果没有了就结束
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.biu_hosts_topic, null);

            TextView mytitle = (TextView) view.findViewById(R.id.tv_topic_title);
            TextView info = (TextView) view.findViewById(R.id.tv_info);

            ImageView img = (ImageView) view.findViewById(R.id.iv_photo);
            mytitle.setText("#" + topics.get(i).getTitle() + "#");
            String infoText = "已有" + topics.get(i).getInvolcount() + "人参与　" + topics.get(i).getPiccount() + "张照片";
            SpannableString replyString = new SpannableString(infoText);
            // The color span starts after the two-character prefix and covers just the participant
            // count string.
            replyString.setSpan(new ForegroundColorSpan(BaseUtil.getEndColor_int()), 2, 2 + topics.get(i).getInvolcount().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            info.setText(replyString);
            ImageLoaderUtils.displayRoundedCorners(getActivity(), img, topics.get(i).getListimg());
            // Copied into finals so each row's click opens its own topic.
            final String tid = topics.get(i).getId();
            final String key = topics.get(i).getTitle();
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TopicActivity.startAction(getActivity(), key, tid);
                }
            });
            ll_hot_topic.addView(view);

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_exchange:
                // The exchange button rotates to the next group of three topics.
                lodeTopicView(topics, true);
                break;
        }
    }

    @Override
    public void OnFuncPop(int height) {

    }

    @Override
    public void OnFuncClose() {

    }


    @Override
    public void showLoading(String title) {
        startProgressDialog();
    }

    @Override
    public void stopLoading() {
        stopProgressDialog();
        // Stops the pull-down spinner too, since the request may have come from a refresh.
        mSwipyRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showErrorTip(String msg) {
        stopProgressDialog();
        mSwipyRefreshLayout.setRefreshing(false);
        // This marks load-more as failed so the adapter can offer a retry, and a failed load-more
        // takes back the page it had advanced, so the retry asks for the same page.
        if (isLoadMore && page > 1) {
            page = page - 1;
            isLoadMore = false;
        }
        newsAdapter.loadMoreFail();
    }

    @Override
    public void onLoadMoreRequested() {
        // With 3 total pages, page 2 moves to 3 and loads; at page 3 the adapter is told there is
        // nothing more.
        if (page < posts_totalpage) {
            page = page + 1;
            // The flag lets showErrorTip take the page back if this request fails.
            isLoadMore = true;
            loadData();
        } else {
            newsAdapter.loadMoreEnd();
        }
    }
}
