package com.pelmevex.app111891.ui.fivecard.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.app.AppApplication;
import com.pelmevex.app111891.base.BaseActivity;
import com.pelmevex.app111891.bean.CardInfo;
import com.pelmevex.app111891.bean.FivemainBean;
import com.pelmevex.app111891.bean.ShopinfoArea;
import com.pelmevex.app111891.ui.fivecard.adapter.FiveItemAdapter;
import com.pelmevex.app111891.ui.fivecard.adapter.FivemainAdapter;
import com.pelmevex.app111891.ui.fivecard.contract.FivemainContract;
import com.pelmevex.app111891.ui.fivecard.model.FivemainModel;
import com.pelmevex.app111891.ui.fivecard.persenter.FivemainPresenter;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 五权卡主页: 我的权益卡(进入 CardrightsActivity), 按区域筛选的商家列表
 */
public class FivemainActivity extends BaseActivity<FivemainPresenter, FivemainModel> implements FivemainContract.View {
    private TextView card_state;
    private GridView area_grid;
    private FivemainAdapter adapter;
    private List<ShopinfoArea> areas;
    private CardInfo cardInfo;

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
                ShopinfoArea area = areas.get(position);
                area_grid.setAdapter(new FiveItemAdapter(mContext, areas, area.getArea_name()));
                loadMain(area.getId());
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FivemainAdapter(new ArrayList(), this);
        recyclerView.setAdapter(adapter);

        JSONObject map = new JSONObject();
        try {
            map.put("uid", AppApplication.getUserItem().getUid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mPresenter.loadcarddataRequest(map.toString());
        loadMain(null);
    }

    /**
     * 商家列表; areaId 为 null 时不按区域筛选
     */
    private void loadMain(String areaId) {
        JSONObject map = new JSONObject();
        try {
            map.put("username", AppApplication.getUserItem().getUsername());
            if (areaId != null) {
                map.put("area", areaId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mPresenter.lodeMaindataRequest(map.toString());
    }

    @Override
    public void returnMaindata(FivemainBean data) {
        adapter.setNewData(data.getList());
        if (areas == null && data.getArea() != null) {
            areas = data.getArea();
            area_grid.setAdapter(new FiveItemAdapter(mContext, areas, ""));
        }
    }

    @Override
    public void returnCarddata(CardInfo data) {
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
