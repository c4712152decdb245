/*
 * Runs a withdrawal from the shared wallet info. initView shows the balance and both bound
 * accounts. The submit button checks the amount and account, then opens the payment-password
 * dialog; a sixth password character closes it and calls withdraw. A 401 reply leads to
 * tokeTimeout, which stores a new wallet header and calls withdraw again with the same password.
 */
package com.pelmevex.app111891.ui.wallet.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.api.Api;
import com.pelmevex.app111891.app.AppApplication;
import com.pelmevex.app111891.base.BaseActivity;
import com.pelmevex.app111891.bean.WalletInfo;
import com.pelmevex.app111891.ui.wallet.bean.WallTokenbean;
import com.pelmevex.app111891.ui.wallet.bean.Withdrawbean;
import com.pelmevex.app111891.ui.wallet.utils.SignUtil;
import com.pelmevex.app111891.utils.BaseUtil;
import com.pelmevex.app111891.utils.StringUtils;
import com.pelmevex.app111891.utils.WwyUtil;
import com.pelmevex.common.baserx.RxHelper;
import com.pelmevex.common.baserx.RxSubscriber;
import com.pelmevex.common.commonutils.ToastUitl;
import com.ethanco.lib.PasswordInput;
import com.wevey.selector.dialog.PayDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现: 余额提到绑定的支付宝(paytype "1")或微信(paytype "2")账号, 输入支付密码后提交, 成功后进入 PaySuccessActivity 的提现分支
 */
public class WithdrawalsActivcity extends BaseActivity implements View.OnClickListener {
    /**
     * Its checked state is read at each request to pick paytype, account and the label shown on
     * success.
     */
    private RadioButton rdAlipay;
    private EditText edMoney;
    /**
     * Created once in initView and shown again on each valid submit.
     */
    private PayDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.screens_wallet_withdrawals;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        commonTitleBar.setMyCenterTitleStyle("提现");
        WalletInfo walletInfo = AppApplication.getWalletItem();
        ((TextView) findViewById(R.id.balance)).setText("可提现余额：" + walletInfo.getBalance() + "元");
        rdAlipay = (RadioButton) findViewById(R.id.rd_alipay);
        rdAlipay.setText("支付宝：" + (StringUtils.isBlank(walletInfo.getAlipay()) ? "未绑定" : walletInfo.getAlipay()));
        ((RadioButton) findViewById(R.id.rd_wx)).setText("微信：" + (StringUtils.isBlank(walletInfo.getWepurse()) ? "未绑定" : walletInfo.getWepurse()));
        // Alipay starts selected, so the first submit uses the Alipay account unless the user
        // switches.
        rdAlipay.setChecked(true);
        edMoney = (EditText) findViewById(R.id.ed_money);
        Button bt_submit = (Button) findViewById(R.id.bt_submit);
        WwyUtil.setButtonStyle1(bt_submit);
        bt_submit.setOnClickListener(this);

        dialog = new PayDialog(this);
        dialog.getPwd().setTextLenChangeListener(new PasswordInput.TextLenChangeListener() {
            @Override
            public void onTextLenChange(CharSequence s, int len) {
                // The listener fires on every length change; only a full six-character entry
                // closes the dialog and sends the request.
                if (s != null && s.toString().length() == 6) {
                    dialog.dismiss();
                    withdraw(s.toString());
                }
            }
        });
        dialog.getFogpwd().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, EdpwdActivity.class));
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Both checks must pass before the password is asked for.
        if (StringUtils.isEmpty(edMoney.getText().toString())) {
            ToastUitl.showError("请输入提现金额！");
        } else if (StringUtils.isBlank(account())) {
            // PaySuccessActivity 显示打码的提现账号, 账号须已绑定
            ToastUitl.showError("请先绑定提现账号！");
        } else {
            dialog.show();
            // Clearing the previous entry means each attempt starts with an empty password box.
            dialog.getPwd().Clear();
        }
    }

    private String account() {
        WalletInfo walletInfo = AppApplication.getWalletItem();
        // The Alipay account when its radio is checked, otherwise the WeChat account.
        return rdAlipay.isChecked() ? walletInfo.getAlipay() : walletInfo.getWepurse();
    }

    /**
     * sign 最后放入; 401 时换新令牌后重发
     */
    private void withdraw(final String pwd) {
        // Read from the field at send time, so the resend after a 401 uses the current text.
        final String money = edMoney.getText().toString();
        final String type = rdAlipay.isChecked() ? "支付宝" : "微信";
        JSONObject map = new JSONObject();
        try {
            map.put("channelcode", BaseUtil.WalletCode);
            map.put("phone", AppApplication.getWalletItem().getPhone());
            map.put("username", AppApplication.getUserItem().getUsername());
            map.put("paypwd", pwd);
            map.put("money", money);
            map.put("paytype", rdAlipay.isChecked() ? "1" : "2");
            map.put("accountname", account());
            // Put last so that every other field is already in the map when the signature is
            // computed over it.
            map.put("sign", SignUtil.createSign(map));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Api.getWallDefault(7).walletWithdraw(map.toString())
                .compose(RxHelper.<Withdrawbean>handleResult())
                .subscribe(new RxSubscriber<Withdrawbean>(mContext, false) {
                    @Override
                    protected void _onNext(Withdrawbean bean) {
                        // The success screen receives the amount text and the account label chosen
                        // here.
                        PaySuccessActivity.startAction(WithdrawalsActivcity.this, money, type, false, "提现申请已提交");
                        // Finishing removes this screen, so going back does not return to the
                        // filled form.
                        finish();
                    }

                    @Override
                    protected void _onError(String message) {
                        // The error text is compared with "401"; any other text is shown as a
                        // toast.
                        if ("401".equals(message)) {
                            // The old header is cleared before a new token is requested.
                            AppApplication.setWalletHead(null, 0);
                            tokeTimeout(pwd);
                        } else {
                            ToastUitl.showError(message);
                        }
                    }
                });
    }

    private void tokeTimeout(final String pwd) {
        Api.getWallDefault(7)
                .getToken(BaseUtil.getWalletSDKName(), BaseUtil.WalletSDKPwd, "password", "wallet", "secret")
                .compose(RxHelper.<WallTokenbean>handleResult())
                .subscribe(new RxSubscriber<WallTokenbean>(mContext, false) {
                    @Override
                    protected void _onNext(WallTokenbean bean) {
                        // parseInt throws if expires_in is not a decimal integer string.
                        int t = Integer.parseInt(bean.getExpires_in());
                        // The header is the token type, a space and the access token; type T with
                        // token A gives "T A".
                        AppApplication.setWalletHead(bean.getToken_type() + " " + bean.getAccess_token(), t);
                        // Repeats the withdrawal with the password captured earlier, so the user
                        // is not asked again.
                        withdraw(pwd);
                    }

                    // If the token request fails, nothing further happens and the withdrawal is
                    // not resent.
                    @Override
                    protected void _onError(String message) {

                    }
                });
    }
}
