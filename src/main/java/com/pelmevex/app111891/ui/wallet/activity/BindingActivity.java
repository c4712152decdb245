/*
 * Binds a wallet to the user by phone number after an SMS code check. A get-code tap sends a
 * signed request through the presenter, and returnVcode then starts a 60-second countdown on the
 * get-code label. A submit tap validates the fields and asks the presenter to check the code;
 * returnCheckcode then calls binding, which sends the signed bind request directly through Api. On
 * success the returned wallet info is cached, WalletActivity is opened and this screen finishes.
 * Errors reach showErrorTip, where a 401 renews the token and replays the last tap.
 */
package com.pelmevex.app111891.ui.wallet.activity;

import android.content.Intent;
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
import com.pelmevex.app111891.ui.wallet.bean.OpenWallbean;
import com.pelmevex.app111891.ui.wallet.bean.WallTokenbean;
import com.pelmevex.app111891.ui.wallet.contract.BindingWalletContract;
import com.pelmevex.app111891.ui.wallet.model.BindingWalletModel;
import com.pelmevex.app111891.ui.wallet.presenter.BindingWalletPersenter;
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

public class BindingActivity extends BaseActivity<BindingWalletPersenter, BindingWalletModel>
        implements BindingWalletContract.View, View.OnClickListener {

    @Bind(R.id.tv_getcode)
    TextView tvGetcode;
    @Bind(R.id.phone_num)
    EditText phoneNum;
    @Bind(R.id.bt_submit)
    Button btSubmit;
    @Bind(R.id.ed_code)
    EditText ed_code;
    /** The get-code or submit tap whose request is sent again once a refused token is renewed. */
    private View lastClick;

    @Override
    public int getLayoutId() {
        return R.layout.wallet_bind;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        commonTitleBar.setMyCenterTitleStyle("绑定云钱包");
        WwyUtil.setButtonStyle1(btSubmit);
    }

    @Override
    public void showLoading(String title) {
        showProgressDialog(title);
    }

    @Override
    public void stopLoading() {
        hideProgressDialog();
    }

    @Override
    public void showErrorTip(String msg) {
        hideProgressDialog();
        // A "401" means the wallet token has expired. The header is cleared and a fresh token is
        // fetched; its callback sends the request that failed again.
        if ("401".equals(msg)) {
            AppApplication.setWalletHead(null, 0);
            tokeTimeout();
        } else {
            ToastUitl.showError(msg);
        }

    }

    @Override
    public void returnResult(WalletInfo bean) {
    }


    @Override
    public void returnVcode(String code) {
        // Runs a 60 000 ms countdown with a 1 000 ms tick on tvGetcode; the code value itself is
        // not used.
        CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(tvGetcode, 60 * 1000L, 1000L, this);
        countDownTimerUtils.start();
    }

    /**
     * Reached after the presenter's code check succeeds, and only then is the bind request sent.
     */
    @Override
    public void returnCheckcode(Object code) {
        binding();
    }

    /**
     * Returns true only when the phone is non-empty, passes IsTelephone and the code field is
     * non-empty. An empty field shows a toast. A phone that fails IsTelephone returns false with
     * no message here.
     */
    private boolean checkInfo() {
        boolean result = false;
        if (StringUtils.isEmpty(phoneNum.getText().toString())) {
            ToastUitl.showError("请输入您的手机号码！");
        } else if (BaseUtil.IsTelephone(phoneNum.getText().toString())) {
            if (StringUtils.isEmpty(ed_code.getText().toString())) {
                ToastUitl.showError("请输入验证码！");
            } else {
                result = true;
            }

        }
        return result;
    }

    @Override
    @OnClick({R.id.tv_getcode, R.id.bt_submit})
    public void onClick(View v) {
        // Recorded before the switch so that tokeTimeout can replay this exact tap after a 401.
        lastClick = v;
        switch (v.getId()) {
            case R.id.tv_getcode:
                if (StringUtils.isEmpty(phoneNum.getText().toString())) {
                    ToastUitl.showError("请输入您的手机号码！");
                } else if (BaseUtil.IsTelephone(phoneNum.getText().toString())) {
                    BaseUtil.doubleClick(tvGetcode);

                    JSONObject object = new JSONObject();
                    try {
                        object.put("channelcode", BaseUtil.WalletCode);
                        object.put("phone", phoneNum.getText().toString());
                        // The same busitype "2" goes into both the get-code and the check-code
                        // bodies. In each body the sign is added last, because it is computed from
                        // the fields already put.
                        object.put("busitype", "2");
                        object.put("sign", SignUtil.createSign(object));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mPresenter.getVcodeRequest(object.toString());
                }

                break;
            case R.id.bt_submit:
                if (checkInfo()) {
                    JSONObject object = new JSONObject();
                    try {
                        object.put("channelcode", BaseUtil.WalletCode);
                        object.put("phone", phoneNum.getText().toString());
                        object.put("busitype", "2");
                        object.put("code", ed_code.getText().toString());
                        object.put("sign", SignUtil.createSign(object));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mPresenter.checkVcodeRequest(object.toString());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows a progress dialog and fills an OpenWallbean with the channel code, phone and user
     * name. The bean is signed from its own Gson JSON, taken before the sign is set, and then
     * serialized again with the sign as the request body. A JSONException is only printed, so the
     * request still goes out. The dialog is closed by onCompleted on success or by showErrorTip on
     * failure.
     */
    private void binding() {
        showLoading("正在绑定...");
        OpenWallbean openWallbean = new OpenWallbean();
        openWallbean.setChannelcode(BaseUtil.WalletCode);
        openWallbean.setPhone(phoneNum.getText().toString());
        openWallbean.setUsername(AppApplication.getUserItem().getUsername());
        try {
            JSONObject map = new JSONObject(new Gson().toJson(openWallbean));
            openWallbean.setSign(SignUtil.createSign(map));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Api.getWallDefault(7)
                .bindingWallet(new Gson().toJson(openWallbean))
                .compose(RxHelper.<WalletInfo>handleResult())
                .subscribe(new RxSubscriber<WalletInfo>(mContext,false) {
                    @Override
                    public void onCompleted() {
                        stopLoading();
                    }

                    @Override
                    protected void _onNext(WalletInfo bean) {
                        // A null result leaves the user on this screen with no message.
                        if (bean != null) {
                            ToastUitl.showShort("恭喜，绑定成功");
                            AppApplication.setWalletItem(bean);
                            Intent intent = new Intent(BindingActivity.this, WalletActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }


                    @Override
                    protected void _onError(String message) {
                        // Routed through showErrorTip so that a 401 triggers the token renewal and
                        // a replay of the last tap. Since that tap was submit, the code is checked
                        // again before binding.
                        showErrorTip(message);
                    }
                });
    }

    /**
     * Gets a new wallet token, stores it as "<token_type> <access_token>" with its expiry, then
     * sends the request of the last tap again.
     */
    private void tokeTimeout(){
        Api.getWallDefault(7)
                .getToken(BaseUtil.getWalletSDKName(),BaseUtil.WalletSDKPwd,"password","wallet","secret")
                .compose(RxHelper.<WallTokenbean>handleResult())
                .subscribe(new RxSubscriber<WallTokenbean>(mContext,false) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    protected void _onNext(WallTokenbean bean) {
                        // expires_in must parse as an int; otherwise parseInt throws here.
                        int t = Integer.parseInt(bean.getExpires_in());
                        AppApplication.setWalletHead(bean.getToken_type()+" "+bean.getAccess_token(),t);
                        // lastClick is set by each onClick call, and every request starts from
                        // onClick, so it is non-null whenever a request could have failed.
                        onClick(lastClick);
                    }


                    @Override
                    protected void _onError(String message) {

                    }
                });
    }
}
