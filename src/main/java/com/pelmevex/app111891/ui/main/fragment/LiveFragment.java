/*
 * Shows a two-column grid of live rooms with a header holding a horizontal row of category chips.
 * Data comes in through the presenter and returns through the LiveContract.View callbacks.
 * initView first gets the live start data, which may name a category, and opens a room if the
 * activity intent carries one. It then wires pull-to-refresh and load-more, builds the header, and
 * sends the first category and recommend requests. The recommend requests share the page counter
 * with their callbacks: page 1 replaces the grid, later pages append, and a failed later page
 * steps page back.
 */
package com.pelmevex.app111891.ui.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.app.AppApplication;
import com.pelmevex.app111891.base.BaseFragment;
import com.pelmevex.app111891.bean.LiveList;
import com.pelmevex.app111891.bean.LiveStartBean;
import com.pelmevex.app111891.bean.LiveTypeResBean;
import com.pelmevex.app111891.greendao.Entity.UserItem;
import com.pelmevex.app111891.ui.live.activity.LiveListActivity;
import com.pelmevex.app111891.ui.live.adapter.LiveListAdapter;
import com.pelmevex.app111891.ui.live.adapter.LiveTypeAdapter;
import com.pelmevex.app111891.ui.live.contract.LiveContract;
import com.pelmevex.app111891.ui.live.model.LiveModel;
import com.pelmevex.app111891.ui.live.presenter.LivePresenter;
import com.pelmevex.app111891.utils.BaseUtil;
import com.pelmevex.app111891.widget.MySwipeRefreshLayout;
import com.pelmevex.common.commonutils.ToastUitl;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.melot.meshow.kkopen.IKKOpenCallback;
import com.melot.meshow.kkopen.IKKOpenFuncCallback;
import com.melot.meshow.kkopen.KKOpen;
import com.melot.meshow.kkopen.KKOpenRet;
import com.melot.meshow.kkopen.KKOpenUserInfo;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

public class LiveFragment extends BaseFragment<LivePresenter, LiveModel> implements IKKOpenFuncCallback, LiveContract.View {
    @Bind(R.id.rec_live)
    RecyclerView recLive;
    @Bind(R.id.mSwipyRefreshLayout)
    MySwipeRefreshLayout mSwipyRefreshLayout;
    RecyclerView rec_type;

    /**
     * Read from the intent's "roomId" extra, which defaults to -1 when the extra is absent;
     * initView opens that room when the value is not -1.
     */
    private int roomId;//点击直播间进入
    private LiveTypeAdapter mLiveTypeAdapter;
    private LiveListAdapter mLiveListAdapter;
    View view_H;
    LinearLayout lin_live_name;
    TextView txt_live_name;
    private LiveStartBean mLiveStartBean;

    /**
     * Current 1-based page of the recommended room list. The refresh listener and recommend
     * callbacks change it; the load-more listener advances it.
     */
    private int page = 1;
    /**
     * Room total from the last non-empty recommend response; load-more stops once page * pageCount
     * reaches it.
     */
    private int liveTotal = 0;
    /**
     * Sent as "pagesize" for each recommend request.
     */
    private int pageCount = 20;
    public static final int DEFAULTPAGE = 1;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_live;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    /**
     * When a user is stored but there is no live user info yet, the presenter's live login is
     * requested. The KK service user info is queried on every resume, and the presenter's
     * LIVE_ENABLE flag is set back to false.
     */
    @Override
    public void onResume() {
        super.onResume();
        UserItem mUserItem = AppApplication.getUserItem();
        if (null != mUserItem && AppApplication.getLiveUserInfo() == null) {
            if (mPresenter != null) {
                mPresenter.liveLoginRequest(mUserItem, false);
            }
        }
        mPresenter.getKKServiceUserInfo(null);
        mPresenter.LIVE_ENABLE = false;
    }

