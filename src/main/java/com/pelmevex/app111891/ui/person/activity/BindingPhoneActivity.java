/*
 * Runs the phone-binding flow in two modes chosen by the CHANGE_PHONE intent extra: binding a new
 * number, or checking the current number before changing it. Both buttons go through sendRequest,
 * which packs the action, mobile and codes into one JSON string for the presenter. The reply
 * arrives in getCodeWithBindingCall, which reads mCurrentAction to know which step succeeded. A
 * successful check in change mode reopens this screen in bind mode with the verified code, while a
 * successful bind saves the number to the stored user and closes. After each code is sent, a
 * 60-second countdown disables the get-code button.
 */
package com.pelmevex.app111891.ui.person.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.app.AppApplication;
import com.pelmevex.app111891.base.BaseActivity;
import com.pelmevex.app111891.ui.person.contract.BindingPhoneContract;
import com.pelmevex.app111891.ui.person.model.BindingPhoneModel;
import com.pelmevex.app111891.ui.person.presenter.BindingPhonePresenter;
import com.pelmevex.app111891.utils.BaseUtil;
import com.pelmevex.common.basebean.BaseRespose;
import com.pelmevex.common.commonutils.ToastUitl;
import com.google.gson.JsonObject;

import java.util.Date;

public class BindingPhoneActivity extends BaseActivity<BindingPhonePresenter, BindingPhoneModel>
        implements BindingPhoneContract.View {
    @Bind(R.id.edt_phone)
    EditText edtPhone;
    @Bind(R.id.txt_code)
    TextView txtCode;
    @Bind(R.id.edt_code)
    EditText edtCode;
    @Bind(R.id.txt_next)
    TextView txtNext;
    private String mCurrentPhone;
    private String mCode;
    /**
     * Last action sent; getCodeWithBindingCall compares it with the constants below to tell a code
     * send from a bind or check, so it is set before every sendRequest.
     */
    private String mCurrentAction = BINDING;

    /**
     * Action values sent to the server: the two send actions request a code, BINDING binds the
     * number, and CHANGE_BINDING checks the current number's code in change mode.
     */
    private final static String GETCODE = "bind_send";
    private final static String CHANGE_GETCODE = "unbind_send";
    private final static String BINDING = "bind";
    private final static String CHANGE_BINDING = "unbind_check";
    private boolean CHANGE_PHONE = false;
    private MineCountDownTimer mCountDownTimer;
    //===========更换手机号的时候======
    private String oldCode;
    private String oldphone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_binding_phone;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        //是否是更换手机号
        CHANGE_PHONE = getIntent().getBooleanExtra("CHANGE_PHONE", false);
        mCurrentPhone = getIntent().getStringExtra("phone");
        //=========更换手机用到的字段=====
        oldCode = getIntent().getStringExtra("code");
        oldphone = getIntent().getStringExtra("oldphone");
        commonTitleBar.setTitle(CHANGE_PHONE ? "更换手机号" : "绑定手机号");
        BaseUtil.drawSubjectButton(txtNext);
        txtCode.setTextColor(BaseUtil.getEndColor_int());
        txtNext.setText(CHANGE_PHONE ? "下一步" : "绑定手机号");
        // In change mode the current number is fixed and shown masked, for example 13812345678
        // becomes 138****5678, which needs at least 11 characters. Making the field non-clickable
        // is what tells onClick to keep mCurrentPhone rather than read the masked text.
        if (CHANGE_PHONE && !TextUtils.isEmpty(mCurrentPhone)) {
            edtPhone.setFocusable(false);
            edtPhone.setClickable(false);
            edtPhone.setFocusableInTouchMode(false);
            edtPhone.setText(mCurrentPhone.substring(0, 3) + "****" + mCurrentPhone.substring(7, 11));
        }
    }

    /**
     * The timer is created on first use and reused afterwards; it counts 60000 ms in 1000 ms steps
     * and disables txtCode while running.
     */
    void startCountDownTimer() {
        if (mCountDownTimer == null) {
            mCountDownTimer = new MineCountDownTimer(60000, 1000, txtCode);
        }
        mCountDownTimer.start();
    }

    @OnClick({R.id.txt_code, R.id.txt_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_code:
                // The typed number is taken only while the field is editable, so the masked text
                // in change mode never replaces the real number.
                if (!TextUtils.equals(mCurrentPhone, edtPhone.getText().toString()) && edtPhone.isClickable()) {
                    mCurrentPhone = edtPhone.getText().toString();
                }
                if (!BaseUtil.checkPhoneNum(mCurrentPhone)) {
                    ToastUitl.showShort("请输入正确的手机号哦~");
                    return;
                }
                // Clears any earlier code and focuses the code field so the user can type the new
                // one.
                edtCode.setText("");
                edtCode.requestFocus();
                // The action is recorded before sending because the response handler decides what
                // succeeded from it.
                mCurrentAction = CHANGE_PHONE ? CHANGE_GETCODE : GETCODE;
                sendRequest(mCurrentAction, mCurrentPhone, null, null);
                break;
            case R.id.txt_next:
                // Next only checks that a code was entered; the number used is the one last taken
                // from the field or from the intent.
                mCode = edtCode.getText().toString();
                if (!TextUtils.equals(mCurrentPhone, edtPhone.getText().toString()) && edtPhone.isClickable()) {
                    mCurrentPhone = edtPhone.getText().toString();
                }
                if (TextUtils.isEmpty(mCode)) {
                    ToastUitl.showShort("验证码不能为空哦~");
                    return;
                }
                mCurrentAction = CHANGE_PHONE ? CHANGE_BINDING : BINDING;
                sendRequest(mCurrentAction, mCurrentPhone, oldCode, mCode);
                break;

        }
    }

    /**
     * 发起请求,获取验证码或者绑定手机号
     *
     * @param action
     */
    void sendRequest(String action, String mobile, String old_verifycode, String verifycode) {
        // A null argument, as for the two codes in a get-code request, is written by Gson as JSON
        // null.
        JsonObject mJsonObject = new JsonObject();
        mJsonObject.addProperty("send_key", "mocuz_app_mobile_send");
        mJsonObject.addProperty("action", action);
        mJsonObject.addProperty("mobile", mobile);
        mJsonObject.addProperty("old_verifycode", old_verifycode);
        mJsonObject.addProperty("verifycode", verifycode);
        mPresenter.getCodeWithBinding(mJsonObject.toString());
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
        ToastUitl.showShort(msg);
    }

    @Override
    public void getCodeWithBindingCall(BaseRespose bean) {
        // Only errcode "0" is handled; any other reply leaves the screen as it is.
        if ("0".equals(bean.errcode)) {
            // A successful check in change mode starts this screen again without the CHANGE_PHONE
            // extra, so it opens in bind mode carrying the verified code and the old phone.
            if (CHANGE_PHONE && mCurrentAction.equals(CHANGE_BINDING)) {
                Intent mIntent = new Intent(this, BindingPhoneActivity.class);
                mIntent.putExtra("code", mCode);
                mIntent.putExtra("oldphone", mCurrentPhone);
                startActivity(mIntent);
                finish();
            } else {
                // For example, in bind mode a successful GETCODE shows the code-sent toast and
                // starts the countdown, while a successful BINDING shows the bound toast.
                ToastUitl.showShort(mCurrentAction.equals(CHANGE_PHONE ? CHANGE_GETCODE : GETCODE) ? "验证码发送成功" : "绑定成功");
                if (mCurrentAction.equals(CHANGE_PHONE ? CHANGE_GETCODE : GETCODE)) {
                    startCountDownTimer();
                } else {
                    // Stores the new number and the current local time on the shared user and
                    // persists it before closing.
                    AppApplication.userItem.setMobile(mCurrentPhone);
                    AppApplication.userItem.setDateline(new Date().toLocaleString());
                    AppApplication.setUserItemWithDB(AppApplication.userItem);
                    finish();
                }

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from reaching txtCode after the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    /**
     * 计时器
     */
    class MineCountDownTimer extends CountDownTimer {
        private View view;

        public MineCountDownTimer(long millisInFuture, long countDownInterval, View view) {
            super(millisInFuture, countDownInterval);
            this.view = view;
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public void onTick(long millisUntilFinished) {
            if (view != null) {
                view.setEnabled(false);
            }
            if (txtCode != null)
                txtCode.setText("重新获取(" + millisUntilFinished / 1000 + ")");
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public void onFinish() {
            if (view != null) {
                view.setEnabled(true);
            }
            if (txtCode != null)
                txtCode.setText("获取验证码");
        }
    }
}
