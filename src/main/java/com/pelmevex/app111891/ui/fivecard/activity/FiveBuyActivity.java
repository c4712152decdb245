/*
 * Buys or activates the card through two paths that both end in opened. To buy, the confirm button
 * reads the checked radio button's tag as a day count. order then requests an order, keeps it with
 * its days and opens the cashier. When a PAYSUCCESS event with true arrives while an order is
 * kept, open asks the server to apply it. To activate, a non-empty code goes to activate, which
 * takes the day count from the response instead.
 */
package com.pelmevex.app111891.ui.fivecard.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.api.Api;
import com.pelmevex.app111891.app.AppApplication;
import com.pelmevex.app111891.base.BaseActivity;
import com.pelmevex.app111891.bean.ActCardInfo;
import com.pelmevex.app111891.bean.CardInfo;
import com.pelmevex.app111891.bean.OrderInfo;
import com.pelmevex.app111891.ui.wallet.activity.CastplatActivity;
import com.pelmevex.app111891.ui.wallet.bean.Castplatbean;
import com.pelmevex.app111891.utils.BaseUtil;
import com.pelmevex.app111891.utils.StringUtils;
import com.pelmevex.app111891.utils.WwyUtil;
import com.pelmevex.common.baserx.RxHelper;
import com.pelmevex.common.baserx.RxSubscriber;

import rx.functions.Action1;

/**
 * 购买或激活权益卡("ibean" 为当前 CardInfo): 选天数下单, 到收银台支付, 支付成功(PAYSUCCESS)后开通;
 * 或输入激活码激活。成功后设 CardrightsActivity.buyDay, 由其 onResume 显示新的有效期
 */
public class FiveBuyActivity extends BaseActivity {
    private RadioGroup rd_ly;
    private EditText act_code;
    /** 已下单、等收银台支付的订单, 及其天数 */
    private OrderInfo order;
    private int days;

    @Override
    public int getLayoutId() {
        return R.layout.screens_wallet_five_buy;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // ibean must be present, because its level and end time fill the status line at once:
        // level "1" shows not opened, and any other level shows the end time.
        CardInfo cardInfo = (CardInfo) getIntent().getSerializableExtra("ibean");
        commonTitleBar.setTitle("开通权益卡");
        ((TextView) findViewById(R.id.card_state)).setText("1".equals(cardInfo.getLevel())
                ? "当前：未开通" : "当前：已开通（有效期至" + cardInfo.getEnd_time() + "）");
        rd_ly = (RadioGroup) findViewById(R.id.rd_ly);
        act_code = (EditText) findViewById(R.id.act_code);
        TextView sure = (TextView) findViewById(R.id.sure);
        sure.setBackgroundDrawable(BaseUtil.createShape(1, 15, Color.parseColor("#ffffff"), BaseUtil.getEndColor_int()));
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Precondition: one radio button is checked and its tag is a numeric string; for
                // example, a tag "90" orders 90 days.
                order(Integer.parseInt((String) findViewById(rd_ly.getCheckedRadioButtonId()).getTag()));
            }
        });
        TextView act_sure = (TextView) findViewById(R.id.act_sure);
        act_sure.setBackgroundDrawable(BaseUtil.createShape(1, 15, Color.parseColor("#ffffff"), BaseUtil.getEndColor_int()));
        act_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty code is rejected with a dialog, and no request is made.
                if (StringUtils.isEmpty(act_code.getText().toString())) {
                    ShowNomalDialog("请输入激活码！");
                } else {
                    activate(act_code.getText().toString());
                }
            }
        });
        // 收银台支付成功
        mRxManager.on("PAYSUCCESS", new Action1<Boolean>() {
            @Override
            public void call(Boolean paid) {
                // The order check ignores payment events when no order from this screen is
                // pending.
                if (paid && order != null) {
                    open();
                }
            }
        });
    }

    private void order(final int days) {
        Api.getDefault(4).getOrder(WwyUtil.json("uid", AppApplication.getUserItem().getUid(), "duration", days))
                .compose(RxHelper.<OrderInfo>handleResult())
                .subscribe(new RxSubscriber<OrderInfo>(mContext, true) {
                    @Override
                    public void _onError(String message) {
                        ShowNomalDialog(message);
                    }

                    @Override
                    public void _onNext(OrderInfo info) {
                        // order and days are saved before going to the cashier, because open needs
                        // both when the payment event comes back.
                        order = info;
                        FiveBuyActivity.this.days = days;
                        Castplatbean bean = new Castplatbean();
                        bean.setMoney(info.getMoney());
                        bean.setRemark("权益卡");
                        bean.setOuttradeno(info.getOuttradeno());
                        bean.setOuttradetitle(info.getOuttradetitle());
                        bean.setOuttradedetail(info.getOuttradetitle());
                        bean.setAppcode(info.getAppcode());
                        bean.setAttachmsg(info.getOuttradetitle());
                        CastplatActivity.startAction(FiveBuyActivity.this, bean);
                    }
                });
    }

    /**
     * 已支付的订单开通(续期)权益卡
     */
    private void open() {
        // Sends the uid, the stored days and the paid order's trade number.
        Api.getDefault(4).openCard(WwyUtil.json("uid", AppApplication.getUserItem().getUid(), "duration", days, "outtradeno", order.getOuttradeno()))
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<Object>(mContext, true) {
                    @Override
                    public void _onError(String message) {
                        ShowNomalDialog(message);
                    }

                    @Override
                    public void _onNext(Object o) {
                        opened(days, "开通成功！");
                    }
                });
        // Cleared right after the request is sent, not in its callbacks, so a second PAYSUCCESS
        // while the request is in flight finds no order; the callbacks read only days.
        order = null;
    }

    private void activate(String code) {
        Api.getDefault(4).ActCard(WwyUtil.json("uid", AppApplication.getUserItem().getUid(), "code", code))
                .compose(RxHelper.<ActCardInfo>handleResult())
                .subscribe(new RxSubscriber<ActCardInfo>(mContext, true) {
                    @Override
                    public void _onError(String message) {
                        ShowNomalDialog(message);
                    }

                    @Override
                    public void _onNext(ActCardInfo info) {
                        // The duration comes as a string from the server and is parsed, so the
                        // days here come from the response, not the radio buttons.
                        opened(Integer.parseInt(info.getDuration()), "激活成功！");
                    }
                });
    }

    private void opened(int days, String msg) {
        // Passed through a static field rather than a result Intent, and set before the dialog is
        // shown.
        CardrightsActivity.buyDay = days;
        ShowAleryDialog("提示", msg, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismiss();
                finish();
            }
        });
    }
}
