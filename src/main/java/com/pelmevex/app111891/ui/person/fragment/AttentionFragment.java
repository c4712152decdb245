/*
 * Lists the people the user follows. initView sends the presenter request and sets up the recycler
 * view. The answer arrives in returnAttentionPersonData, which takes the follow_friend list out of
 * the NearPersonListBean and either shows the empty placeholder or hands the list to
 * NearbyPersonAdapter. Tapping a row opens OtherInfoActivity with that person's uid.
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
import com.pelmevex.common.flyn.Eyes;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

public class AttentionFragment extends BaseFragment<PersonNearbyPresenter, PersonNearbyModel> implements PersonNearbyContract.View, BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.attention_recyclerView)
    RecyclerView mRecyclerView;

    @Bind(R.id.dnvAttention)
    DataNullView dnvAttention;

    /**
     * Null until the first response arrives, including when the adapter is built in initView.
     */
    private List<NearPersonListBean.NearPersonBean> list;

    private NearbyPersonAdapter nearbyPersonAdapter;
    private NearPersonListBean.NearPersonBean item;


    @Override
    protected int getLayoutResource() {
        return R.layout.fra_attention;
    }


    @Override
    public void initPresenter() {
        // Registers this fragment as the View, together with the model inherited from
        // BaseFragment. The request in initView reports back through these references, so they
        // must be set first.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        Eyes.setStatusTextBlack(getActivity());
        // FansFragment sends the same empty-params request; the two screens differ only in which
        // list of the response they read.
        mPresenter.lodeAttentionPersonDataRequest("");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // The adapter gets the presenter as well as the list, which is still null at this point.
        nearbyPersonAdapter = new NearbyPersonAdapter(getActivity(), list,mPresenter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(nearbyPersonAdapter);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item comes from the adapter rather than from this.list, so a tap follows the
                // adapter's current data.
                NearPersonListBean.NearPersonBean item = (NearPersonListBean.NearPersonBean) adapter.getItem(position);
                startActivity(new Intent(getActivity(), OtherInfoActivity.class).putExtra("uid",item.getUid()));
            }
        });
    }



    @Override
    public void returnPersonData(NearPersonListBean personListBean) {

    }

    @Override
    public void returnAttentionPersonData(NearPersonListBean bean) {

        // Reads follow_friend, while FansFragment reads follow_me from the same bean type.
        this.list = bean.getFollow_friend();
        // When BaseUtil.isList reports true, the placeholder shows a not-following-anyone message
        // and the adapter is left untouched. Otherwise the placeholder is hidden and the list
        // replaces the adapter's data.
        if (BaseUtil.isList(this.list)) {
            dnvAttention.setVisibility(View.VISIBLE);
            dnvAttention.setData("您还没有关注别人","快去主动认识些有趣的朋友吧");
        } else {
            dnvAttention.setVisibility(View.GONE);
            nearbyPersonAdapter.setNewData(this.list);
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
        // Only closes the progress dialog; msg is not displayed.
        stopProgressDialog();
    }

    @Override
    public void returnAttentionData(int position) {

    }

    @Override
    public void onLoadMoreRequested() {

    }
}
