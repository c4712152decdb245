/*
 * Shows one category of live rooms as a two-column grid with pull-to-refresh and load-more paging.
 * The category comes from intent extras read in initView. getLiveList sends it with page and
 * pagesize as JSON through the presenter, and the answer comes back in getLiveListCall or
 * getLiveListError. These callbacks share the page and liveTotal fields: refresh resets page to 1,
 * load-more raises it, an error lowers it again, and each non-empty result stores the server's
 * total.
 */
package com.pelmevex.app111891.ui.live.activity;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.app.AppApplication;
import com.pelmevex.app111891.base.BaseActivity;
import com.pelmevex.app111891.bean.LiveList;
import com.pelmevex.app111891.bean.LiveTypeResBean;
import com.pelmevex.app111891.greendao.Entity.UserItem;
import com.pelmevex.app111891.ui.live.adapter.LiveListAdapter;
import com.pelmevex.app111891.ui.live.contract.LiveContract;
import com.pelmevex.app111891.ui.live.model.LiveModel;
import com.pelmevex.app111891.ui.live.presenter.LivePresenter;
import com.pelmevex.app111891.utils.BaseUtil;
import com.pelmevex.app111891.widget.MySwipeRefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.melot.meshow.kkopen.IKKOpenFuncCallback;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

/**
 * 直播视频列表
 */

public class LiveListActivity extends BaseActivity<LivePresenter,LiveModel> implements IKKOpenFuncCallback,LiveContract.View {
    @Bind(R.id.rec_live)
    RecyclerView recLive;
    @Bind(R.id.mSwipyRefreshLayout)
    MySwipeRefreshLayout mSwipyRefreshLayout;
    private  LiveListAdapter mLiveListAdapter;
    /**
     * Page number sent with each request; when it is 1, the result replaces the list instead of
     * being appended.
     */
    private  int page = 1;
    /**
     * Total room count last reported by the server. While it is still 0, the load-more check
     * fails, because 1*20 < 0 is false, so the list is ended.
     */
    private int liveTotal = 0;
    private int pageCount = 20;
    private String id;
    private String cataId;
    private String type;
    private String cataName;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this,mModel);
    }
    @Override
    protected void onResume() {
        super.onResume();
        //获取moudle缓存的用户数据，避免重复登录
        UserItem mUserItem = AppApplication.getUserItem();
        if(mUserItem != null ){
            //若有直播用户信息，不需要再登录 ，避免重复请求
            if(AppApplication.getLiveUserInfo() == null && mPresenter != null){
                mPresenter.liveLoginRequest(mUserItem, false);
            }
        }

        // LIVE_ENABLE on the presenter is reset to false on every resume, whether or not a login
        // was started.
        mPresenter.LIVE_ENABLE = false;
    }

    @Override
    public void initView() {
        // initData must run first, because the title and the first getLiveList call both use the
        // extras it reads.
        initData();
        commonTitleBar.setTitle(cataName);
        commonTitleBar.tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //标题点击回顶
                recLive.smoothScrollToPosition(0);
            }
        });
        mSwipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // Refresh restarts from page 1 so getLiveListCall replaces the adapter's data
                // instead of adding to it.
                page = 1;
                getLiveList();
            }
        });
        mLiveListAdapter = new LiveListAdapter(mPresenter);
        recLive.setLayoutManager(new GridLayoutManager(this,2));
        recLive.setAdapter(mLiveListAdapter);
        mLiveListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The check uses pageCount (20), the page size the requests ask for; for example,
                // with liveTotal 45, pages continue while page*20 is below 45, up to page 3.
                if(page * pageCount < liveTotal){
                    //正常加载数据
                    page++;
                    getLiveList();
                }else{
                    //暂无更多数据
                    mLiveListAdapter.loadMoreEnd();
                }
            }
        },recLive);
        mSwipyRefreshLayout.setColorSchemeColors(BaseUtil.getStartColor_int(),BaseUtil.getEndColor_int());
        getLiveList();
        mPresenter.onPaySuccess();
    }
    void initData(){
        if(getIntent() != null){
            // Any missing extra stays null, and getLiveList then sends nothing.
            id = getIntent().getStringExtra("id");
            cataId = getIntent().getStringExtra("cataId");
            type = getIntent().getStringExtra("type");
            cataName = getIntent().getStringExtra("cataName");
        }
    }
    void getLiveList(){
        // All three of cataId, type and id must be non-empty; otherwise no request is made. For
        // example, a second page is sent with "page":2 and "pagesize":20 next to the three ids.
        if(!TextUtils.isEmpty(cataId) && !TextUtils.isEmpty(type) && !TextUtils.isEmpty(id)){
            JsonObject mJsonObject = new JsonObject();
            mJsonObject.addProperty("id",id);
            mJsonObject.addProperty("cataId",cataId);
            mJsonObject.addProperty("type",type);
            mJsonObject.addProperty("page",page);
            mJsonObject.addProperty("pagesize",pageCount);
            mPresenter.getLiveList(mJsonObject.toString());
        }
    }

    @Override
    public void payImplement(Context mContext, int rechargType) {
        // Pay requests arriving through IKKOpenFuncCallback are forwarded to the presenter with
        // the same context and recharge type.
        mPresenter.skipToPay(mContext,rechargType);
    }

    @Override
    public void roomModeChanged(int roomMode) {

    }

    @Override
    public void getLiveTypeCall(LiveTypeResBean mTypeList) {

    }

    @Override
    public void getLiveListCall(LiveList mLiveList) {
        // The progress dialog and the refresh spinner are both stopped before the result is
        // checked, so they also stop when the list comes back empty.
        stopProgressDialog();//停止
        mSwipyRefreshLayout.setRefreshing(false);
        // A result with no data, no room list or an empty list ends load-more; liveTotal and the
        // rooms already shown stay as they were.
        if(mLiveList.getData() != null && mLiveList.getData().getRoomList() !=null && mLiveList.getData().getRoomList().size() > 0){
            if(mLiveListAdapter != null){
                mLiveListAdapter.loadMoreComplete();
            }
            liveTotal = mLiveList.getData().getLiveTotal();
            // For example, a refresh gives page 1, so the rooms replace the adapter's list. A
            // load-more that raised page to 2 appends its rooms after the first 20.
            if(page == 1){
                mLiveListAdapter.setNewData(mLiveList.getData().getRoomList());
            }else{
                mLiveListAdapter.addData(mLiveList.getData().getRoomList());
            }
        }else{
            if(mLiveListAdapter != null){
                mLiveListAdapter.loadMoreEnd();
            }

        }
    }

    @Override
    public void getLiverecommendCall(LiveList mLiveList) {

    }

    @Override
    public void getLiveTypeError(String msg) {

    }

    @Override
    public void getLiveListError(String msg) {
        // The dialog and spinner are stopped as on success, with null checks, and the adapter is
        // told the load-more failed.
        stopProgressDialog();
        if(mSwipyRefreshLayout != null){
            mSwipyRefreshLayout.setRefreshing(false);
        }
        if(mLiveListAdapter != null){
            mLiveListAdapter.loadMoreFail();
        }
        // The failed page is asked for again on the adapter's retry.
        if(page > 1){
            page--;
        }
    }

    @Override
    public void getLiverecommendError(String msg) {

    }

    @Override
    public void showLoading(String title) {
        // showLoading opens the progress dialog that the list callbacks close; stopLoading does
        // nothing here.
        startProgressDialog(title);
    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }
}
