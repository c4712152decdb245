/*
 * Changes the phone number tied to the user's wallet in two stages that share one screen, toggled
 * by isNext. In the first stage a verification code is sent to the stored wallet phone, which is
 * shown masked, and the code is checked. A successful check lands in returnCheckcode, which calls
 * Next to clear the form for the new number. In the second stage the code goes to the typed new
 * number, and a successful check calls submit, which sends the old and new numbers and stores the
 * returned wallet. Code and phone-change requests are JSON bodies with a sign field, and an error
 * of "401" renews the wallet token and replays the last tap.
 */
package com.pelmevex.app111891.ui.wallet.activity;

import android.content.DialogInterface;
import android.text.TextUtils;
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

/**
 * @描述: 重置钱包手机号
 */
public class EdPhoneActivity extends BaseActivity<OpenWalletPersenter, OpenWalletModel> implements OpenWalletContract.View, View.OnClickListener {

    @Bind(R.id.bt_submit)
    Button bt_submit;

    @Bind(R.id.phone_num)
    EditText phoneNum;

    @Bind(R.id.phone_text)
    TextView phone_text;

    @Bind(R.id.tv_getcode)
    TextView tvGetcode;
    @Bind(R.id.ed_code)
    EditText ed_code;
    /** The get-code or submit tap whose request is sent again once a refused token is renewed. */
    private View lastClick;

    /**
     * Created by returnVcode each time a code is sent; Next cancels it when switching stages.
     */
    private CountDownTimerUtils countDownTimerUtils;
    /**
     * False while verifying the current phone, and true after Next while entering and verifying
     * the new one. It picks which number receives and is checked against the code, and what
     * returnCheckcode does next.
     */
    private boolean isNext = false;

    @Override

    public int getLayoutId() {
        return R.layout.wallet_ed_phone;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        commonTitleBar.setMyCenterTitleStyle("重置手机");
        WwyUtil.setButtonStyle1(bt_submit);

        // Masks the stored phone as its first three and last four characters around four
        // asterisks, so "abcdefghijk" becomes "abc****hijk"; the phone needs at least 11
        // characters. The field is disabled in the first stage, where requests use the stored
        // number rather than this text.
        phoneNum.setText(AppApplication.getWalletItem().getPhone().substring(0, 3) + "****" + AppApplication.getWalletItem().getPhone().substring(7, 11));
        phoneNum.setEnabled(false);
    }


