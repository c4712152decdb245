/*
 * Shows a checkout screen for a payment described by a Castplatbean passed in the launching
 * intent, then sends the chosen payment to the wallet service. Tapping a payment row checks its
 * radio, whose listener records payType and enables the pay button; an empty payType means paying
 * from the wallet balance. With that type, pay opens a six-digit password dialog that calls
 * execept or cast directly through Api, depending on whether the bean carries a phone or an
 * appcode. Any other type goes to reCharge, which signs an order request and hands it to the
 * presenter. Each onResume queries wallet info again, and the contract callbacks store it, finish
 * on success, or fetch a new token on a 401 message and query again.
 */
package com.pelmevex.app111891.ui.wallet.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.api.Api;
import com.pelmevex.app111891.api.ApiConstants;
import com.pelmevex.app111891.app.AppApplication;
import com.pelmevex.app111891.base.BaseActivity;
import com.pelmevex.app111891.bean.WalletInfo;
import com.pelmevex.app111891.ui.wallet.bean.Castplatbean;
import com.pelmevex.app111891.ui.wallet.bean.OpenWallbean;
import com.pelmevex.app111891.ui.wallet.bean.WallTokenbean;
import com.pelmevex.app111891.ui.wallet.contract.RechargeWalletContract;
import com.pelmevex.app111891.ui.wallet.model.RechargeWalletModel;
import com.pelmevex.app111891.ui.wallet.presenter.RechargeWalletPersenter;
import com.pelmevex.app111891.ui.wallet.utils.SignUtil;
import com.pelmevex.app111891.utils.BaseUtil;
import com.pelmevex.app111891.utils.StringUtils;
import com.pelmevex.app111891.utils.WwyUtil;
import com.pelmevex.common.baserx.RxHelper;
import com.pelmevex.common.baserx.RxSubscriber;
import com.pelmevex.common.commonutils.ToastUitl;
import com.ethanco.lib.PasswordInput;
import com.google.gson.Gson;
import com.wevey.selector.dialog.PayDialog;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class CastplatActivity extends BaseActivity<RechargeWalletPersenter, RechargeWalletModel> implements RechargeWalletContract.View, View.OnClickListener {
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.money)
    TextView money;
    @Bind(R.id.order_money)
    TextView orderMoney;
    @Bind(R.id.rd2)
    RadioButton rd2;
    @Bind(R.id.alpay)
    LinearLayout alpay;
    @Bind(R.id.rd1)
    RadioButton rd1;
    @Bind(R.id.wxpay)
    LinearLayout wxpay;
    @Bind(R.id.rd3)
    RadioButton rd3;
    @Bind(R.id.mypay)
    LinearLayout mypay;
    @Bind(R.id.bt_pay)
    Button bt_pay;
    @Bind(R.id.r3text)
    TextView r3text;
    @Bind(R.id.r3text_hint)
    TextView r3textHint;
    /**
     * Holds "wxpay", "alipay" or "" once a radio has been checked, and null before that; Checkpay,
     * onClick, reCharge and returnSucess all read it.
     */
    private String payType;
    /**
     * The radio checked most recently, so the next checked radio can uncheck it and reset its
     * background; this keeps only one of the three checked at a time.
     */
    private RadioButton beforerd;
    /**
     * Created once in initView and reused for every password entry; its input is cleared each time
     * it is shown.
     */
    private PayDialog dialog;
    private Castplatbean castplatbean;

    @Override
    public int getLayoutId() {
        return R.layout.castplat_lay;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    /**
     * Does nothing when BaseUtil.isFinished reports true for the caller; the bean travels as a
     * Parcelable under the key "bean", which initView reads back.
     */
    public static void startAction(Activity activity, Castplatbean bean) {
        if (!BaseUtil.isFinished(activity)) {
            Intent intent = new Intent(activity, CastplatActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("bean", bean);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }

    @Override
    public void initView() {
        // The button starts disabled and is enabled by Checkpay once a pay type is recorded.
        WwyUtil.setButtonStyleDisable(bt_pay);
        castplatbean = getIntent().getExtras().getParcelable("bean");
        assert castplatbean != null;
        // A non-empty phone marks the payment as a transfer to another user, shown with a fixed
        // label; otherwise the bean's trade title is shown. The same phone-then-appcode test picks
        // the request in the password handler and in reCharge.
        if (!StringUtils.isEmpty(castplatbean.getPhone())) {
            name.setText("打赏");
        } else {
            name.setText(castplatbean.getOuttradetitle());
        }
        money.setText(castplatbean.getMoney());
        orderMoney.setText(castplatbean.getMoney());
        commonTitleBar.setMyCenterTitleStyle("云钱包收银平台");
        // Each row only forwards to its radio, and all selection logic lives in the radio
        // listeners; the guard avoids checking a radio that is already checked.
        wxpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!rd1.isChecked()) {
                    rd1.setChecked(true);
                }
            }
        });
        alpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!rd2.isChecked()) {
                    rd2.setChecked(true);
                }
            }
        });
        mypay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!rd3.isChecked()) {
                    rd3.setChecked(true);
                }
            }
        });
        // Reacts only to becoming checked: it highlights this radio, unchecks and whitens the
        // previous one, then records the pay type. Unchecking beforerd calls that radio's listener
        // with isChecked false, which does nothing, so the listeners do not recurse.
        rd1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rd1.setBackgroundColor(Color.parseColor(BaseUtil.getEndColor()));
                    if (beforerd != null) {
                        beforerd.setChecked(false);
                        beforerd.setBackgroundColor(getResources().getColor(R.color.white));
                    }
                    beforerd = rd1;
                    payType = "wxpay";
                    Checkpay();
                }
            }
        });
        rd2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rd2.setBackgroundColor(Color.parseColor(BaseUtil.getEndColor()));
                    if (beforerd != null) {
                        beforerd.setChecked(false);
                        beforerd.setBackgroundColor(getResources().getColor(R.color.white));
                    }
                    beforerd = rd2;
                    payType = "alipay";
                    Checkpay();
                }
            }
        });
        rd3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rd3.setBackgroundColor(Color.parseColor(BaseUtil.getEndColor()));
                    if (beforerd != null) {
                        beforerd.setChecked(false);
                        beforerd.setBackgroundColor(getResources().getColor(R.color.white));
                    }
                    beforerd = rd3;
                    // The balance option uses an empty string, not null, so Checkpay still enables
                    // the button while onClick routes it to the password dialog.
                    payType = "";
                    Checkpay();
                }
            }
        });
        dialog = new PayDialog(this);
        dialog.getPwd().setTextLenChangeListener(new PasswordInput.TextLenChangeListener() {
            @Override
            public void onTextLenChange(CharSequence s, int len) {
                // Acts only when the input reaches exactly six characters. The dialog closes and
                // the password goes to the transfer call when the bean has a phone, or else to the
                // merchant call when it has an appcode; with neither, nothing is sent.
                if (s != null && s.toString().length() == 6) {
                    dialog.dismiss();
                    if (!StringUtils.isEmpty(castplatbean.getPhone())) {
                        execept(s.toString());
                    } else if (!StringUtils.isEmpty(castplatbean.getAppcode())) {
                        cast(s.toString());
                    }

                }
            }
        });
        // Opens EdpwdActivity without dismissing the dialog or closing this screen.
        dialog.getFogpwd().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, EdpwdActivity.class));
            }
        });
        // Checked only after the listeners are attached, so the rd2 listener runs, makes "alipay"
        // the starting pay type and enables the button. The wxpay row is then hidden, so rd1
        // cannot be chosen from its row.
        rd2.setChecked(true);
        wxpay.setVisibility(View.GONE);
    }

    private void Checkpay() {
        // The button is usable only with a non-empty amount and a recorded pay type. For example,
        // money "25.00" with payType "" enables it, while an empty money string keeps it disabled
        // whatever is selected.
        if (StringUtils.isEmpty(castplatbean.getMoney()) || payType == null) {
            WwyUtil.setButtonStyleDisable(bt_pay);
            bt_pay.setEnabled(false);
        } else {
            WwyUtil.setButtonStyleEnable(bt_pay);
            bt_pay.setEnabled(true);
        }
    }

    @Override
    @OnClick({R.id.bt_pay})
    public void onClick(View v) {
        // an empty pay type means paying from the wallet balance, which needs the password
        if ("".equals(payType)) {
            // The input is cleared on every show so an earlier partial or rejected password does
            // not remain.
            dialog.show();
            dialog.getPwd().Clear();
        } else {
            // Any other pay type goes to the presenter as an order request.
            reCharge();
        }
    }

    private void cast(String payPwd) {
        JSONObject object = new JSONObject();
        try {
            object.put("channelcode", BaseUtil.WalletCode);
            object.put("phone", AppApplication.getWalletItem().getPhone());
            object.put("username", AppApplication.getUserItem().getUsername());
            object.put("remark", castplatbean.getRemark());
            object.put("paypwd", payPwd);
            object.put("money", castplatbean.getMoney());
            object.put("appcode", castplatbean.getAppcode());
            object.put("outtradeno", castplatbean.getOuttradeno());
            object.put("outtradetitle", castplatbean.getOuttradetitle());
            object.put("outtradedetail", castplatbean.getOuttradedetail());
            object.put("attachmsg", castplatbean.getAttachmsg());
            object.put("expiredtime", castplatbean.getExpiredtime());
            object.put("kkuserid", castplatbean.getKkuserid());
            // The sign is computed over every field put before it and then added last, so it does
            // not cover itself; a field added after this line would not be signed.
            object.put("sign", SignUtil.createSign(object));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The result is handled in this subscriber rather than through the contract callbacks.
        Api.getWallDefault(7).walletCast(object.toString()).compose(RxHelper.<Object>handleResult())
                .subscribe(new RxSubscriber<Object>(this, false) {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    protected void _onNext(Object s) {
                        ShowAleryDialog("提示", "支付成功", "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dismiss();
                                // On confirmation, PAYSUCCESS is posted with true through
                                // mRxManager before the activity closes.
                                mRxManager.post("PAYSUCCESS", true);
                                finish();
                            }
                        });
                    }

                    @Override
                    protected void _onError(String message) {
                        ShowAleryDialog("提示", message, "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dia, int which) {
                                dismiss();
                                // After a failure, the password dialog reopens empty so the user
                                // can retry without pressing pay again.
                                dialog.show();
                                dialog.getPwd().Clear();
                            }
                        });
                    }
                });
    }

    /**
     * Sends a wallet transfer to the user given by the bean's name and phone, signed the same way
     * as cast, with auid, tid, type, returnurl and ruid included as well.
     */
    private void execept(String payPwd) {
        JSONObject object = new JSONObject();
        try {
            object.put("channelcode", BaseUtil.WalletCode);
            object.put("fromuserphone", AppApplication.getWalletItem().getPhone());
            object.put("fromusername", AppApplication.getUserItem().getUsername());
            object.put("tousername", castplatbean.getName());
            object.put("touserphone", castplatbean.getPhone());
            object.put("remark", castplatbean.getRemark());
            object.put("paypwd", payPwd);
            object.put("money", castplatbean.getMoney());
            object.put("auid", castplatbean.getAuthorid());
            object.put("tid", castplatbean.getTid());
            object.put("type", castplatbean.getType());
            object.put("returnurl", ApiConstants.ServerAddress + "index.php");
            object.put("ruid", AppApplication.getUserItem().getUid());
            object.put("sign", SignUtil.createSign(object));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Api.getWallDefault(7).wallerExcept(object.toString()).compose(RxHelper.<Object>handleResult())
                .subscribe(new RxSubscriber<Object>(this, false) {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    protected void _onNext(Object s) {
                        ShowAleryDialog("提示", "打赏成功", "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dismiss();
                                finish();
                                mRxManager.post("PAYSUCCESS", true);
                            }
                        });
                    }

                    @Override
                    protected void _onError(String message) {
                        ShowAleryDialog("提示", message, "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dismiss();
                            }
                        });
                    }
                });
    }

    private void reCharge() {
        JSONObject object = new JSONObject();
        try {
            object.put("channelcode", BaseUtil.WalletCode);
            object.put("phone", AppApplication.getWalletItem().getPhone());
            object.put("username", AppApplication.getUserItem().getUsername());
            // busitype starts as "1" and is overwritten below because put replaces an existing
            // key: "3" when the bean has a phone, "2" when it has only an appcode.
            object.put("paytype", payType);
            object.put("money", castplatbean.getMoney());
            object.put("busitype", "1");
            if (!StringUtils.isEmpty(castplatbean.getPhone())) {
                object.put("tousername", castplatbean.getName());
                object.put("touserphone", castplatbean.getPhone());
                object.put("busitype", "3");

            } else if (!StringUtils.isEmpty(castplatbean.getAppcode())) {
                object.put("appcode", castplatbean.getAppcode());
                object.put("outtradeno", castplatbean.getOuttradeno());
                object.put("busitype", "2");
            }
            object.put("auid", castplatbean.getAuthorid());
            object.put("tid", castplatbean.getTid());
            object.put("type", castplatbean.getType());
            object.put("returnurl", ApiConstants.ServerAddress + "index.php");
            object.put("ruid", AppApplication.getUserItem().getUid());
            object.put("kkuserid", castplatbean.getKkuserid());
            object.put("attachmsg", castplatbean.getAttachmsg());
            object.put("expiredtime", castplatbean.getExpiredtime());
            object.put("phonetype", "1");
            // Signed last, after every field, for the same reason as in cast.
            object.put("sign", SignUtil.createSign(object));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request is only handed to the presenter here, and reCharge returns without waiting
        // for a response.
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
        // A message of exactly "401" clears the stored wallet header and its lifetime, then
        // fetches a new token. Any other message is treated as the wallet not being opened: a
        // toast is shown, OpenWalletActivity is started and this screen closes.
        if ("401".equals(msg)) {
            AppApplication.setWalletHead(null, 0);
            tokeTimeout();
        } else {
            ToastUitl.showShort("您未开通云钱包，请先开通！");
            startActivity(new Intent(this, OpenWalletActivity.class));
            finish();
        }
    }

    private void tokeTimeout() {
        Api.getWallDefault(7).getToken(BaseUtil.getWalletSDKName(), BaseUtil.WalletSDKPwd, "password", "wallet", "secret").compose(RxHelper.<WallTokenbean>handleResult()).subscribe(new RxSubscriber<WallTokenbean>(mContext, false) {
            @Override
            public void onCompleted() {

            }

            @Override
            protected void _onNext(WallTokenbean bean) {
                // Integer.parseInt throws if expires_in is not a plain integer; the header is
                // stored as token_type, a space and access_token, and then wallet info is queried
                // again.
                int s = Integer.parseInt(bean.getExpires_in());
                AppApplication.setWalletHead(bean.getToken_type() + " " + bean.getAccess_token(), s);
                queryWalletinfo();
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

    @Override
    public void returnSucess() {
        // Only a balance payment adjusts the cached balance locally. For example, balance "100.00"
        // minus money "25.5" gives 74.5, which "##0.00" formats as "74.50"; both strings must
        // parse as doubles.
        if (payType.equals("")) {
            DecimalFormat df = new DecimalFormat("##0.00");
            AppApplication.getWalletItem().setBalance(df.format(Double.parseDouble(AppApplication.getWalletItem().getBalance()) - Double.parseDouble(castplatbean.getMoney())));
        }
        mRxManager.post("PAYSUCCESS", true);
        finish();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void returnWalletinfo(WalletInfo bean) {
        AppApplication.setWalletItem(bean);
        // When the balance is below the amount, for example "10.00" against "25.00", the balance
        // row is disabled, its radio is hidden, and the hint shows the current balance.
        if (Double.parseDouble(AppApplication.getWalletItem().getBalance()) < Double.parseDouble(castplatbean.getMoney())) {
            mypay.setEnabled(false);
            rd3.setVisibility(View.GONE);
            r3text.setTextColor(getResources().getColor(R.color.gray_99));
            r3textHint.setText("您的余额不足(" + AppApplication.getWalletItem().getBalance() + ")");
        }
    }

    private void queryWalletinfo() {
        OpenWallbean openWallbean = new OpenWallbean();
        openWallbean.setChannelcode(BaseUtil.WalletCode);
        openWallbean.setUsername(AppApplication.getUserItem().getUsername());
        try {
            // The bean is turned into a JSONObject only to compute the sign over its fields; the
            // bean, now carrying the sign, is serialized again for the request.
            JSONObject map = new JSONObject(new Gson().toJson(openWallbean));
            openWallbean.setSign(SignUtil.createSign(map));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mPresenter.RequestWalletPresenter(new Gson().toJson(openWallbean));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Querying on every resume repeats the balance check, for example after returning from
        // EdpwdActivity.
        queryWalletinfo();
    }
}
