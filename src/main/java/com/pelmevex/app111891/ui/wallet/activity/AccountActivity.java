/*
 * Shows the user's masked phone number and avatar, and lets them set the WeChat and Alipay
 * accounts tied to their wallet. initView fills each account row from the cached wallet info and
 * locks rows that already hold a value. A tap on a row's button either unlocks the row for editing
 * or, in confirm mode, sends the new value through saveData. A successful save replaces the cached
 * wallet info and locks the row again. A 401 reply clears the wallet token, fetches a new one in
 * tokeTimeout and repeats the same save.
 */
package com.pelmevex.app111891.ui.wallet.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.api.Api;
import com.pelmevex.app111891.app.AppApplication;
import com.pelmevex.app111891.base.BaseActivity;
import com.pelmevex.app111891.bean.WalletInfo;
import com.pelmevex.app111891.ui.wallet.bean.WallTokenbean;
import com.pelmevex.app111891.ui.wallet.utils.SignUtil;
import com.pelmevex.app111891.utils.BaseUtil;
import com.pelmevex.app111891.utils.StringUtils;
import com.pelmevex.common.baserx.RxHelper;
import com.pelmevex.common.baserx.RxSubscriber;
import com.pelmevex.common.commonutils.ImageLoaderUtils;
import com.pelmevex.common.commonutils.KeyBordUtil;
import com.pelmevex.common.commonutils.ToastUitl;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.headimg)
    ImageView headimg;
    @Bind(R.id.num)
    TextView num;
    @Bind(R.id.wx_btn)
    TextView wxBtn;
    @Bind(R.id.al_btn)
    TextView alBtn;
    @Bind(R.id.wx_ed)
    EditText wxEd;
    @Bind(R.id.ali_ed)
    EditText aliEd;

    @Override
    public int getLayoutId() {
        return R.layout.wallet_account_lay;
    }

    @Override
    public void initPresenter() {

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView() {
        commonTitleBar.setMyCenterTitleStyle("绑定信息");
        WalletInfo walletInfo = AppApplication.getWalletItem();
        // Keeps characters 1–3 and 8–11 and masks the four in between, so abcdefghijk shows as
        // abc****hijk. The phone must have at least 11 characters, or substring throws.
        num.setText(walletInfo.getPhone().substring(0,3) + "****" +walletInfo.getPhone().substring(7,11) );
        // A saved account is shown read-only with the button labelled "修改". An empty one leaves
        // the field editable and the button with its layout label.
        if (!StringUtils.isBlank(walletInfo.getAlipay())) {
            aliEd.setText(walletInfo.getAlipay());
            alBtn.setText("修改");
            aliEd.setEnabled(false);
        }

        if (!StringUtils.isBlank(walletInfo.getWepurse())) {
            wxEd.setText(walletInfo.getWepurse());
            wxBtn.setText("修改");
            wxEd.setEnabled(false);
        }

        ImageLoaderUtils.displayCircle(this,headimg, AppApplication.getUserItem().getAvatar());
    }

    @Override
    @OnClick({R.id.wx_btn,R.id.al_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wx_btn:
                // The button label holds the row's mode. "修改" switches the label to "确定", enables
                // the field, puts the cursor after the text and opens the keyboard. Any other
                // label means confirm.
                if (wxBtn.getText().equals("修改")) {
                    wxBtn.setText("确定");
                    wxEd.setEnabled(true);
                    wxEd.setSelection(wxEd.getText().length());
                    wxEd.requestFocus();
                    KeyBordUtil.showSoftKeyboard(wxEd);
                } else {
                    if(StringUtils.isEmpty(wxEd.getText().toString())){
                        ToastUitl.showError("请输入您的微信账号！");
                    }else{
                        // Pay type "2" marks the WeChat account and "1" the Alipay account;
                        // _onNext uses the same codes to lock the right row.
                        saveData("2",wxEd.getText().toString());
                    }
                }
                break;
            case R.id.al_btn:
                if (alBtn.getText().equals("修改")) {
                    alBtn.setText("确定");
                    aliEd.setEnabled(true);
                    aliEd.setSelection(aliEd.getText().length());
                    aliEd.requestFocus();
                    KeyBordUtil.showSoftKeyboard(aliEd);
                } else {
                    if(StringUtils.isEmpty(aliEd.getText().toString())){
                        ToastUitl.showError("请输入您的支付宝账号！");
                    }else{
                        saveData("1",aliEd.getText().toString());
                    }
                }
                break;

            default:
                break;
        }
    }
    /**
     * Builds the request body from the channel code, wallet phone, user name, account and pay
     * type. It then adds a sign computed from the fields already put, so the sign has to be added
     * last. A JSONException is only printed, and the request is still sent.
     */
    private void saveData(String paytype,String accountName){
        JSONObject map = new JSONObject();
        try {
            map.put("channelcode", BaseUtil.WalletCode);
            map.put("phone",AppApplication.getWalletItem().getPhone());
            map.put("username", AppApplication.getUserItem().getUsername());
            map.put("accountname", accountName);
            map.put("paytype", paytype);

            map.put("sign",SignUtil.createSign(map));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Api.getWallDefault(7)
                .modifyWaccount(map.toString())
                .compose(RxHelper.<WalletInfo>handleResult())
                .subscribe(new RxSubscriber<WalletInfo>(mContext,false) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    protected void _onNext(WalletInfo bean) {
                        AppApplication.setWalletItem(bean);
                        if (paytype.equals("1")) {
                            alBtn.setText("修改");
                            aliEd.setEnabled(false);
                        } else {
                            wxBtn.setText("修改");
                            wxEd.setEnabled(false);
                        }
                    }


                    @Override
                    protected void _onError(String message) {
                        // Only a 401 is acted on: the stored wallet header is cleared and a new
                        // token fetched before the save is retried. Other error messages are
                        // dropped here.
                        if("401".equals(message)){
                            AppApplication.setWalletHead(null,0);
                            tokeTimeout(paytype,accountName);
                        }
                    }
                });
    }
    /**
     * Requests a fresh wallet token and stores it as "<token_type> <access_token>" with its
     * expires_in value. It then calls saveData again with the same pay type and account.
     * expires_in must parse as an int, or parseInt throws inside _onNext.
     */
    private void tokeTimeout(final String paytype, final String accountName){
        Api.getWallDefault(7)
                .getToken(BaseUtil.getWalletSDKName(),BaseUtil.WalletSDKPwd,"password","wallet","secret")
                .compose(RxHelper.<WallTokenbean>handleResult())
                .subscribe(new RxSubscriber<WallTokenbean>(mContext,false) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    protected void _onNext(WallTokenbean bean) {
                        int t = Integer.parseInt(bean.getExpires_in());
                        AppApplication.setWalletHead(bean.getToken_type()+" "+bean.getAccess_token(),t);
                        saveData(paytype,accountName);
                    }


                    @Override
                    protected void _onError(String message) {

                    }
                });
    }
}
