/*
 * Lists the user's fans. It sends the same presenter request as AttentionFragment but reads the
 * follow_me list from the NearPersonListBean. It reloads that list whenever an UNFOLLOW event
 * arrives through mRxManager, and updates a single row when the presenter reports a follow at a
 * position. Row taps open OtherInfoActivity with the person's uid.
 */
package com.pelmevex.app111891.ui.person.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.base.BaseFragment;
import com.pelmevex.app111891.bean.NearPersonListBean;
import com.pelmevex.app111891.ui.person.activity.OtherInfoActivity;
import com.pelmevex.app111891.ui.person.adapter.NearbyPersonAdapter;
import com.pelmevex.app111891.ui.person.contract.PersonNearbyContract;
import com.pelmevex.app111891.ui.person.model.PersonNearbyModel;
import com.pelmevex.app111891.ui.person.presenter.PersonNearbyPresenter;
import com.pelmevex.app111891.utils.BaseUtil;
import com.pelmevex.app111891.widget.DataNullView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

import rx.functions.Action1;

public class FansFragment extends BaseFragment<PersonNearbyPresenter, PersonNearbyModel> implements PersonNearbyContract.View, BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.fans_recyclerView)
    RecyclerView mRecyclerView;

    @Bind(R.id.dnvFans)
    DataNullView dnvFans;

    /**
     * Replaced by each response and read by returnAttentionData, so the positions reported there
     * index this list. It is null before the first response.
     */
    private List<NearPersonListBean.NearPersonBean> list;

    private NearbyPersonAdapter nearbyPersonAdapter;
    private NearPersonListBean.NearPersonBean item;


    @Override
    protected int getLayoutResource() {
        return R.layout.fra_fans;
    }

    @Override
    public void initPresenter() {
        // Registers this fragment and the inherited model with the presenter. Both the initial
        // request and the UNFOLLOW reload report back through them.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {

        mPresenter.lodeAttentionPersonDataRequest("");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // list is still null here; the real data arrives later through setNewData in
        // returnAttentionPersonData.
        nearbyPersonAdapter = new NearbyPersonAdapter(getActivity(), list, mPresenter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(nearbyPersonAdapter);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the item from the adapter, so the uid matches the row the user sees.
                NearPersonListBean.NearPersonBean item = (NearPersonListBean.NearPersonBean) adapter.getItem(position);
                startActivity(new Intent(getActivity(), OtherInfoActivity.class).putExtra("uid", item.getUid()));
            }
        });

        // Each UNFOLLOW event reruns the whole list request instead of editing rows locally, so
        // the next response replaces the adapter's data.
        mRxManager.on("UNFOLLOW", new Action1<Object>() {
            @Override
            public void call(Object o) {
                mPresenter.lodeAttentionPersonDataRequest("");
            }
        });
    }


    @Override
    public void returnPersonData(NearPersonListBean personListBean) {

    }

    @Override
    public void returnAttentionPersonData(NearPersonListBean bean) {

        // Reads follow_me, not the follow_friend list that AttentionFragment uses.
        this.list = bean.getFollow_me();
        // A null or empty list shows the no-fans message and empties the adapter.
        if (BaseUtil.isList(this.list)) {
            // Unlike AttentionFragment, both branches hand the list to the adapter, so rows from
            // an earlier response are always replaced.
            nearbyPersonAdapter.setNewData(this.list);
            dnvFans.setVisibility(View.VISIBLE);
            dnvFans.setData("您还没有粉丝", "快去主动认识些有趣的朋友吧");
        } else {
            dnvFans.setVisibility(View.GONE);
            nearbyPersonAdapter.setNewData(this.list);
        }
    }

    @Override
    public void returnAttentionData(int position) {
        // Needs an earlier response: list is null before one arrives, and position must fall
        // inside it. The row's bean is edited in place with isfollow set to "1", then passed back
        // through setData, which replaces and refreshes that one item.
        NearPersonListBean.NearPersonBean person = list.get(position);
        person.setIsfollow("1");
        nearbyPersonAdapter.setData(position,person);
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
        // Only closes the progress dialog; msg is not shown.
        stopProgressDialog();
    }
    @Override
    public void onLoadMoreRequested() {

    }
}
