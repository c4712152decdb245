/*
 * Shows the detail of one wallet transaction that arrives as a Parcelable under the key "bean".
 * startAction packs the transaction into the intent, and initView reads it back. initView then
 * fills the title, the amount label and the signed amount, and feeds the RecyclerView the
 * label/value rows built by initItem. Both use getType to turn the numeric transaction code into
 * its display word, so every label and row follows that code.
 */
package com.pelmevex.app111891.ui.wallet.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.base.BaseActivity;
import com.pelmevex.app111891.ui.wallet.adapter.ConsumpAdapter;
import com.pelmevex.app111891.ui.wallet.bean.Consumpbean;
import com.pelmevex.app111891.ui.wallet.bean.WalltranInfo;

import java.util.ArrayList;
import java.util.List;

/*******************************************
 * 交易详情页面
 * 交易记录
 * 提现记录
 * 消费记录
 *
 *****************************************/
public class ConsumptionInfoActivity extends BaseActivity {

    @Bind(R.id.title_two)
    TextView title_two;
    @Bind(R.id.cost_type)
    TextView costType;
    @Bind(R.id.money)
    TextView money;
    private WalltranInfo.TranBean tranBean;

    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;

    @Override
    public int getLayoutId() {
        return R.layout.consuminfo_lay;
    }

    @Override
    public void initPresenter() {

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView() {
        // Expects the Bundle placed by startAction; without extras getExtras() returns null and
        // this line throws.
        tranBean = this.getIntent().getExtras().getParcelable("bean");
        assert tranBean != null;
        commonTitleBar.setMyCenterTitleStyle(getType(tranBean.getTrantype()) + "详情");
        costType.setText(getType(tranBean.getTrantype()) + "金额");
        title_two.setText(getType(tranBean.getTrantype()));
        // Codes 1 (recharge) and 5 (reward received), per getType, get a plus sign, and every
        // other code gets a minus: code "5" with fee 10 shows "+10", code "2" with fee 10 shows
        // "-10".
        if ("1".equals(tranBean.getTrantype()) || "5".equals(tranBean.getTrantype())) {
            money.setText("+" + tranBean.getFee());
        } else {
            money.setText("-" + tranBean.getFee());
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(linearLayoutManager);


        ConsumpAdapter myAdapter = new ConsumpAdapter(initItem());

        recyclerview.setAdapter(myAdapter);
    }

    /***************************
     * 启动Activity的方法
     *
     * @param ac
     *****************************/
    public static void startAction(Activity ac, WalltranInfo.TranBean tranBean) {
        // The TranBean travels as a Parcelable under "bean", the key initView reads back.
        Intent intent = new Intent(ac, ConsumptionInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("bean", tranBean);
        intent.putExtras(bundle);
        ac.startActivity(intent);
    }

    /**
     * Builds the rows in display order. Type, number and time always appear. App name appears only
     * for code 2. Status appears for codes 1 to 3, labeled as withdrawal status for 3. Payment or
     * withdrawal method appears for codes 1 and 3, and the other party's account for codes 4 and
     * 5. Code "3" thus yields five rows.
     */
    private List<Consumpbean> initItem() {
        List<Consumpbean> beans = new ArrayList<>();

        /**
         * 订单类型
         */
        beans.add(new Consumpbean("订单类型", getType(tranBean.getTrantype())));
        beans.add(new Consumpbean(getType(tranBean.getTrantype()) + "单号", tranBean.getTradeno()));
        if ("2".equals(tranBean.getTrantype())) {
            beans.add(new Consumpbean("应用名称", tranBean.getAppname()));
        }
        if ("1".equals(tranBean.getTrantype()) || "2".equals(tranBean.getTrantype())) {
            beans.add(new Consumpbean("订单状态", tranBean.getOrderstatus()));
        } else if ("3".equals(tranBean.getTrantype())) {
            beans.add(new Consumpbean("提现状态", tranBean.getOrderstatus()));
        }

        if ("1".equals(tranBean.getTrantype())) {
            beans.add(new Consumpbean("支付方式", tranBean.getPaytype()));
        } else if ("3".equals(tranBean.getTrantype())) {
            beans.add(new Consumpbean("提现方式", tranBean.getPaytype()));
        }
        // The counterpart's label names the opposite role: a reward given (code 4) labels the
        // account as the receiver, and a reward received (code 5) labels it as the giver.
        if ("4".equals(tranBean.getTrantype()) || "5".equals(tranBean.getTrantype())) {
            String type = "";
            if (TextUtils.equals(getType(tranBean.getTrantype()), "打赏")) {
                type = "受赏";
            } else if (TextUtils.equals(getType(tranBean.getTrantype()), "受赏")) {
                type = "打赏";
            } else {
                type = getType(tranBean.getTrantype());
            }
            beans.add(new Consumpbean(type + "账号", tranBean.getOtherusername()));
        }
        beans.add(new Consumpbean(getType(tranBean.getTrantype()) + "时间", tranBean.getStarttime()));


        return beans;
    }

    /*
     * 1-充值，2-消费，3-提现，4-打赏，5-受赏，
     * */
    private String getType(String trantype) {
        // Maps codes 1 to 5 to their words, and any other code returns null. A null code makes the
        // String switch throw NullPointerException.
        String type = null;
        switch (trantype) {
            case "1":
                type = "充值";
                break;
            case "2":
                type = "消费";
                break;
            case "3":
                type = "提现";
                break;
            case "4":
                type = "打赏";
                break;
            case "5":
                type = "受赏";
                break;
        }
        return type;
    }

}
