package com.pelmevex.app111891.ui.fivecard.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.api.Api;
import com.pelmevex.app111891.app.AppApplication;
import com.pelmevex.app111891.base.BaseActivity;
import com.pelmevex.app111891.bean.CardInfo;
import com.pelmevex.app111891.utils.BaseUtil;
import com.pelmevex.common.baserx.RxHelper;
import com.pelmevex.common.baserx.RxSubscriber;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购买权益卡天数("ibean" 为当前 CardInfo); 成功后设 CardrightsActivity.buyDay, 由其 onResume 显示新的有效期
 */
public class FiveBuyActivity extends BaseActivity {
    private RadioGroup rd_ly;

    @Override
    public int getLayoutId() {
        return R.layout.screens_wallet_five_buy;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        CardInfo cardInfo = (CardInfo) getIntent().getSerializableExtra("ibean");
        commonTitleBar.setTitle("开通权益卡");
        ((TextView) findViewById(R.id.card_state)).setText("1".equals(cardInfo.getLevel())
                ? "当前：未开通" : "当前：已开通（有效期至" + cardInfo.getEnd_time() + "）");
        rd_ly = (RadioGroup) findViewById(R.id.rd_ly);
        TextView sure = (TextView) findViewById(R.id.sure);
        sure.setBackgroundDrawable(BaseUtil.createShape(1, 15, Color.parseColor("#ffffff"), BaseUtil.getEndColor_int()));
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buy(Integer.parseInt((String) findViewById(rd_ly.getCheckedRadioButtonId()).getTag()));
            }
        });
    }

    private void buy(final int days) {
        JSONObject map = new JSONObject();
        try {
            map.put("uid", AppApplication.getUserItem().getUid());
            map.put("duration", days);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Api.getDefault(4).openCard(map.toString())
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<Object>(mContext, true) {
                    @Override
                    public void _onError(String message) {
                        ShowNomalDialog(message);
                    }

                    @Override
                    public void _onNext(Object o) {
                        CardrightsActivity.buyDay = days;
                        ShowAleryDialog("提示", "开通成功！", "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dismiss();
                                finish();
                            }
                        });
                    }
                });
    }
}
