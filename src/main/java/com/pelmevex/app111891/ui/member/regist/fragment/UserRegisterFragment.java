/*
 * Collects a nickname and password, asks the presenter to register them, and on success logs in
 * with the same credentials, stores the returned user and opens OrganizingDataActivity. A submit
 * click calls getUserMessage, which fills user and password and builds the request string. The
 * presenter then calls back returnRegisterData, which reuses those two fields for the login
 * request. The results string read in onAttach decides which login payload is built, and the
 * ysxy_txt view opens AgreementActivity.
 */
package com.pelmevex.app111891.ui.member.regist.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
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
import com.pelmevex.app111891.ui.nim.NimBean;
import com.pelmevex.app111891.ui.nim.NimUtil;
import com.pelmevex.app111891.utils.WwyUtil;
import com.pelmevex.common.baserx.RxHelper;
import com.pelmevex.common.baserx.RxSubscriber;
import com.pelmevex.common.commonutils.ToastUitl;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 用户注册
 */
public class UserRegisterFragment extends BaseFragment<RegisterPresenter, RegisterModel> implements RegisterContract.View {

    @Bind(R.id.ed_nickname)
    EditText ed_nickname;
    @Bind(R.id.ed_password)
    EditText ed_password;
    @Bind(R.id.bt_submit)
    Button bt_submit;
    @Bind(R.id.ysxy_txt)
    TextView ysxy_txt;
    /**
     * Set by getUserMessage and read later by returnRegisterData, so these hold the credentials of
     * the last submitted request.
     */
    private String user;
    private String password;
    private String registerData;
    /**
     * Taken from the hosting RegisterMainActivity in onAttach; when non-empty it switches the
     * login payload to setQQBindingData.
     */
    private String results;

    @Override
    protected int getLayoutResource() {
        return R.layout.fra_user_register;
    }

    @Override
    public void initPresenter() {
        // Must run before any click reaches the presenter, since lodeRegisterDataRequest uses the
        // view and model given here.
        mPresenter.setVM(this,mModel);
    }

    @Override
    protected void initView() {
        WwyUtil.setButtonStyle1(bt_submit);
        // throttleFirst lets the first click through and drops any others within the next second,
        // so a double tap sends one request.
        RxView.clicks(bt_submit).throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Only the nickname length is checked: 15 characters pass, while 16 show
                        // the toast and send nothing.
                        if (ed_nickname.getText().length() > 15){
                            ToastUitl.showShort("您的用户名超过15个字符，请输入一个较短的用户名");
                        }else {
                            mPresenter.lodeRegisterDataRequest(getUserMessage());
                        }
                    }
                });
    }

    @Override
    public void returnRegisterData(RegisterBean registerBean) {
        String data;
        // A non-empty results value is passed into the login payload; otherwise the plain login
        // payload is built with the value 1.
        if (!TextUtils.isEmpty(results)){
            data = WwyUtil.setQQBindingData(user, password, null, null, results);
        }else {
            data = WwyUtil.setLoginData(user,password,1,null,null);
        }
        mRxManager.add(Api.getDefault(2).getLoginDetail(data)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<UserItem>(getActivity(), false) {
                    @Override
                    public void onStart() {
                        showProgressDialog("登录中...");
                    }

                    @Override
                    protected void _onNext(UserItem userItem) {
                        // The messaging account is registered with the server uid and the
                        // nickname, and its login follows only from the success callback; this
                        // registration runs asynchronously and the steps below do not wait for it.
                        NimBean bean = new NimBean();
                        bean.setData(userItem.getUid(), user);
                        NimUtil.register(bean, new NimUtil.ContactHttpCallback<Void>() {
                            @Override
                            public void onSuccess(Void param) {
                                NimUtil.login(bean);
                            }
                            @Override
                            public void onFailed(int code, String errorMsg) {

                            }
                        });
                        // The user is stored before the next screen opens; the skip flag passed on
                        // is true only when the host is a RegisterMainActivity whose isSkip
                        // returns true.
                        AppApplication.setUserItemWithDB(userItem);
                        OrganizingDataActivity.startAction(getActivity(), userItem, (getActivity() instanceof RegisterMainActivity)&& ((RegisterMainActivity) getActivity()).isSkip());
                        if (getActivity() instanceof RegisterMainActivity) {
                            // A result code of 1 is set only when the host RegisterMainActivity
                            // reports a request code other than -1.
                            if (((RegisterMainActivity) getActivity()).getRequestCode() != -1) {
                                getActivity().setResult(1);
                            }
                        }
                        // Finishing the host ends the registration flow once
                        // OrganizingDataActivity has been started.
                        getActivity().finish();
                        hideProgressDialog();
                    }

                    @Override
                    protected void _onError(String message) {
                        hideProgressDialog();
                    }
                }));

    }

    @Override
    public void setCountDown() {

    }

    @Override
    public String getUserMessage() {
        user = ed_nickname.getText().toString();
        password = ed_password.getText().toString();
        // The request string is built from the current field text with the fixed type "u", and the
        // text is cached in user and password for the later login.
        registerData = WwyUtil.setRegisterData(user, password, "u", null, null);
        return registerData;
    }
    @Override
    public String setCodeRequestData() {
        return null;
    }
    @Override
    public void showLoading(String message) {
        showProgressDialog(message);
    }

    @Override
    public void stopLoading() {
        hideProgressDialog();
    }

    @Override
    public void showErrorTip(String msg) {
        hideProgressDialog();
    }

    @OnClick(R.id.ysxy_txt)
    public void ysxy_txt(){
        startActivity(new Intent(getActivity(),AgreementActivity.class));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a RegisterMainActivity, or this cast throws ClassCastException; results
        // is read once here, before the fragment's view is created.
        results = ((RegisterMainActivity)context).getResults();
    }
}
