/*
 * Lets the user top up the wallet by choosing one of eight fixed amounts and a payment channel,
 * then asks the presenter to create an order. initView sets up the header, a grid of amounts, and
 * two radio buttons kept mutually exclusive by hand. Choices land in the price and payType fields,
 * and Checkpay enables the pay button only when both are set. A "NOTIFY_ADAPTER" event carrying a
 * position rebuilds the list with that item checked. If the presenter reports "401", the wallet
 * header is cleared, a new token is fetched and the order is sent again. On success the local
 * balance grows by price and the success screen opens.
 */
package com.pelmevex.app111891.ui.wallet.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.api.Api;
import com.pelmevex.app111891.app.AppApplication;
import com.pelmevex.app111891.base.BaseActivity;
import com.pelmevex.app111891.bean.WalletInfo;
import com.pelmevex.app111891.ui.wallet.adapter.PriceAdapter;
import com.pelmevex.app111891.ui.wallet.bean.Pricebean;
import com.pelmevex.app111891.ui.wallet.bean.WallTokenbean;
import com.pelmevex.app111891.ui.wallet.contract.RechargeWalletContract;
import com.pelmevex.app111891.ui.wallet.model.RechargeWalletModel;
import com.pelmevex.app111891.ui.wallet.presenter.RechargeWalletPersenter;
import com.pelmevex.app111891.ui.wallet.utils.SignUtil;
import com.pelmevex.app111891.utils.BaseUtil;
import com.pelmevex.app111891.utils.StringUtils;
import com.pelmevex.app111891.utils.WwyUtil;
import com.pelmevex.app111891.widget.MyToolbar;
import com.pelmevex.common.baserx.RxHelper;
import com.pelmevex.common.baserx.RxSubscriber;
import com.pelmevex.common.commonwidget.StatusBarCompat;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class RechargeActivity extends BaseActivity<RechargeWalletPersenter, RechargeWalletModel> implements RechargeWalletContract.View, View.OnClickListener {
    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @Bind(R.id.toolbar)
    MyToolbar mToolbar;
    @Bind(R.id.top_ly)
    FrameLayout top_ly;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.rd_ly)
    RadioGroup rd_ly;
    @Bind(R.id.rd1)
    RadioButton rd1;
    @Bind(R.id.rd2)
    RadioButton rd2;
    @Bind(R.id.wxpay)
    LinearLayout wxpay;
    @Bind(R.id.alpay)
    LinearLayout alpay;
    @Bind(R.id.bt_pay)
    Button bt_pay;
    @Bind(R.id.total_money)
    TextView totalMoney;
    private PriceAdapter priceAdapter;

    /**
     * This list is rebuilt from scratch by initItem on every selection, so only the newly chosen
     * item carries the check flag.
     */
    private List<Pricebean> list;
    /**
     * Set to "wxpay" or "alipay" by the radio listeners and sent as paytype.
     */
    private String payType;
    /**
     * Holds the chosen item's value string, such as "10.00". It is sent as money and later added
     * to the balance.
     */
    private String price;

    @Override
    public int getLayoutId() {
        return R.layout.recharge_lay;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this,mModel);
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void initView() {
        hideTitle();
        WwyUtil.setButtonStyleDisable(bt_pay);
        totalMoney.setText(AppApplication.getWalletItem().getBalance());

        // The pay button starts disabled and stays so until Checkpay finds both price and payType
        // set.
        bt_pay.setEnabled(false);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // From API 19, the header is padded by the status bar height so the toolbar sits below the
        // status bar.
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            top_ly.setPadding(0, StatusBarCompat.getStatusBarHeight(this), 0, 0);
        }
        title.setText("充值");
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.mipmap.btn_back);
        top_ly.setBackground(BaseUtil.drawSystemBar(this, BaseUtil.getStartColor(), BaseUtil.getEndColor()));

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // With four columns, the eight amounts form two rows.
        int spanCount = 4;
        GridLayoutManager mgr = new GridLayoutManager(this, spanCount);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(mgr);
        priceAdapter = new PriceAdapter(initItem());
        mRecyclerView.setAdapter(priceAdapter);

        wxpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the row checks its radio button, and the check listener then does the
                // real work. An already checked button is left alone.
                if(!rd1.isChecked())
                {
                    rd1.setChecked(true);
                }
            }
        });

        alpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!rd2.isChecked())
                {
                    rd2.setChecked(true);
                }
            }
        });
        rd1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the newly checked button acts. Unchecking the other button fires its
                // listener with false, which does nothing, so the two listeners do not loop.
                if(isChecked)
                {
                    rd1.setBackgroundColor(Color.parseColor(BaseUtil.getEndColor()));
                    rd2.setChecked(false);
                    rd2.setBackgroundColor(getResources().getColor(R.color.white));
                    payType = "wxpay";
                    Checkpay();
                }
            }
        });

        rd2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked)
                {
                    rd2.setBackgroundColor(Color.parseColor(BaseUtil.getEndColor()));
                    rd1.setChecked(false);
                    rd1.setBackgroundColor(getResources().getColor(R.color.white));
                    payType = "alipay";
                    Checkpay();
                }
            }
        });
        mRxManager.on("NOTIFY_ADAPTER", new Action1<Integer>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void call(Integer position) {
                // The position indexes a fresh eight-item list. A position outside 0–7 makes get
                // throw.
                list = initItem();
                Pricebean chosen =  list.get(position);
                chosen.setIscheck(true);
                list.set(position,chosen);
                price = chosen.getVlue();
                priceAdapter.setNewData(list);
                Checkpay();
                bt_pay.setText("立即支付 "+ chosen.getName());
            }
        });
        // Checking rd2 runs its listener, which sets payType to "alipay". Checkpay still disables
        // the button because price is null at that point. The WeChat row is then hidden.
        rd2.setChecked(true);
        wxpay.setVisibility(View.GONE);
        list = initItem();
        // The first amount is preselected. price becomes "5.00", Checkpay now enables the button,
        // and the label reads "立即支付 5元".
        Pricebean chosen =  list.get(0);
        chosen.setIscheck(true);
        list.set(0,chosen);
        price = chosen.getVlue();
        priceAdapter.setNewData(list);
        Checkpay();
        bt_pay.setText("立即支付 "+ chosen.getName());
    }


    /*
    * 初始化
    * */
    private List<Pricebean> initItem(){
        // Besides returning the list, this reassigns the list field. Each item is unchecked and
        // holds a display name and a value string.
        list = new ArrayList<>();
        list.add(new Pricebean(false,"5元","5.00"));
        list.add(new Pricebean(false,"10元","10.00"));
        list.add(new Pricebean(false,"20元","20.00"));
        list.add(new Pricebean(false,"30元","30.00"));
        list.add(new Pricebean(false,"50元","50.00"));
        list.add(new Pricebean(false,"100元","100.00"));
        list.add(new Pricebean(false,"200元","200.00"));
        list.add(new Pricebean(false,"500元","500.00"));
        return list;

    }

    private void Checkpay()
    {
        // A null or empty value in either field keeps the button disabled.
        if(StringUtils.isEmpty(price)||StringUtils.isEmpty(payType))
        {
            WwyUtil.setButtonStyleDisable(bt_pay);
            bt_pay.setEnabled(false);
        }else {
            WwyUtil.setButtonStyleEnable(bt_pay);
            bt_pay.setEnabled(true);
        }
    }

    @OnClick(R.id.bt_pay)
    @Override
    public void onClick(View v) {
        // The order request is built as JSON. The sign is computed over the fields already put, so
        // any field added after it is not covered by the sign.
        JSONObject object = new JSONObject();
        try {
            object.put("channelcode", BaseUtil.WalletCode);
            object.put("phone",AppApplication.getWalletItem().getPhone());
            object.put("username",AppApplication.getUserItem().getUsername());
            object.put("busitype","1");
            object.put("paytype",payType);
            object.put("money",price);
            object.put("phonetype","1");
            object.put("sign", SignUtil.createSign(object));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mPresenter.getOrderRequest(object.toString());
    }


    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
        // Only the message "401" is handled. Every other error is ignored.
        if("401".equals(msg))
        {
            // The stored wallet header is cleared before a new token is requested.
            AppApplication.setWalletHead(null,0);
            tokeTimeout();
        }
    }
    private void tokeTimeout()
    {
        Api.getWallDefault(7)
                .getToken(BaseUtil.getWalletSDKName(),BaseUtil.WalletSDKPwd,"password","wallet","secret")
                .compose(RxHelper.<WallTokenbean>handleResult())
                .subscribe(new RxSubscriber<WallTokenbean>(mContext, false){
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    protected void _onNext(WallTokenbean bean) {
                        // expires_in must be numeric, or parseInt throws. The header is stored as
                        // token_type, a space, and access_token.
                        int time =  Integer.parseInt(bean.getExpires_in());
                        AppApplication.setWalletHead(bean.getToken_type()+" "+bean.getAccess_token(),time);

                        // The same order request is rebuilt, without the phonetype field, and sent
                        // again with the new token.
                        JSONObject object = new JSONObject();
                        try {
                            object.put("channelcode", BaseUtil.WalletCode);
                            object.put("phone",AppApplication.getWalletItem().getPhone());
                            object.put("username",AppApplication.getUserItem().getUsername());
                            object.put("busitype","1");
                            object.put("paytype",payType);
                            object.put("money",price);
                            object.put("sign", SignUtil.createSign(object));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mPresenter.getOrderRequest(object.toString());
                    }

                    // Failures of the token request are ignored, so the order is not retried.
                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    @Override
    public void returnSucess() {
        // The pattern "##0.00" keeps two decimals. For example, a balance of "12.50" plus a price
        // of "10.00" gives "22.50". Both strings must parse as doubles.
        DecimalFormat df = new DecimalFormat("##0.00");
        AppApplication.getWalletItem().setBalance(df.format(Double.parseDouble(AppApplication.getWalletItem().getBalance())+Double.parseDouble(price)));
        // The label passed is "支付宝" when payType is "alipay" and "微信" otherwise, with isRecharge
        // true and no info. finish then removes this screen.
        PaySuccessActivity.startAction(this,price,payType.equals("alipay")?"支付宝":"微信",true,null);
        finish();
    }

    @Override
    public void returnWalletinfo(WalletInfo bean) {

    }
}
