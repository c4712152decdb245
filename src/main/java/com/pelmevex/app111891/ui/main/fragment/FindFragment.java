/*
 * Shows a pull-to-refresh list with a header row of channels and one ad, followed by floor-channel
 * rows. Ad data comes from the host MainActivity when the fragment attaches. initView wires the
 * list to an adapter that shares mFindList and asks the presenter for data. callBack takes each
 * FindBean reply, and when its errcode is "0", operate empties and refills mFindList in place and
 * notifies the adapter. operate_state lets onRefresh ask for a new load only when no rebuild is
 * under way.
 */
package com.pelmevex.app111891.ui.main.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.base.BaseFragment;
import com.pelmevex.app111891.bean.AdvBean;
import com.pelmevex.app111891.bean.FindBean;
import com.pelmevex.app111891.bean.FindListBean;
import com.pelmevex.app111891.ui.main.activity.MainActivity;
import com.pelmevex.app111891.ui.main.adapter.FindAdapter;
import com.pelmevex.app111891.ui.main.contract.FindContract;
import com.pelmevex.app111891.ui.main.model.FindModel;
import com.pelmevex.app111891.ui.main.presenter.FindPresenter;
import com.pelmevex.app111891.utils.BaseUtil;
import com.pelmevex.app111891.widget.CommonTitleBar;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现
 *
 */
public class FindFragment extends BaseFragment<FindPresenter, FindModel> implements FindContract.View,
        SwipyRefreshLayout.OnRefreshListener {


    @Bind(R.id.title)
    CommonTitleBar title;
    @Bind(R.id.rec_find)
    RecyclerView recFind;
    @Bind(R.id.swipyrefreshlayout)
    SwipyRefreshLayout swipyrefreshlayout;
    //首页广告banner
    private AdvBean mAdvBean;
    private List<AdvBean.Adbean> mAdvList;
    private FindBean mFindBean;

    private List<FindBean.ChannelEntity> mMocuzChannelList = new ArrayList<>();//频道数据
    private List<FindBean.FloorChannelEntity> mFloorChannelList;
    private List<FindListBean> mFindList;
    private FindListBean mFindListBean;//整个recycleview子布局的实体类
    private FindAdapter mFindAdapter;
    /**
     * onRefresh only requests a reload while this is true; operate sets it false for the length of
     * a rebuild.
     */
    private boolean operate_state = true;//下拉刷新的状态


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_find;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be MainActivity or the cast throws; the ad info read here is what operate
        // later filters.
        mAdvBean = ((MainActivity) context).getAdvInfo();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Below API 23 this overload does the lookup; from 23 on it is left to onAttach(Context).
        if (Build.VERSION.SDK_INT < 23) {
            mAdvBean = ((MainActivity) activity).getAdvInfo();
        }
    }

    @Override
    protected void initView() {

        title.setTitle("发现");
        title.setUser();
        recFind.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recFind.setHasFixedSize(true);
        recFind.setLayoutManager(mLayoutManager);
        mFindList = new ArrayList<>();
        // The adapter holds mFindList itself, so operate must refill this same list rather than
        // assign a new one, or notifyDataSetChanged would not show the new rows.
        mFindAdapter = new FindAdapter(R.layout.item_find, mFindList);
        recFind.setAdapter(mFindAdapter);
        swipyrefreshlayout.setColorSchemeColors(BaseUtil.getStartColor_int(), BaseUtil.getEndColor_int());
        swipyrefreshlayout.setOnRefreshListener(this);
        // Initial request; after this, loads come only from onRefresh.
        mPresenter.loadFindData("");
    }


    /**
     * 数据处理分布显示
     */


    void operate() {
        operate_state = false;
        mFindList.clear();
        // Picks the ads of type "27" from the attach-time ad info; when a list comes back it is
        // also stored on the reply bean.
        mAdvList = BaseUtil.getAdvFromType(mAdvBean, "27");
        if (mAdvList != null)
            mFindBean.setmAdvList(mAdvList);
        // Channel and floor lists keep their previous values when the reply lacks them.
        // mMocuzChannelList starts as an empty list and is only ever given non-null values, so the
        // header row below is always added.
        if (mFindBean.getChannel() != null) {
            mMocuzChannelList = mFindBean.getChannel();
        }
        if (mFindBean.getFloor_channel() != null) {
            mFloorChannelList = mFindBean.getFloor_channel();
        }

        // The row count follows the longer of the floor and ad lists. With 3 floor channels and 5
        // ads, maxSize is 5, giving a header plus 5 rows whose last two carry a null floor
        // channel. Only the first ad is used, in the header.
        int maxSize = Math.max(mFloorChannelList != null ? mFloorChannelList.size() : 0, mAdvList != null ? mAdvList.size() : 0);
        if (mMocuzChannelList != null) {
            mFindListBean = new FindListBean();
            mFindListBean.setmMocuzChannel(mMocuzChannelList);
            mFindListBean.setmAdvBean(mAdvList != null && mAdvList.size() > 0 ? mAdvList.get(0) : null);
            mFindList.add(mFindListBean);
        }
        for (int i = 0; i < maxSize; i++) {
            mFindListBean = new FindListBean();
            mFindListBean.setmFloor_channel(mFloorChannelList != null && (mFloorChannelList.size() - 1) >= i ? mFloorChannelList.get(i) : null);
            mFindList.add(mFindListBean);
            // The refresh flag turns true again on the last row, and once more after the loop so
            // that a reply without floor rows also lets pull-to-refresh reload.
            operate_state = i == maxSize - 1 ? true : false;
        }
        operate_state = true;
        mFindAdapter.notifyDataSetChanged();
    }

    @Override
    public void showErrorTip(String msg) {
        // A failed load only stops the spinner; the rows already shown stay.
        swipyrefreshlayout.setRefreshing(false);
    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        if (operate_state)
            mPresenter.loadFindData("");
        // The spinner is stopped right away rather than when the reply arrives, and a pull during
        // a rebuild is dropped without a reload.
        swipyrefreshlayout.setRefreshing(false);
    }

    @Override
    public void callBack(FindBean findBean) {
        mFindBean = findBean;
        // A null reply or any errcode other than "0" leaves the current rows unchanged.
        if (mFindBean != null && "0".equals(mFindBean.getErrcode()))
            operate();

    }
}
