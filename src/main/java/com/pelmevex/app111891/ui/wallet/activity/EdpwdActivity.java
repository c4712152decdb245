/*
 * Lets the user reset the wallet pay password by proving they hold the wallet phone with an SMS
 * code. A tap on get-code sends a signed code request, and returnVcode starts a 60-second
 * countdown on that text. A tap on submit checks the form and sends a signed code check.
 * returnCheckcode then calls submit, which posts the new password and, on success, clears the
 * stored wallet header and closes the screen after a dialog. A 401 that reaches showErrorTip
 * clears the header, fetches a new token and replays lastClick.
 */
package com.pelmevex.app111891.ui.wallet.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.api.Api;
import com.pelmevex.app111891.app.AppApplication;
import com.pelmevex.app111891.base.BaseActivity;
import com.pelmevex.app111891.bean.WalletInfo;
import com.pelmevex.app111891.ui.wallet.bean.WallTokenbean;
import com.pelmevex.app111891.ui.wallet.contract.OpenWalletContract;
import com.pelmevex.app111891.ui.wallet.model.OpenWalletModel;
import com.pelmevex.app111891.ui.wallet.presenter.OpenWalletPersenter;
import com.pelmevex.app111891.ui.wallet.utils.SignUtil;
import com.pelmevex.app111891.utils.BaseUtil;
import com.pelmevex.app111891.utils.CountDownTimerUtils;
import com.pelmevex.app111891.utils.StringUtils;
import com.pelmevex.app111891.utils.WwyUtil;
import com.pelmevex.common.baserx.RxHelper;
import com.pelmevex.common.baserx.RxSubscriber;
import com.pelmevex.common.commonutils.ToastUitl;

import org.json.JSONException;
import org.json.JSONObject;

public class EdpwdActivity extends BaseActivity<OpenWalletPersenter, OpenWalletModel> implements OpenWalletContract.View, View.OnClickListener {
    @Bind(R.id.bt_submit)
    Button bt_submit;
    @Bind(R.id.phone_num)
    TextView phoneNum;
    @Bind(R.id.tv_getcode)
    TextView tvGetcode;
    @Bind(R.id.ed_pwd)
    EditText edPwd;
    @Bind(R.id.ed_spwd)
    EditText edSpwd;
    @Bind(R.id.ed_code)
    EditText ed_code;
    /** The get-code or submit tap whose request is sent again once a refused token is renewed. */
    private View lastClick;

    @Override
    public int getLayoutId() {
        return R.layout.wallet_ed_pwd;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        commonTitleBar.setMyCenterTitleStyle("重置支付密码");
        WwyUtil.setButtonStyle1(bt_submit);
        // The phone is read from the stored wallet item and is never typed in. The code is
        // therefore sent to, and checked against, the number the wallet already holds.
        phoneNum.setText("钱包手机："+AppApplication.getWalletItem().getPhone());
    }

