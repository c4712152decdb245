/*
 * Shows a confirmation screen after a wallet top-up or a withdrawal. startAction packs price,
 * type, isRecharge and info into the intent. initView reads these extras back and fills the text
 * views, using the isRecharge flag to choose the top-up or withdrawal wording. Several views use
 * their own layout text as a format template. The account line comes from the global wallet item:
 * a masked phone number for a top-up, or a stored payout account for a withdrawal. The submit
 * button returns to WalletActivity with the clear-top flag.
 */
package com.pelmevex.app111891.ui.wallet.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.app.AppApplication;
import com.pelmevex.app111891.base.BaseActivity;
import com.pelmevex.app111891.utils.StringUtils;
import com.pelmevex.app111891.utils.WwyUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PaySuccessActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.bt_submit)
    Button bt_submit;
    @Bind(R.id.price)
    TextView price;
    @Bind(R.id.account)
    TextView account;
    @Bind(R.id.type)
    TextView type;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.textInfo)
    TextView textInfo;
    @Bind(R.id.title_info)
    TextView title_info;

    @Override
    public int getLayoutId() {
        return R.layout.pay_success_lay;
    }

    @Override
    public void initPresenter() {

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView() {
        WwyUtil.setButtonStyle1(bt_submit);
        // The layout text of price serves as the format template, and the price extra plus the
        // currency suffix fills it. For example, "10.00" is inserted as "10.00元".
        String priceText = String.format(price.getText().toString(), getIntent().getStringExtra("price") + "元");
        String info = getIntent().getStringExtra("info");
        String payType = getIntent().getStringExtra("type");

        String phone = AppApplication.getWalletItem().getPhone();
        String.format(price.getText().toString(), priceText);
        if(getIntent().getBooleanExtra("isRecharge",false))
        {
            price.setText(priceText);
            // This keeps characters 0–2 and 7–10 and masks the rest. For example, "12345678901"
            // becomes "123****8901". The phone must have at least 11 characters, or substring
            // throws.
            String maskedPhone = phone.substring(0, 3) + "****" + phone.substring(7, 11);
            account.setText(String.format(account.getText().toString(), maskedPhone));
            commonTitleBar.setMyCenterTitleStyle("充值成功");
            title_info.setText("充值成功");
            // The pattern "hh" gives a 12-hour hour with no AM/PM marker, so 14:05 is shown as
            // 02:05.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd  hh:mm");
            time.setText(String.format(time.getText().toString(), simpleDateFormat.format(new Date())));

        }else {
            price.setText("提现金额：　" + getIntent().getStringExtra("price") + "元");
            commonTitleBar.setMyCenterTitleStyle("提现成功");
            title_info.setText("提现成功");

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd  hh:mm");
            time.setText("提现时间：　"+simpleDateFormat.format(new Date()));

            // The account line is set only when info is non-blank. Otherwise the account view
            // keeps its layout text.
            if (!StringUtils.isBlank(info)) {
                textInfo.setText(info);
                // Any type other than "支付宝" takes the wepurse account, including a null type.
                if (TextUtils.equals("支付宝",payType)) {
                    String pacc = AppApplication.getWalletItem().getAlipay();
                    // substring(1) drops the first character and adds "**" in front. For example,
                    // "abcdef" becomes "**bcdef". A null account would throw here.
                    account.setText("提现账号：　**" + pacc.substring(1, pacc.length()));

                }else {
                    String pacc = AppApplication.getWalletItem().getWepurse();
                    account.setText("提现账号：　**" + pacc.substring(1, pacc.length()));

                }
            }


        }
        // This runs in both branches and fills the type view's own template with the type extra.
        type.setText(String.format(type.getText().toString(), getIntent().getStringExtra("type")));
    }

    /*
    * 跳转
    * */
    public static void startAction(Activity activity,String price,String type,boolean isRecharge,String info) {
        // The extra keys set here must match the keys read in initView.
        Intent intent = new Intent(activity, PaySuccessActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("price",price);
        bundle.putString("type",type);
        bundle.putBoolean("isRecharge",isRecharge);
        bundle.putString("info",info);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
    @OnClick(R.id.bt_submit)
    public void onClick(View v) {
        Intent intent=new Intent(this, WalletActivity.class);
        // With CLEAR_TOP, if WalletActivity is already in the task, the activities above it are
        // finished and that instance is shown.
        intent .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
