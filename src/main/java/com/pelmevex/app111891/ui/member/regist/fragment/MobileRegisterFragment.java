/*
 * Registers by phone and then logs the new account straight in. A throttled submit click builds
 * the request from the form and hands it to the presenter. When `returnRegisterData` is called, it
 * reuses the cached user, phone and code to log in, or to submit binding data if the host passed
 * results. It then stores the returned user and opens `OrganizingDataActivity`. Tapping get-code
 * sends the phone number and, on success, starts a 60-second countdown on that text view.
 */
package com.pelmevex.app111891.ui.member.regist.fragment;

import android.content.Context;
import android.content.Intent;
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
import com.pelmevex.app111891.base.BaseFragment;
import com.pelmevex.app111891.bean.RegisterBean;
import com.pelmevex.app111891.greendao.Entity.UserItem;
import com.pelmevex.app111891.ui.member.activity.AgreementActivity;
import com.pelmevex.app111891.ui.member.activity.OrganizingDataActivity;
import com.pelmevex.app111891.ui.member.regist.activity.RegisterMainActivity;
import com.pelmevex.app111891.ui.member.regist.contract.RegisterContract;
import com.pelmevex.app111891.ui.member.regist.model.RegisterModel;
import com.pelmevex.app111891.ui.member.regist.presenter.RegisterPresenter;
import com.pelmevex.app111891.utils.CountDownTimerUtils;
import com.pelmevex.app111891.utils.WwyUtil;
import com.pelmevex.common.baserx.RxHelper;
import com.pelmevex.common.baserx.RxSubscriber;
import com.pelmevex.common.commonutils.ToastUitl;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MobileRegisterFragment extends BaseFragment<RegisterPresenter, RegisterModel> implements RegisterContract.View {
    @Bind(R.id.bt_submit)
    Button bt_submit;
    @Bind(R.id.tv_getcode)
    TextView tv_getcode;
    @Bind(R.id.ed_nickname)
    EditText ed_nickname;
    @Bind(R.id.ed_phone)
    EditText ed_phone;
    @Bind(R.id.ed_code)
    EditText ed_code;
    @Bind(R.id.ysxy_txt)
    TextView ysxy_txt;
    @Bind(R.id.ed_password)
    EditText ed_password;

    /**
     * Set once in `onAttach` from the host activity; when non-empty, the post-registration login
     * submits binding data instead.
     */
    private String results;
    /**
     * Cached by `getUserMessage`, with phone also set by `setCodeRequestData`, so
     * `returnRegisterData` can reuse them.
     */
    private String user;
    private String phone;
    private String code;

    @Override
    protected int getLayoutResource() {
        return R.layout.fra_mobile_register;
    }

    @Override
    public void initPresenter() {
        // The view and model must be handed to the presenter before any request uses them.
        this.mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        ed_password.setHint("请输入密码(选填)");
        //设置按钮的样式
        WwyUtil.setButtonStyle1(bt_submit);
        //点击时间间隔
        RxView.clicks(bt_submit).throttleFirst(1, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Only nickname length is checked here: 16 or more characters shows a toast and
                // sends nothing, while 15 or fewer registers.
                if (ed_nickname.getText().length() > 15) {
                    ToastUitl.showShort("您的用户名超过15个字符，请输入一个较短的用户名");
                } else {
                    mPresenter.lodeRegisterDataRequest(getUserMessage());
                }
            }
        });

    }

    @Override
    public void returnRegisterData(RegisterBean registerBean) {
        /**
         * 获取注册的传递值 如果有传值,则是绑定框，若有没传值，则是直接登录
         */
        String loginData;
        // results comes from the host activity in onAttach. user, phone and code are cached by
        // getUserMessage, so they are the ones the registration sent.
        if (!TextUtils.isEmpty(results)) {
            //绑定信息提交
            loginData = WwyUtil.setQQBindingData(user, null, phone, code, results);
        } else {
            //登录信息提交
            loginData = WwyUtil.setLoginData(user, null, 2, phone, code);
        }
        //自动登录
        mRxManager.add(Api.getDefault(2).getLoginDetail(loginData).compose(RxHelper.<UserItem>handleResult()).subscribe(new RxSubscriber<UserItem>(getActivity(), false) {
            // Runs when the subscription starts, before the login request goes out, so the dialog
            // shows first.
            @Override
            public void onStart() {
                showProgressDialog("登录中...");
            }
            @Override
            protected void _onNext(UserItem userItem) {
                //保存个人信息
                AppApplication.setUserItemWithDB(userItem);

                // Passes true only when the host is `RegisterMainActivity` and its intent carried
                // ISSKIP true; any other host passes false.
                OrganizingDataActivity.startAction(getActivity(), userItem, getActivity() instanceof RegisterMainActivity && ((RegisterMainActivity) getActivity()).isSkip());
                // Finishing the host after starting the next screen means back does not return to
                // registration; the dialog is hidden after that.
                getActivity().finish();
                hideProgressDialog();
            }
            @Override
            protected void _onError(String message) {
                // On failure only the dialog is hidden; no message is shown and the user stays on
                // this screen.
                hideProgressDialog();
            }
        }));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Requires a `RegisterMainActivity` host; any other context throws `ClassCastException`
        // here on attach.
        results = ((RegisterMainActivity) context).getResults();
    }

    /**
     * Builds the registration request with type "m" and caches user, phone and code for the
     * auto-login that follows.
     */
    @Override
    public String getUserMessage() {
        // Overwritten on every submit, so the auto-login uses exactly the values that were
        // registered.
        phone = ed_phone.getText().toString();
        user = ed_nickname.getText().toString();
        code = ed_code.getText().toString();
        // The password may be empty, since its hint marks it optional. It is not cached, and the
        // auto-login passes null in its place.
        return WwyUtil.setRegisterData(user, ed_password.getText().toString(), "m", phone, code);
    }

    @Override
    public void setCountDown() {
        // 60000 ms in total with 1000 ms ticks gives a 60-second countdown on `tv_getcode`; each
        // successful code request starts a new timer.
        CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(tv_getcode, 60000, 1000, getActivity());
        countDownTimerUtils.start();
    }

    @Override
    public String setCodeRequestData() {
        // Also updates the cached phone, which the next submit overwrites again from the field.
        phone = ed_phone.getText().toString();
        return WwyUtil.setCodeData(phone, "verifycode");
    }

    @OnClick({R.id.tv_getcode, R.id.ysxy_txt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_getcode:
                mPresenter.lodeCodeDataRequest(setCodeRequestData());
                break;
            case R.id.ysxy_txt:
                startActivity(new Intent(getActivity(), AgreementActivity.class));
                break;
        }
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
        // Errors only hide the dialog; `msg` is not shown.
        hideProgressDialog();
    }
}
