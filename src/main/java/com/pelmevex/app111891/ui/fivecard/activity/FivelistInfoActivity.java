/*
 * Shop detail screen built on two requests that share the same body. queryData loads the shop
 * description, address, phone and praise state into the views. toPraise sends the praise action
 * and, on success, calls queryData again, so the button text, count and color always come from the
 * server rather than local state. An optional date line is prefixed through head, and the title
 * action to the card screen appears only when a CardInfo extra was passed.
 */
package com.pelmevex.app111891.ui.fivecard.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.api.Api;
import com.pelmevex.app111891.app.AppApplication;
import com.pelmevex.app111891.base.BaseActivity;
import com.pelmevex.app111891.bean.CardInfo;
import com.pelmevex.app111891.bean.FiveShopInfo;
import com.pelmevex.app111891.utils.BaseUtil;
import com.pelmevex.app111891.utils.StringUtils;
import com.pelmevex.app111891.utils.WwyUtil;
import com.pelmevex.common.baserx.RxHelper;
import com.pelmevex.common.baserx.RxSubscriber;
import com.pelmevex.common.commonutils.ToastUitl;

/**
 * 商家详情: extras "sid", "title", "date"(列表模式才有), "ibean"(用户的 CardInfo, 可为 null);
 * 标题栏右侧"我的权益卡"进入 CardrightsActivity; 底部按钮赞/取消赞该商家
 */
public class FivelistInfoActivity extends BaseActivity {
    private TextView five_text, praise;
    /**
     * Prefix for the description text; it stays empty unless a date extra is passed, and it is set
     * in initView before queryData uses it.
     */
    private String head = "";

    @Override
    public int getLayoutId() {
        return R.layout.screens_wallet_five_shop;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        commonTitleBar.setTitle(getIntent().getStringExtra("title"));
        // final so the click listener can capture it; the same object is handed on as "ibean".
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
            head = "日期：" + date + "\n\n";
        }
        praise = (TextView) findViewById(R.id.praise);
        praise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toPraise();
            }
        });
        queryData();
    }

    private String body() {
        // Built fresh on each call, so both requests send the same sid from the launching Intent
        // and the current uid.
        return WwyUtil.json("sid", getIntent().getStringExtra("sid"), "uid", AppApplication.getUserItem().getUid());
    }

    private void queryData() {
        Api.getDefault(4).getShopinfo(body())
                .compose(RxHelper.<FiveShopInfo>handleResult())
                .subscribe(new RxSubscriber<FiveShopInfo>(mContext, true) {
                    // Load errors get no handling here, and the views keep their previous content.
                    @Override
                    public void _onError(String message) {
                    }

                    @Override
                    public void _onNext(FiveShopInfo info) {
                        five_text.setText(head + info.getShop_des() + "\n\n地址：" + info.getAddress() + "\n电话：" + info.getTel());
                        // is_praise "1" means praised. For example, with a count of 12 the button
                        // shows "已赞 12" on gray, otherwise "赞 12" on the theme end color.
                        boolean praised = "1".equals(info.getIs_praise());
                        praise.setText((praised ? "已赞 " : "赞 ") + info.getPraise());
                        praise.setBackgroundDrawable(BaseUtil.createShape(1, 15, getResources().getColor(R.color.white),
                                praised ? getResources().getColor(R.color.gray_99) : BaseUtil.getEndColor_int()));
                    }
                });
    }

    private void toPraise() {
        Api.getDefault(4).toPrise(body())
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<Object>(mContext, false) {
                    @Override
                    public void _onError(String message) {
                        ToastUitl.showShort(message);
                    }

                    @Override
                    public void _onNext(Object o) {
                        // The button is not flipped locally; the reloaded shop info is the only
                        // source of the praise state and count.
                        queryData();
                    }
                });
    }
}