    @Override
    protected void initView() {
        // mLiveStartBean must be set before initHeaderView and getLiverecommend run, because both
        // read its category info.
        mLiveStartBean = mPresenter.initKKLive(this, getActivity());
        if (getActivity().getIntent() != null) {
            roomId = getActivity().getIntent().getIntExtra("roomId", -1);
        }
        if (roomId != -1) {
            mPresenter.skipToLive(mRxManager, roomId);
        }

        // A refresh reloads the categories and restarts the grid. page is reset before
        // getLiverecommend because the request body reads page.
        mSwipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                getLiveType();
                page = DEFAULTPAGE;
                getLiverecommend();
            }
        });
        mSwipyRefreshLayout.setColorSchemeColors(BaseUtil.getStartColor_int(), BaseUtil.getEndColor_int());

        // The adapter must exist before initHeaderView, which adds the header to it.
        mLiveListAdapter = new LiveListAdapter(mPresenter);
        //设置列表
        recLive.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recLive.setAdapter(mLiveListAdapter);
        mLiveListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load more only while page * pageCount (20 rooms a request) is below liveTotal.
                // With liveTotal 35, page 2 is requested, then loading ends.
                if (page * pageCount < liveTotal) {
                    page += 1;
                    getLiverecommend();
                } else {
                    mLiveListAdapter.loadMoreEnd();
                }
            }
        }, recLive);
        initHeaderView();

        getLiveType();
        getLiverecommend();

        mPresenter.onPaySuccess();
    }

    /**
     * Inflates header_live as the list header and keeps references to its views. The category name
     * row is shown only when the start data has kk_cate_info; otherwise it is GONE.
     */
    void initHeaderView() {
        View mHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.header_live, null);
        mLiveListAdapter.addHeaderView(mHeaderView);
        rec_type = (RecyclerView) mHeaderView.findViewById(R.id.rec_type);
        lin_live_name = (LinearLayout) mHeaderView.findViewById(R.id.lin_live_name);
        txt_live_name = (TextView) mHeaderView.findViewById(R.id.txt_live_name);
        view_H = mHeaderView.findViewById(R.id.view_H);

        if (mLiveStartBean != null && mLiveStartBean.getData() != null && mLiveStartBean.getData().getKk_cate_info() != null)
            txt_live_name.setText(mLiveStartBean.getData().getKk_cate_info().getCate_name());
        if (lin_live_name != null)
            lin_live_name.setVisibility(mLiveStartBean != null && mLiveStartBean.getData() != null && mLiveStartBean.getData().getKk_cate_info() != null ? View.VISIBLE : View.GONE);

        view_H.setBackgroundColor(BaseUtil.getEndColor_int());
        mLiveTypeAdapter = new LiveTypeAdapter();
        //设置列表
        rec_type.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rec_type.setAdapter(mLiveTypeAdapter);
        // The "关注" chip opens the KK follows screen, but only when checkLogin passes and the
        // presenter has KK user info. Any other chip opens LiveListActivity only if id, cataId,
        // type and name are all non-empty, and passes them as extras of the same names.
        mLiveTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LiveTypeResBean.DataEntity.CataListEntity cataListEntity = mLiveTypeAdapter.getData().get(position);
                if (cataListEntity != null) {
                    if ("关注".equals(cataListEntity.getCataName())) {
                        if (BaseUtil.checkLogin(getActivity())) {
                            KKOpenUserInfo mKkOpenUserInfo = mPresenter.getKKOpenUserInfo();
                            if (mKkOpenUserInfo != null) {
                                KKOpen.getInstance().openFollows(getActivity(), mKkOpenUserInfo, new IKKOpenCallback() {
                                    @Override
                                    public void onResult(int code, KKOpenRet mKKOpenRet, Object result) {
                                        // An errorCode of 0 is treated as success; any other code
                                        // shows errMsg as a toast.
                                        if (mKKOpenRet.errorCode != 0) {
                                            ToastUitl.showShort(mKKOpenRet.errMsg);
                                        }
                                    }
                                });
                            }
                        }
                    } else if (!TextUtils.isEmpty(cataListEntity.getId()) && !TextUtils.isEmpty(cataListEntity.getCataId()) && !TextUtils.isEmpty(cataListEntity.getType()) && !TextUtils.isEmpty(cataListEntity.getCataName())) {
                        Intent mIntent = new Intent(getActivity(), LiveListActivity.class);
                        mIntent.putExtra("id", cataListEntity.getId());
                        mIntent.putExtra("cataId", cataListEntity.getCataId());
                        mIntent.putExtra("type", cataListEntity.getType());
                        mIntent.putExtra("cataName", cataListEntity.getCataName());
                        startActivity(mIntent);
                    }
                }
            }
        });
    }

    /**
     * Does nothing once the layout is null, as after the view binder's unbind.
     */
    void setRefreshing(boolean isRefreshing) {
        if (mSwipyRefreshLayout != null) {
            mSwipyRefreshLayout.setRefreshing(isRefreshing);
        }
    }

    /**
     * Categories are always requested as page 1 with 20 entries, whatever the room list's page is.
     */
    void getLiveType() {
        JsonObject mJsonObject = new JsonObject();
        mJsonObject.addProperty("page", DEFAULTPAGE);
        mJsonObject.addProperty("pagesize", 20);
        mPresenter.getLiveType(mJsonObject.toString());
    }

    /**
     * When the start data has no kk_cate_info, no request is sent, so no recommend callback
     * follows and the grid keeps its current rows.
     */
    void getLiverecommend() {
        if (mLiveStartBean != null && mLiveStartBean.getData() != null && mLiveStartBean.getData().getKk_cate_info() != null) {
            LiveStartBean.DataEntity.KkCateInfoEntity mKkCateInfoEntity = mLiveStartBean.getData().getKk_cate_info();
            JsonObject mJsonObject = new JsonObject();
            mJsonObject.addProperty("id", mKkCateInfoEntity.getId());
            mJsonObject.addProperty("cataId", mKkCateInfoEntity.getCate_id());
            mJsonObject.addProperty("type", mKkCateInfoEntity.getType());
            mJsonObject.addProperty("page", page);
            mJsonObject.addProperty("pagesize", pageCount);
            mPresenter.getLiverecommend(mJsonObject.toString());
        }
    }

    /**
     * Hands the payment request and its recharge type to the presenter.
     */
    @Override
    public void payImplement(Context context, int rechargeType) {
        mPresenter.skipToPay(context, rechargeType);
    }

    @Override
    public void roomModeChanged(int roomMode) {

    }

    /**
     * No loading UI or error tip is shown here; the result callbacks update the refresh indicator
     * and the adapter's load-more state instead.
     */
    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    /**
     * Stops the refresh indicator and completes the grid's load-more. When the response has a
     * category list, a "关注" entry holding only a name is inserted at index 0 of the response's own
     * list, and that list then replaces the chips. A response without a list leaves the chips as
     * they were.
     */
    @Override
    public void getLiveTypeCall(LiveTypeResBean mLiveTypeResBean) {
        setRefreshing(false);
        mLiveListAdapter.loadMoreComplete();
        if (mLiveTypeResBean != null && mLiveTypeResBean.getData() != null && mLiveTypeResBean.getData().getCataList() != null) {
            //在首位加入“关注”分类
            LiveTypeResBean.DataEntity.CataListEntity cataListEntity = new LiveTypeResBean.DataEntity.CataListEntity();
            cataListEntity.setCataName("关注");
            mLiveTypeResBean.getData().getCataList().add(0, cataListEntity);
            mLiveTypeAdapter.setNewData(mLiveTypeResBean.getData().getCataList());
        }
    }

    @Override
    public void getLiveListCall(LiveList liveList) {

    }

    /**
     * Expects a non-null liveList. A non-empty room list updates liveTotal, then replaces the grid
     * on page 1 or appends on later pages. An empty or missing room list ends load-more. For
     * example, a page 2 reply with no rooms calls loadMoreEnd, and page stays at 2.
     */
    @Override
    public void getLiverecommendCall(LiveList liveList) {
        setRefreshing(false);
        if (liveList.getData() != null && liveList.getData().getRoomList() != null && liveList.getData().getRoomList().size() > 0) {
            if (mLiveTypeAdapter != null)
                mLiveListAdapter.loadMoreComplete();
            liveTotal = liveList.getData().getLiveTotal();
            if (page == DEFAULTPAGE)
                mLiveListAdapter.setNewData(liveList.getData().getRoomList());
            else
                mLiveListAdapter.addData(liveList.getData().getRoomList());
        } else {
            if (mLiveTypeAdapter != null)
                mLiveListAdapter.loadMoreEnd();
        }
    }

    /**
     * Stops the refresh indicator and marks the chip adapter's load-more as failed; the room list
     * and page are left unchanged.
     */
    @Override
    public void getLiveTypeError(String msg) {
        setRefreshing(false);
        if (mLiveTypeAdapter != null) {
            mLiveTypeAdapter.loadMoreFail();
        }
    }

    @Override
    public void getLiveListError(String msg) {

    }

    /**
     * If page 3 fails, page returns to 2, so the next load-more asks for 3 again. A failure on
     * page 1 leaves page at 1 and keeps the grid's current rows.
     */
    @Override
    public void getLiverecommendError(String msg) {
        setRefreshing(false);
        if (mLiveListAdapter != null)
            mLiveListAdapter.loadMoreFail();
        // The failed page is asked for again on the adapter's retry.
        if (page > DEFAULTPAGE)
            page -= 1;
    }

}
