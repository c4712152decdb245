/*
 * Opens a new wallet for the signed-in user from a typed phone number, pay password and SMS code.
 * Get-code sends a signed request with busitype "0", and returnVcode starts the countdown. Submit
 * first makes sure a wallet header is stored; if none is, getTokenRequest fetches one and
 * returnToken taps submit again. It then checks the code, returnCheckcode calls toOpen to post the
 * signed open request, and returnResult stores the new wallet and moves on to WalletActivity. A
 * 401 clears the header, refreshes the token and replays lastClick.
 */
package com.pelmevex.app111891.ui.wallet.activity;

import android.content.Intent;
import android.graphics.Paint;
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
import com.pelmevex.app111891.ui.bbs.activity.ThreadInfoActivity;
import com.pelmevex.app111891.ui.fivecard.activity.FiveAgreementActivity;
import com.pelmevex.app111891.ui.wallet.bean.OpenWallbean;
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
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenWalletActivity extends BaseActivity<OpenWalletPersenter, OpenWalletModel> implements OpenWalletContract.View, View.OnClickListener {
    @Bind(R.id.bt_submit)
    Button bt_submit;
    @Bind(R.id.bing)
    TextView bing;
    @Bind(R.id.phone_num)
    EditText phoneNum;
    @Bind(R.id.tv_getcode)
    TextView tvGetcode;
    @Bind(R.id.pay_pwd)
    EditText payPwd;
    @Bind(R.id.agreement)
    TextView agreement;
    @Bind(R.id.ed_code)
    EditText ed_code;
    /** The get-code or submit tap whose request is sent again once a refused token is renewed. */
    private View lastClick;

    @Override
    public int getLayoutId() {
        return R.layout.open_wallet_lay;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        commonTitleBar.setMyCenterTitleStyle("开通云钱包");
        WwyUtil.setButtonStyle1(bt_submit);
        // Both links take the app's end color, but only the bind link is underlined.
        bing.setTextColor(BaseUtil.getEndColor_int());
        agreement.setTextColor(BaseUtil.getEndColor_int());
        bing.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * Runs the checks in order and stops at the first failure. For example, an empty phone shows a
     * toast and returns false. A number that BaseUtil.IsTelephone rejects also returns false, with
     * no toast from this method.
     */
    private boolean checkInfo() {
        boolean info = false;
        if (StringUtils.isEmpty(phoneNum.getText().toString())) {
            ToastUitl.showError("请输入您的手机号码！");
        } else if (!BaseUtil.IsTelephone(phoneNum.getText().toString())) {
        } else if (StringUtils.isEmpty(payPwd.getText().toString())) {
            ToastUitl.showError("请输入支付密码！");
        } else if (StringUtils.isEmpty(ed_code.getText().toString())) {
            ToastUitl.showError("请输入验证码！");
        } else {
            info = true;
        }
        return info;
    }

    /**
     * Serializes the bean with Gson, rebuilds it as a JSONObject, signs that and stores the result
     * in the bean. Gson leaves out null fields by default, so the sign field, which is not yet
     * set, stays out of the signed map.
     */
    private void toOpen(){
        OpenWallbean bean = new OpenWallbean();
        bean.setChannelcode(BaseUtil.WalletCode);
        bean.setPhone(phoneNum.getText().toString());
        bean.setPaypwd(payPwd.getText().toString());
        bean.setUsername(AppApplication.getUserItem().getUsername());
        try {
            JSONObject map = new JSONObject(new Gson().toJson(bean));
            bean.setSign(SignUtil.createSign(map));
        }catch (JSONException e){
            e.printStackTrace();
        }
        // The second serialization includes the sign, so the body sent is the signed fields plus
        // "sign".
        mPresenter.OpenWalletRequest(new Gson().toJson(bean));
    }

    @Override
    @OnClick({R.id.tv_getcode, R.id.bt_submit, R.id.bing,R.id.agreement})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_getcode:
                // lastClick is set only for get-code and submit, so a tap on a link never becomes
                // the target of a token replay.
                lastClick = v;
                if (StringUtils.isEmpty(phoneNum.getText().toString())) {
                    ToastUitl.showError("请输入您的手机号码！");
                }else if (BaseUtil.IsTelephone(phoneNum.getText().toString())){
                    BaseUtil.doubleClick(tvGetcode);
                    JSONObject codeRequest = new JSONObject();
                    try {
                        codeRequest.put("channelcode", BaseUtil.WalletCode);
                        codeRequest.put("phone", phoneNum.getText().toString());
                        // busitype "0" is used both when requesting and when checking the code on
                        // this screen, and the two must match.
                        codeRequest.put("busitype", "0");
                        codeRequest.put("sign", SignUtil.createSign(codeRequest));
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                    mPresenter.getVcodeRequest(codeRequest.toString());
                }
                break;
            case R.id.agreement:
                //协议
                Intent intent = new Intent(this, FiveAgreementActivity.class);
                // setClass replaces the target class, so this intent opens ThreadInfoActivity with
                // the title and url extras.
                intent.setClass(mContext, ThreadInfoActivity.class);
                intent.putExtra("title", "云钱包协议");
                intent.putExtra("url", "https://wallet.appmaker.example/wallet/agreement/mobile");
                startActivity(intent);
                break;
            case R.id.bing:
                startActivity(new Intent(this, BindingActivity.class));
                // The activity finishes after opening the binding screen, so Back does not return
                // here.
                finish();
                break;
            case R.id.bt_submit:
                lastClick = v;
                // With no stored header, a token is fetched first and returnToken taps submit
                // again. With a header, the code is checked and then returnCheckcode calls toOpen.
                if (AppApplication.getWalletHead() == null){
                    // The form is checked before a token is fetched, so an invalid form sends
                    // nothing. It is checked again when returnToken replays the tap.
                    if (checkInfo()) {
                        JSONObject map = new JSONObject();
                        try {
                            // The token request holds only the SDK name and password and carries
                            // no sign, unlike the code requests.
                            map.put("username", BaseUtil.getWalletSDKName());
                            map.put("password", BaseUtil.WalletSDKPwd);
                        }catch (JSONException e){
                            e.printStackTrace();
                        }
                        mPresenter.getTokenRequest(map.toString());
                    }
                    break;
                }else {
                    if (checkInfo()) {
                        JSONObject map = new JSONObject();
                        try {
                            map.put("channelcode", BaseUtil.WalletCode);
                            map.put("phone", phoneNum.getText().toString());
                            map.put("busitype", "0");
                            map.put("code", ed_code.getText().toString());
                            map.put("sign", SignUtil.createSign(map));
                        }catch (JSONException e){
                            e.printStackTrace();
                        }
                        mPresenter.checkVcodeRequest(map.toString());

                    }
                }
                break;
        }
    }

    @Override
    public void showLoading(String title) {

        // The presenter calls showLoading and stopLoading, so requests on this screen show a
        // progress dialog.
        showProgressDialog(title);
    }

    @Override
    public void stopLoading() {
        hideProgressDialog();
    }

    /**
     * Hides the progress dialog for every error. Only the message "401" also triggers a token
     * refresh; any other error is shown.
     */
    @Override
    public void showErrorTip(String msg) {
        hideProgressDialog();
        if ("401".equals(msg)){
            AppApplication.setWalletHead(null,0);
            tokeTimeout();
        } else {
            ToastUitl.showError(msg);
        }
    }

    /**
     * Fetches a token after a 401 and then sends the request of the last get-code or submit tap
     * again.
     */
    private void tokeTimeout() {
        Api.getWallDefault(7).getToken(BaseUtil.getWalletSDKName(), BaseUtil.WalletSDKPwd, "password", "wallet", "secret")
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<WallTokenbean>(mContext,false) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    protected void _onNext(WallTokenbean bean) {
                        int time = Integer.parseInt(bean.getExpires_in());
                        // The header is the token type, a space, then the access token, stored
                        // with the parsed expiry.
                        AppApplication.setWalletHead(bean.getToken_type() + " " + bean.getAccess_token(), time);
                        // Replaying rebuilds the request from the fields as they are now.
                        onClick(lastClick);
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    @Override
    public void returnResult(WalletInfo bean) {
        // A null result is ignored, and the screen stays open.
        if (bean != null){
            // This stored wallet item is the one the reset-password screen later reads the phone
            // from.
            AppApplication.setWalletItem(bean);
            Intent intent = new Intent(OpenWalletActivity.this, WalletActivity.class);
            startActivity(intent);
            finish();
        }

    }

    @Override
    public void returnToken(WallTokenbean bean) {
        // Integer.parseInt throws if expires_in is null or not numeric.
        int time = Integer.parseInt(bean.getExpires_in());
        AppApplication.setWalletHead(bean.getToken_type() + " " + bean.getAccess_token(), time);
        // Taps submit again so that the code check runs with the new header in place.
        onClick(bt_submit);
    }

    @Override
    public void returnVcode(String msg) {
        //发送验证码倒计时
        CountDownTimerUtils mCountDownTimerUtils = new CountDownTimerUtils(tvGetcode, 60000, 1000,OpenWalletActivity.this);
        mCountDownTimerUtils.start();
    }

    @Override
    public void returnCheckcode(Object code) {
        // A passed code check is the only path that leads to toOpen.
        toOpen();
    }
}
