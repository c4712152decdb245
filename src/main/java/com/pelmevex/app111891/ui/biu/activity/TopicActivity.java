/*
 * Shows one topic and the posts under it, using two requests through BiuNewestPresenter: one for
 * the topic header and one for pages of posts. initView builds two header views above a
 * NewsAdapter list and sends both requests with the "tid" and "name" extras, and the results come
 * back through returnWfxTopicDetail and returnWfxListDetail. Paging state lives in page and
 * totalpage: each load-more request raises page only while it is below totalpage, page 1 replaces
 * the list and later pages append. A praise result updates the tapped item in place, and comment
 * actions open the post detail screen instead.
 */
package com.pelmevex.app111891.ui.biu.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.app.AppApplication;
import com.pelmevex.app111891.base.BaseActivity;
import com.pelmevex.app111891.bean.WfxMainBean;
import com.pelmevex.app111891.bean.WfxTopiclistBean;
import com.pelmevex.app111891.bean.WfxlistBean;
import com.pelmevex.app111891.bean.WfxpraiseInfo;
import com.pelmevex.app111891.ui.biu.adapter.NewsAdapter;
import com.pelmevex.app111891.ui.biu.contract.BiuNewsetContract;
import com.pelmevex.app111891.ui.biu.model.BiuNewestModel;
import com.pelmevex.app111891.ui.biu.presenter.BiuNewestPresenter;
import com.pelmevex.app111891.ui.biu.view.TopicHeadView;
import com.pelmevex.app111891.ui.biu.view.TopicHeaderView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 话题详情: 话题头部(封面、人数、参与者、参与话题)和该话题下的微动态, 分页加载。
 * 以话题名 "name" 打开, "tid" 可为空。
 */
public class TopicActivity extends BaseActivity<BiuNewestPresenter, BiuNewestModel> implements BiuNewsetContract.View,
        BaseQuickAdapter.RequestLoadMoreListener {
    private String name;
    private String tid;
    private NewsAdapter newsAdapter;
    private TopicHeaderView topicHeaderView;
    private TopicHeadView topicHeadView;
    /**
     * Page number sent with the next list request; it starts at 1 so the first response replaces
     * the adapter data.
     */
    private int page = 1;
    /**
     * Total page count from the latest list response; it is 0 until the first response arrives, so
     * a load-more before then goes straight to loadMoreEnd.
     */
    private int totalpage;

    public static void startAction(Activity activity, String name, String tid) {
        Intent intent = new Intent(activity, TopicActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("tid", tid);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_topic;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        name = getIntent().getStringExtra("name");
        tid = getIntent().getStringExtra("tid");
        commonTitleBar.setTitle("#" + name + "#");
        topicHeaderView = new TopicHeaderView(this);
        topicHeaderView.setPostListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BiuPublishActivity.startAction(mContext);
            }
        });
        topicHeadView = new TopicHeadView(this);

        newsAdapter = new NewsAdapter(this, new ArrayList<WfxlistBean>(), mPresenter, BaseActivity.newShareListener());
        newsAdapter.addHeaderView(topicHeaderView);
        newsAdapter.addHeaderView(topicHeadView);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(newsAdapter);
        newsAdapter.setOnLoadMoreListener(this, recyclerView);
        newsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                WfxlistBean item = newsAdapter.getItem(position);
                BiuinfoActivity.startAction(TopicActivity.this, item.getMessage(), item.getId());
            }
        });

        // tid may be null, and org.json's put with a null value leaves the key out, so the header
        // request then carries only the name.
        JSONObject map = new JSONObject();
        try {
            map.put("tid", tid);
            map.put("name", name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The header and the first page are requested back to back, and their answers come back
        // independently through the two return callbacks.
        mPresenter.lodeWfxTopicdataRequest(map.toString());
        loadData();
    }

    /**
     * 该话题的帖子: {tid, name, page}
     */
    private void loadData() {
        JSONObject map = new JSONObject();
        try {
            map.put("tid", tid);
            map.put("name", name);
            map.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mPresenter.lodeWfxListdataRequest(map.toString());
    }

    @Override
    public void returnWfxTopicDetail(WfxTopiclistBean bean) {
        topicHeaderView.setData(bean);
        // 参与者一栏点开参与人列表, 需要话题 id
        if (tid != null) {
            // Integer.parseInt needs a numeric tid, so when the topic was opened by name only the
            // participant row is never given an adapter.
            topicHeadView.setAdapter(bean.getPart_avatars(), bean.getInvolcount(), null, Integer.parseInt(tid));
        }
    }

    @Override
    public void returnWfxListDetail(WfxMainBean bean) {
        // Ends the footer's loading state first, so that the next scroll to the bottom can call
        // onLoadMoreRequested again.
        newsAdapter.loadMoreComplete();
        totalpage = bean.getPosts_totalpage();
        // Example: with totalpage 3, page 1 replaces the list, pages 2 and 3 append, and the next
        // load-more call ends in loadMoreEnd.
        if (page == 1) {
            newsAdapter.setNewData(bean.getPosts());
        } else {
            newsAdapter.addData(bean.getPosts());
        }
    }

    @Override
    public void onLoadMoreRequested() {
        if (page < totalpage) {
            page++;
            loadData();
        } else {
            newsAdapter.loadMoreEnd();
        }
    }

    @Override
    public void returnPraiseRequest(WfxpraiseInfo detail, int position) {
        // position is used as an index into getData(), so it must count data items only, without
        // the two header views.
        WfxlistBean item = newsAdapter.getData().get(position);
        item.setPraid("1");
        item.getPraiselist().add(AppApplication.getUserItem().getUid());
        // likecount is kept as a string: "4" parses to 4 and is written back as "5"; a non-numeric
        // value throws NumberFormatException.
        item.setLikecount(Integer.toString(Integer.parseInt(item.getLikecount()) + 1));
        newsAdapter.setData(position, item);
    }

    /**
     * 评论在帖子详情页里发
     */
    @Override
    public void showEd(String author, String tid, String pid, String toUser, int position, String cid) {
        // Only the post id is forwarded; the other reply fields are dropped and the message is
        // passed as null.
        BiuinfoActivity.startAction(this, null, tid);
    }

    @Override
    public void returnReplayInfo(WfxpraiseInfo detail) {

    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
        // Marks the load-more footer as failed, so BaseQuickAdapter offers a retry at the bottom.
        newsAdapter.loadMoreFail();
    }
}
