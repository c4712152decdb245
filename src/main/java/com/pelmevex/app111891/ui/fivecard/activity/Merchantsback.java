/*
 * Merchant screen with four tappable rows: one opens the code scanner, two open other screens, and
 * one signs out after a confirmation dialog. initView first subscribes to the "FIVECODE" event on
 * mRxManager. When a scan result of the form "2,<uid>" arrives, it opens the registration screen
 * for that uid and closes itself. initView also reads a serialized merchant record from the
 * launching intent and makes this activity the click listener of all four rows. Those rows must
 * already be bound when initView runs, since it calls methods on them.
 */
package com.pelmevex.app111891.ui.fivecard.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.app.AppApplication;
import com.pelmevex.app111891.base.BaseActivity;
import com.pelmevex.app111891.bean.MerchantsInfo;
import com.pelmevex.app111891.bean.SuserInfo;
import com.google.zxing.activity.CaptureActivity;

import rx.functions.Action1;

/**
 * 商家后台
 */

public class Merchantsback extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.mback1)
    LinearLayout mback1;
    @Bind(R.id.mback2)
    LinearLayout mback2;
    @Bind(R.id.mback3)
    LinearLayout mback3;
    @Bind(R.id.mback4)
    LinearLayout mback4;

    /**
     * Set from the "ibean" intent extra in initView; it is null when the launching intent carries
     * no such extra.
     */
    private MerchantsInfo minfo;

    @Override
    public int getLayoutId() {
        return R.layout.merchantsback;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.mback1://扫码
                Intent iscan = new Intent(this, CaptureActivity.class);
                // The "isfive" extra is set to true on the scanner intent before that activity
                // starts.
                iscan.putExtra("isfive",true);
                startActivity(iscan);
                break;
            case R.id.mback2:
                startActivity(new Intent(this,FiveShopcastActivity.class));
                break;
            case R.id.mback3://商家信息
                startActivity(new Intent(this,FiveShopInfoActivity.class));
                break;
            case R.id.mback4://注销
                // Only the dialog's confirm listener acts; cancelling leaves the user signed in
                // and the screen open.
                ShowAleryDialog("提示", "确定退出当前账号？", "取消", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // On confirm this opens the entrance screen, swaps the stored user for an
                        // empty SuserInfo so the old sauth is no longer returned, and then
                        // finishes this screen.
                        startActivity(new Intent(Merchantsback.this,MerchantsEntranceActivity.class));
                        AppApplication.setsUserItem(new SuserInfo());
                        finish();
                    }
                });
                break;
        }
    }

    @Override
    public void initView() {
        mRxManager.on("FIVECODE", new Action1<Object>() {
            @Override
            public void call(Object o) {
                // Example: "2,abc" splits into ["2","abc"] and opens registration with uid "abc".
                // "1,abc" and "2,a,b" fail the check and are ignored.
                String [] oStrings = o.toString().split(",");
                if (oStrings.length==2&&oStrings[0].equals("2")){
                    //登记
                    Intent iRegist = new Intent(Merchantsback.this,RegistActivity.class);
                    iRegist.putExtra("uid",oStrings[1]);
                    startActivity(iRegist);
                    // Finishing here means that going back from registration does not return to
                    // this screen.
                    finish();
                }
            }
        });
        minfo = (MerchantsInfo) getIntent().getSerializableExtra("ibean");
        mback1.setOnClickListener(this);
        mback2.setOnClickListener(this);
        mback3.setOnClickListener(this);
        mback4.setOnClickListener(this);
    }
}
