package com.pelmevex.app111891.ui.fivecard.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.api.Api;
import com.pelmevex.app111891.base.BaseActivity;
import com.pelmevex.app111891.bean.CardInfo;
import com.pelmevex.app111891.bean.FiveShopInfo;
import com.pelmevex.app111891.utils.StringUtils;
import com.pelmevex.common.baserx.RxHelper;
import com.pelmevex.common.baserx.RxSubscriber;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商家详情: extras "sid", "title", "date"(列表模式才有), "ibean"(用户的 CardInfo, 可为 null);
 * 标题栏右侧"我的权益卡"进入 CardrightsActivity
 */
public class FivelistInfoActivity extends BaseActivity {
    private TextView five_text;

    @Override
    public int getLayoutId() {
        return R.layout.five_empty;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        commonTitleBar.setTitle(getIntent().getStringExtra("title"));
        final CardInfo cardInfo = (CardInfo) getIntent().getSerializableExtra("ibean");
        if (cardInfo != null) {
            commonTitleBar.setRightText("我的权益卡", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(FivelistInfoActivity.this, CardrightsActivity.class);
                    Bundle bs = new Bundle();
                    bs.putSerializable("ibean", cardInfo);
                    intent.putExtras(bs);
                    startActivity(intent);
                }
            });
        }
        five_text = (TextView) findViewById(R.id.five_text);
        String date = getIntent().getStringExtra("date");
        if (!StringUtils.isEmpty(date)) {
            five_text.setText("日期：" + date + "\n\n");
        }
        queryData();
    }

    private void queryData() {
        JSONObject map = new JSONObject();
        try {
            map.put("sid", getIntent().getStringExtra("sid"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Api.getDefault(4).getShopinfo(map.toString())
                .compose(RxHelper.<FiveShopInfo>handleResult())
                .subscribe(new RxSubscriber<FiveShopInfo>(mContext, true) {
                    @Override
                    public void _onError(String message) {
                    }

                    @Override
                    public void _onNext(FiveShopInfo info) {
                        five_text.append(info.getShop_des() + "\n\n地址：" + info.getAddress() + "\n电话：" + info.getTel());
                    }
                });
    }
}