    /**
     * Builds the reset body from the wallet phone, the user name and the first password field,
     * then posts it to modifyPaypwd. createSign runs on the map before "sign" is put, so only
     * fields added above that line are covered by the signature.
     */
    private void submit() {
        JSONObject map = new JSONObject();
        try {
            map.put("channelcode", BaseUtil.WalletCode);
            map.put("phone",AppApplication.getWalletItem().getPhone());
            map.put("username",AppApplication.getUserItem().getUsername());
            map.put("paypwd",edPwd.getText().toString());
            map.put("sign", SignUtil.createSign(map));
        }catch (JSONException e){
            e.printStackTrace();
        }

        Api.getWallDefault(7).modifyPaypwd(map.toString())
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<Object>(mContext,false) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    protected void _onNext(Object s) {
                        // After a successful change the stored header and its expiry are reset,
                        // the same reset a 401 causes.
                        AppApplication.setWalletHead(null, 0);
                        ShowAleryDialog("提示", "修改支付密码成功", "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dismiss();
                                finish();
                            }
                        });
                    }

                    @Override
                    protected void _onError(String message) {
                        // Errors go through showErrorTip, so a 401 here also refreshes the token.
                        // The replayed tap is the submit button, which runs the code check again
                        // before it calls submit.
                        showErrorTip(message);
                    }
                });
    }

    /**
     * Runs the checks in a fixed order, stops at the first failure and shows one toast. For
     * example, the passwords "1234" and "1235" with a code filled in show the mismatch toast and
     * return false. The phone is not checked because it comes from the wallet item.
     */
    private boolean checkInfo() {
        boolean info = false;
        if (StringUtils.isEmpty(edPwd.getText().toString())) {
            ToastUitl.showError("请输入支付密码！");
        } else if (StringUtils.isEmpty(edSpwd.getText().toString())) {
            ToastUitl.showError("请再次输入支付密码！");
        } else if (!edSpwd.getText().toString().equals(edPwd.getText().toString())) {
            ToastUitl.showError("两次密码输入不一致！");
        } else if (StringUtils.isEmpty(ed_code.getText().toString())) {
            ToastUitl.showError("请输入验证码！");
        } else {
            info = true;
        }
        return info;
    }

    @Override
    @OnClick({R.id.tv_getcode, R.id.bt_submit})
    public void onClick(View v) {
        // Stored before the switch so that tokeTimeout can replay this exact tap after a 401.
        lastClick = v;
        switch (v.getId()) {
            case R.id.tv_getcode:
                BaseUtil.doubleClick(tvGetcode);
                JSONObject codeRequest = new JSONObject();
                try {
                    codeRequest.put("channelcode", BaseUtil.WalletCode);
                    codeRequest.put("phone", AppApplication.getWalletItem().getPhone());
                    // busitype "3" is used both when requesting and when checking the code on this
                    // screen. The values must stay matched for the code check to succeed.
                    codeRequest.put("busitype", "3");
                    codeRequest.put("sign", SignUtil.createSign(codeRequest));
                }catch (JSONException e){
                    e.printStackTrace();
                }
                mPresenter.getVcodeRequest(codeRequest.toString());
                break;
            case R.id.bt_submit:
                // Only a form that passes checkInfo is checked. The new password is sent later, by
                // submit, once returnCheckcode runs.
                if (checkInfo()) {
                    JSONObject map = new JSONObject();
                    try {
                        map.put("channelcode", BaseUtil.WalletCode);
                        map.put("phone", AppApplication.getWalletItem().getPhone());
                        map.put("busitype", "3");
                        // The code is sent exactly as typed, without trimming.
                        map.put("code", ed_code.getText().toString());
                        map.put("sign", SignUtil.createSign(map));
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                    mPresenter.checkVcodeRequest(map.toString());
                }
                break;
        }
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    /**
     * A 401 drops the stored header and fetches a new token; any other error is shown.
     */
    @Override
    public void showErrorTip(String msg) {
        if ("401".equals(msg)){
            AppApplication.setWalletHead(null,0);
            tokeTimeout();
        } else {
            ToastUitl.showError(msg);
        }
    }

    @Override
    public void returnResult(WalletInfo bean) {

    }

    @Override
    public void returnToken(WallTokenbean bean) {

    }

    /**
     * With 60000 ms in total and 1000 ms ticks, the countdown on tvGetcode runs for 60 ticks. Each
     * call creates and starts its own timer.
     */
    @Override
    public void returnVcode(String msg) {
        //发送验证码倒计时
        CountDownTimerUtils mCountDownTimerUtils = new CountDownTimerUtils(tvGetcode, 60000, 1000,EdpwdActivity.this);
        mCountDownTimerUtils.start();
    }

    /**
     * Fetches a new token after a 401 and then sends the request of the last tap again.
     */
    private void tokeTimeout() {
        // Requests a token with the wallet SDK name and password and fixed grant arguments.
        // _onError does nothing, so a failed refresh shows nothing and replays nothing.
        Api.getWallDefault(7).getToken(BaseUtil.getWalletSDKName(), BaseUtil.WalletSDKPwd, "password", "wallet", "secret")
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<WallTokenbean>(mContext,false) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    protected void _onNext(WallTokenbean bean) {
                        // Integer.parseInt throws on an expires_in value that is null or not
                        // numeric.
                        int time = Integer.parseInt(bean.getExpires_in());
                        // The header is the token type, one space, then the access token. For
                        // example, type "bearer" with token "abc" gives "bearer abc", stored with
                        // the parsed expiry.
                        AppApplication.setWalletHead(bean.getToken_type() + " " + bean.getAccess_token(), time);
                        // Replaying the tap rebuilds and re-signs the request from the current
                        // field values, so the old body is not resent.
                        onClick(lastClick);
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }
    @Override
    public void returnCheckcode(Object code) {
        // A passed code check is the only path that leads to submit.
        submit();
    }
}
