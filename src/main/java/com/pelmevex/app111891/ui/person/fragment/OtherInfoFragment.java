/*
 * Shows another user's posts in one RecyclerView, either share-circle posts or community threads
 * depending on num, and pages them through the presenter. initView picks the adapter and requests
 * page 1. The presenter answers through returnBiuInfoView or returnThreadInfoView, which store the
 * page count in total and either replace or append the list. Load-more requests advance page until
 * it reaches total. setUid and setNum must be called before initView runs, because the adapter
 * choice and the first request read both fields there.
 */
package com.pelmevex.app111891.ui.person.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app111891.R;
import com.pelmevex.app111891.base.BaseFragment;
import com.pelmevex.app111891.ui.person.adapter.OtherBiuAdapter;
import com.pelmevex.app111891.ui.person.adapter.OtherThreadAdapter;
import com.pelmevex.app111891.ui.person.bean.OtherBiuBean;
import com.pelmevex.app111891.ui.person.bean.OtherThreadBean;
import com.pelmevex.app111891.ui.person.contract.OtherInfoContract;
import com.pelmevex.app111891.ui.person.model.OtherInfoModel;
import com.pelmevex.app111891.ui.person.presenter.OtherInfoPresenter;
import com.pelmevex.app111891.utils.BaseUtil;
import com.pelmevex.app111891.widget.DataNullSmall;
import com.pelmevex.app111891.widget.ScrollableHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class OtherInfoFragment extends BaseFragment<OtherInfoPresenter, OtherInfoModel> implements OtherInfoContract.View, ScrollableHelper.ScrollableContainer, BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.recyleviewOther)
    RecyclerView recyleviewOther;
    @Bind(R.id.dnvOther)
    DataNullSmall dnvOther;
    private String uid;
    private OtherBiuAdapter otherBiuAdapter;
    private OtherThreadAdapter otherThreadAdapter;
    // 0: share-circle posts, otherwise community threads
    private int num;
    /**
     * Pages start at 1; a value of 1 means the next response replaces the list instead of
     * appending to it.
     */
    private int page = 1;
    /**
     * Page count from the last response; it stays 0 until the first response arrives.
     */
    private int total;
    private CallBackUser callBackUser;

    @Override
    protected int getLayoutResource() {
        return R.layout.other_info_fragment;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public View getScrollableView() {
        return recyleviewOther;
    }

    @Override
    protected void initView() {
        // The hosting activity must implement CallBackUser, or this cast throws
        // ClassCastException.
        callBackUser = (CallBackUser) getActivity();
        otherBiuAdapter =new OtherBiuAdapter();
        otherThreadAdapter=new OtherThreadAdapter();
        // Both adapters register load-more on the same RecyclerView, but only the adapter set
        // below is attached to it.
        otherBiuAdapter.setOnLoadMoreListener(this,recyleviewOther);
        otherThreadAdapter.setOnLoadMoreListener(this,recyleviewOther);
        recyleviewOther.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false));
        recyleviewOther.setHasFixedSize(true);
        if (num==0){
            recyleviewOther.setAdapter(otherBiuAdapter);
        }else {
            recyleviewOther.setAdapter(otherThreadAdapter);
        }
        loadData(num,page);
    }

    @Override
    public void onLoadMoreRequested() {
        // With total 3, requests go to pages 2 and 3; the next request finds page equal to total
        // and ends loading on the active adapter.
        if (page<total){
            page++;
            loadData(num,page);
        }else {
            if (num==0){
                otherBiuAdapter.loadMoreEnd();
            }else {
                otherThreadAdapter.loadMoreEnd();
            }
        }
    }
    /**
     * The num parameter shadows the field. The body is JSON with uid and page, and only thread
     * requests add type "thread".
     */
    private void loadData(int num,int page){
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("uid",uid);
        jsonObject.put("page",page);

        if (num==0){
            mPresenter.RequestBiuInfoPresenter(jsonObject.toString());
        }else {
            jsonObject.put("type","thread");
            mPresenter.RequestThreadInfoPresenter(jsonObject.toString());
        }

    }

    @Override
    public void returnBiuInfoView(OtherBiuBean bean) {
        otherBiuAdapter.loadMoreComplete();
        // The page count arrives as a string; a non-numeric value throws NumberFormatException
        // after loading has already been marked complete.
        total= Integer.parseInt(bean.getPosts_totalpage());
        // Only page 1 replaces the list and sets the empty-state view; later pages just append, so
        // the empty view keeps what page 1 set.
        if (page==1){
            otherBiuAdapter.setNewData(bean.getPosts());
            if (BaseUtil.isList(bean.getPosts())){
                dnvOther.setVisibility(View.VISIBLE);
                dnvOther.setData("TA还没有分享圈的帖子","");
            }else {
                dnvOther.setVisibility(View.GONE);
            }
        }else {
            otherBiuAdapter.addData(bean.getPosts());
        }
    }

    @Override
    public void returnThreadInfoView(OtherThreadBean bean) {
        otherThreadAdapter.loadMoreComplete();
        // The page count is read from pagecount here, while posts use posts_totalpage.
        total= Integer.parseInt(bean.getPagecount());
        if (page==1){
            otherThreadAdapter.setNewData(bean.getThreadlist());
            // Only the first page of threads is handed to the activity.
            callBackUser.setBean(bean);
            if (BaseUtil.isList(bean.getThreadlist())){
                dnvOther.setVisibility(View.VISIBLE);
                dnvOther.setData("TA还没有社区的帖子","");
            }else {
                dnvOther.setVisibility(View.GONE);
            }
        }else {
            otherThreadAdapter.addData(bean.getThreadlist());
        }
    }

    /**
     * Read by every loadData call, so later pages use the uid set at that time.
     */
    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Chooses the adapter and request type once, in initView; changing it afterwards affects only
     * request types and not the attached adapter.
     */
    public void setNum(int num) {
        this.num = num;
    }

    /**
     * Implemented by the hosting activity to receive the first thread page.
     */
    public interface CallBackUser{
        void setBean(OtherThreadBean bean);
    }
}