    /**
     * Runs only after the new number's code has passed checkVcodeRequest. On success the returned
     * WalletInfo replaces the app's stored wallet, so getPhone afterwards gives the new number,
     * and the dialog's button dismisses it and finishes the activity.
     */
    private void submit() {
        JSONObject map = new JSONObject();
        try {

            map.put("channelcode", BaseUtil.WalletCode);
            map.put("oldphone", AppApplication.getWalletItem().getPhone());
            map.put("newphone", phoneNum.getText().toString());
            map.put("username", AppApplication.getUserItem().getUsername());
            // The sign is computed from the fields already put, so it must be added last.
            map.put("sign", SignUtil.createSign(map));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Api.getWallDefault(7).modifyPayPhone(map.toString())
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<WalletInfo>(mContext, false) {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    protected void _onNext(WalletInfo bean) {
                        AppApplication.setWalletItem(bean);
                        ShowAleryDialog("提示", "手机号修改成功!", "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dismiss();
                                finish();
                            }
                        });
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    /**
     * Returns true only when both the phone field and the code field are non-empty; otherwise it
     * shows a toast for the first empty one.
     */
    private boolean checkInfo() {
        boolean isTrue = false;
        if (StringUtils.isEmpty(phoneNum.getText().toString())) {
            ToastUitl.showError("请输入手机号！");
        } else if (StringUtils.isEmpty(ed_code.getText().toString())) {
            ToastUitl.showError("请输入验证码！");
        } else {
            isTrue = true;
        }
        return isTrue;
    }

    @OnClick({R.id.tv_getcode, R.id.bt_submit})
    @Override
    public void onClick(View v) {
        lastClick = v;

        JSONObject object = new JSONObject();
        switch (v.getId()) {
            case R.id.tv_getcode:

                //检测手机号=================
                if (StringUtils.isEmpty(phoneNum.getText().toString())) {
                    ToastUitl.showError("请输入您的手机号码！");
                } else if (BaseUtil.IsTelephone(isNext ? phoneNum.getText().toString() : AppApplication.getWalletItem().getPhone())) {
                    if (isNext && TextUtils.equals(phoneNum.getText().toString(), AppApplication.getWalletItem().getPhone())) {
                        ToastUitl.showError("新旧手机号不能相同！");
                    } else {
                        BaseUtil.doubleClick(tvGetcode);
                        try {
                            object.put("channelcode", BaseUtil.WalletCode);
                            object.put("phone", isNext ? phoneNum.getText().toString() : AppApplication.getWalletItem().getPhone());
                            object.put("busitype", "5");
                            object.put("sign", SignUtil.createSign(object));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        mPresenter.getVcodeRequest(object.toString());
                    }
                }
                break;
            case R.id.bt_submit:
                if (checkInfo()) {
                    // The progress dialog is hidden in returnCheckcode on success or in
                    // showErrorTip on failure.
                    showProgressDialog("提交中...");

                    object = new JSONObject();
                    try {
                        object.put("channelcode", BaseUtil.WalletCode);
                        object.put("phone", isNext ? phoneNum.getText().toString() : AppApplication.getWalletItem().getPhone());
                        object.put("busitype", "5");
                        object.put("code", ed_code.getText().toString());
                        object.put("sign", SignUtil.createSign(object));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mPresenter.checkVcodeRequest(object.toString());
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

    @Override
    public void showErrorTip(String msg) {
        hideProgressDialog();
        // "401" is treated as an expired wallet token. The header is cleared and a new token is
        // fetched before the failed request is sent again. Any other error is shown.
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
    public void returnToken(WallTokenbean bean) {

    }

    @Override
    public void returnVcode(String msg) {
        // Starts a 60-second countdown, 60000 ms with 1000 ms ticks, on the get-code view once the
        // server reports the code was sent.
        countDownTimerUtils = new CountDownTimerUtils(tvGetcode, 60000, 1000, this);
        countDownTimerUtils.start();
    }

    /**
     * Switches the screen to the second stage: it relabels the field and button, clears both
     * inputs, stops the running countdown and unlocks the phone field for typing.
     */
    private void Next() {
        phone_text.setText("新手机号： ");
        phoneNum.setText("");
        bt_submit.setText("确认修改");
        isNext = true;
        ed_code.setText("");
        countDownTimerUtils.Cancel();
        phoneNum.setEnabled(true);
        phoneNum.requestFocus();
    }

    /**
     * Requests a new wallet token with the SDK credentials and stores it as "token_type
     * access_token" with its lifetime. It then calls onClick with lastClick, so the refused
     * get-code or submit request is built and sent again. expires_in must be a decimal string or
     * parseInt throws.
     */
    private void tokeTimeout() {
        Api.getWallDefault(7).getToken(BaseUtil.getWalletSDKName(), BaseUtil.WalletSDKPwd, "password", "wallet", "secret").
                compose(RxHelper.handleResult()).subscribe(new RxSubscriber<WallTokenbean>(mContext, false) {
            @Override
            protected void _onNext(WallTokenbean bean) {
                int expires_in = Integer.parseInt(bean.getExpires_in());
                AppApplication.setWalletHead(bean.getToken_type() + " " + bean.getAccess_token(), expires_in);
                onClick(lastClick);
            }

            @Override
            protected void _onError(String message) {
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    @Override
    public void returnCheckcode(Object code) {
        hideProgressDialog();

        // Reached after a code check succeeds: in the second stage the number change is submitted,
        // and in the first the form moves on to the new number.
        if (isNext) {
            submit();
        } else {
            Next();
        }
    }

}
