/*
 * Shows the five-rights card home: the user's card status, a grid of shop categories and a shop
 * list. initView requests the main data, which fills the list and the category grid. onResume
 * reloads the card info each time. Choosing a category or the top-right button switches to
 * loadList, which pages ten items at a time. loadList and onLoadMoreRequested share the page and
 * hasNext fields to do this.
 */
package com.pelmevex.app111891.ui.fivecard.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelmevex.app111891.R;
import com.pelmevex.app111891.api.Api;
import com.pelmevex.app111891.app.AppApplication;
import com.pelmevex.app111891.base.BaseActivity;
import com.pelmevex.app111891.bean.CardInfo;
import com.pelmevex.app111891.bean.FiveListMainBean;
import com.pelmevex.app111891.bean.FivemainBean;
import com.pelmevex.app111891.bean.ShopinfoArea;
import com.pelmevex.app111891.ui.fivecard.adapter.FiveItemAdapter;
import com.pelmevex.app111891.ui.fivecard.adapter.FivemainAdapter;
import com.pelmevex.app111891.ui.fivecard.contract.FivemainContract;
import com.pelmevex.app111891.ui.fivecard.model.FivemainModel;
import com.pelmevex.app111891.ui.fivecard.persenter.FivemainPresenter;
import com.pelmevex.app111891.utils.WwyUtil;
import com.pelmevex.common.baserx.RxHelper;
import com.pelmevex.common.baserx.RxSubscriber;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 五权卡主页: 我的权益卡(进入 CardrightsActivity), 商家列表(主页数据; 按分类或高级商家时分页)
 */
public class FivemainActivity extends BaseActivity<FivemainPresenter, FivemainModel> implements FivemainContract.View, BaseQuickAdapter.RequestLoadMoreListener {
    private TextView card_state;
    private GridView area_grid;
    private FivemainAdapter adapter;
    /**
     * Set only once, from the first main-data reply that carries categories; grid clicks index
     * straight into this list.
     */
    private List<ShopinfoArea> areas;
    /**
     * Stays null until the first card reply, so the card row ignores clicks before then.
     */
    private CardInfo cardInfo;
    /** 分类 id(高级商家列表时为 null) */
    private String category;
    /**
     * Last requested page, kept so onLoadMoreRequested can ask for page + 1.
     */
    private int page = 1;
    /** 一页满 10 条时可加载下一页 */
    private boolean hasNext;

    @Override
    public int getLayoutId() {
        return R.layout.screens_wallet_fivemain;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        commonTitleBar.setTitle("五权卡");
        commonTitleBar.setRightText("高级商家", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null category selects the premium list. The grid is rebuilt with an empty
                // selected name, where a category click passes the clicked name instead.
                category = null;
                // Before the main data arrives there are no categories, so the grid is left alone
                // but the list still loads.
                if (areas != null) {
                    area_grid.setAdapter(new FiveItemAdapter(mContext, areas, ""));
                }
                loadList(1);
            }
        });
        card_state = (TextView) findViewById(R.id.card_state);
        findViewById(R.id.card_ly).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cardInfo != null) {
                    Intent intent = new Intent(FivemainActivity.this, CardrightsActivity.class);
                    Bundle bs = new Bundle();
                    bs.putSerializable("ibean", cardInfo);
                    intent.putExtras(bs);
                    startActivity(intent);
                }
            }
        });
        area_grid = (GridView) findViewById(R.id.area_grid);
        area_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes areas directly because the grid adapter was built from this
                // same list.
                ShopinfoArea area = areas.get(position);
                area_grid.setAdapter(new FiveItemAdapter(mContext, areas, area.getArea_name()));
                category = area.getId();
                loadList(1);
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FivemainAdapter(new ArrayList(), this);
        recyclerView.setAdapter(adapter);
        // The adapter calls onLoadMoreRequested on this activity when the list is scrolled to its
        // end.
        adapter.setOnLoadMoreListener(this, recyclerView);

        // The main-data body is keyed by the logged-in username; a JSON error is only printed and
        // the request still goes out.
        JSONObject map = new JSONObject();
        try {
            map.put("username", AppApplication.getUserItem().getUsername());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mPresenter.lodeMaindataRequest(map.toString());
    }

    /**
     * 每次回到主页都重新查询权益卡(购买或激活后有效期已变)
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The reply goes to returnCarddata, which updates both the header text and the list
        // adapter.
        mPresenter.loadcarddataRequest(WwyUtil.json("uid", AppApplication.getUserItem().getUid()));
    }

    /**
     * 分类(category)或高级商家(category 为 null)的商家列表第 page 页; 第 1 页替换列表, 其后追加
     */
    private void loadList(final int page) {
        // Stored before the request so the next load-more counts on from this page.
        this.page = page;
        String body = WwyUtil.json("category", category, "page", page);
        // A null category calls getLevelList, any other calls getShoplist, both on service 4 with
        // the same body.
        Observable<FiveListMainBean> list = (category == null ? Api.getDefault(4).getLevelList(body) : Api.getDefault(4).getShoplist(body))
                .compose(RxHelper.<FiveListMainBean>handleResult());
        list.subscribe(new RxSubscriber<FiveListMainBean>(mContext, false) {
            @Override
            protected void _onNext(FiveListMainBean data) {
                adapter.setIslist(true);
                // The category is read when the reply arrives, so the flag follows the selection
                // current at that moment.
                adapter.setIsp(category == null);
                adapter.loadMoreComplete();
                // This is the final parameter, not the field, so each reply uses the page it asked
                // for: page 1 replaces the list and page 2 onward appends.
                if (page == 1) {
                    adapter.setNewData(data.getList());
                } else {
                    adapter.addData(data.getList());
                }
                // A full page means there may be more. With 10 items the next scroll requests page
                // + 1; with 7 it calls loadMoreEnd.
                hasNext = data.getList().size() == 10;
            }

            @Override
            protected void _onError(String message) {
                adapter.loadMoreFail();
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        if (hasNext) {
            // Cleared before requesting, so further scroll callbacks while this page loads end the
            // load-more instead of sending a second request.
            hasNext = false;
            loadList(page + 1);
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void returnMaindata(FivemainBean data) {
        // Replaces the list but leaves page and hasNext as they were.
        adapter.setNewData(data.getList());
        // Later main-data replies never rebuild the grid once categories are set.
        if (areas == null && data.getArea() != null) {
            areas = data.getArea();
            area_grid.setAdapter(new FiveItemAdapter(mContext, areas, ""));
        }
    }

    @Override
    public void returnCarddata(CardInfo data) {
        // Kept for the card-row click and also handed to the adapter.
        cardInfo = data;
        adapter.setCardInfo(data);
        // 等级 "1" 为未开通, 同 CardrightsActivity
        card_state.setText("1".equals(data.getLevel()) ? "我的权益卡：未开通" : "我的权益卡：已开通（有效期至" + data.getEnd_time() + "）");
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
}
