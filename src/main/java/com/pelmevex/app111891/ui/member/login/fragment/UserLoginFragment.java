/*
 * Username and password login screen using the shared LoginPresenter: initView applies the cached
 * boot settings to show or hide third-party icons and the register button, and a throttled tap on
 * login sends the typed credentials. On success returnLoginData opens the personal page or sets a
 * result code, then closes the host. When the server answers with the security-question message,
 * showErrorTip forwards the same credentials to the safety verification screen, so it depends on
 * user and password having been captured by the login request.
 */
package com.pelmevex.app111891.ui.member.login.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.api.ApiConstants;
import com.pelmevex.app111891.base.BaseFragment;
import com.pelmevex.app111891.bean.BootBean;
import com.pelmevex.app111891.greendao.Entity.UserItem;
import com.pelmevex.app111891.ui.bbs.activity.ThreadInfoActivity;
import com.pelmevex.app111891.ui.member.activity.SafetyVerifyActivity;
import com.pelmevex.app111891.ui.member.login.activity.LoginMainActivity;
import com.pelmevex.app111891.ui.member.login.contract.LoginContract;
import com.pelmevex.app111891.ui.member.login.model.LoginModel;
import com.pelmevex.app111891.ui.member.login.presenter.LoginPresenter;
import com.pelmevex.app111891.ui.member.regist.activity.RegisterMainActivity;
import com.pelmevex.app111891.ui.person.activity.PersonIndexActivity;
import com.pelmevex.app111891.utils.BaseUtil;
import com.pelmevex.app111891.utils.CacheConstants;
import com.pelmevex.app111891.utils.CacheServerResponse;
import com.pelmevex.app111891.utils.WwyUtil;
import com.bumptech.glide.request.FutureTarget;
import com.jakewharton.rxbinding.view.RxView;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 描述：用户登录
 */

public class UserLoginFragment extends BaseFragment<LoginPresenter,LoginModel> implements LoginContract.View{
    @Bind(R.id.bt_register)
    Button bt_register;
    @Bind(R.id.bt_login)
    Button bt_login;
    @Bind(R.id.iv_qq_login)
    ImageView iv_qq_login;
    @Bind(R.id.iv_wx_login)
    ImageView iv_wx_login;
    @Bind(R.id.ed_user)
    EditText ed_user;
    @Bind(R.id.ed_password)
    EditText ed_password;
    @Bind(R.id.layoutThird)
    RelativeLayout layoutThird;
    @Bind(R.id.viewMagin)
    View viewMagin;

    private Context context;
    /**
     * user and password are filled only by setLoginRequestData and stay null until the first login
     * tap; showErrorTip passes them on.
     */
    private String user;//用户名
    private String password;//密码
    private FutureTarget<File> future;

    @Override
    protected int getLayoutResource() {
        return  R.layout.fra_user_login;
    }

    @Override
    public void initPresenter() {
        // Binds presenter, this view and the model before the login stream in initView can call
        // mPresenter.
        mPresenter.setVM(this,mModel);
    }

    @Override
    protected void initView() {
        context = getActivity();//获取上下文
        WwyUtil.setButtonStyle1(bt_login);//设置登录风格一
        WwyUtil.setButtonStyle2(bt_register);//设置登录风格二
        //注册相关
        BootBean bootstartInfo = (BootBean) CacheServerResponse.readObject(getActivity(), CacheConstants.BOOTBEAN);//读取bootbean配置信息;
        String register_username = bootstartInfo.getSetting_Bean().getRegister_username();//用户名是否开启注册
        String register_phone = bootstartInfo.getSetting_Bean().getRegister_phone();//手机号是否开启注册
        String login_qq = bootstartInfo.getSetting_Bean().getLogin_qq();//qq开关
        String login_wechat = bootstartInfo.getSetting_Bean().getLogin_wechat();//微信开关
        //判断第三方登录
        if(login_qq.equals("1")&&!login_wechat.equals("1")){
            iv_wx_login.setVisibility(View.GONE);
            viewMagin.setVisibility(View.GONE);
        }else if(!login_qq.equals("1")&&login_wechat.equals("1")){
            iv_qq_login.setVisibility(View.GONE);
            viewMagin.setVisibility(View.GONE);
        }else if(!login_qq.equals("1")&&!login_wechat.equals("1")){
            layoutThird.setVisibility(View.GONE);
        }
        // The register button survives if either username or phone registration is on.
        if(!register_username.equals("1")&&!register_phone.equals("1")){
            bt_register.setVisibility(View.GONE);
        }
        //登录
        RxView.clicks(bt_login).throttleFirst(1, TimeUnit.SECONDS)
            .subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                mPresenter.lodeLoginDataRequest(setLoginRequestData());
            }
        });

    }


    @OnClick({R.id.bt_register})
    public void register(){
        // With a request code other than -1 the register screen starts for a result under that
        // same code, which it also receives as REQUEST_CODE; otherwise it starts plainly. ISSKIP
        // is false for any host other than LoginMainActivity.
        if((getActivity() instanceof LoginMainActivity) && (((LoginMainActivity)getActivity()).getRequst_code() != -1)){
            int requst_code = ((LoginMainActivity)getActivity()).getRequst_code();
            Intent mIntent = new Intent(getActivity(), RegisterMainActivity.class);
            mIntent.putExtra("ISSKIP", getActivity() instanceof LoginMainActivity && ((LoginMainActivity)getActivity()).isSkip());
            mIntent.putExtra("REQUEST_CODE", requst_code);
            getActivity().startActivityForResult(mIntent, requst_code);
        }else{
            getActivity().startActivity(new Intent(getActivity(), RegisterMainActivity.class).putExtra("ISSKIP",(getActivity() instanceof LoginMainActivity)&&((LoginMainActivity)getActivity()).isSkip()));
        }

    }

    @Override
    public void returnLoginData(UserItem userItem) {
        //是否首页点击，还是直接头像点击
        if((getActivity() instanceof LoginMainActivity)&&((LoginMainActivity)getActivity()).isSkip()){
            startActivitySingle(PersonIndexActivity.class);
        }else if((getActivity() instanceof LoginMainActivity) && (((LoginMainActivity)getActivity()).getRequst_code() != -1)){
            getActivity().setResult(1);
        }
        getActivity().finish();//登录成功
        getActivity().overridePendingTransition(R.anim.bottom_top,R.anim.bottom_out);
    }

    @Override
    public void setCountDown() {

    }

    @Override
    public String setLoginRequestData() {
        user = ed_user.getText().toString();
        password = ed_password.getText().toString();
        // Passes 1 with username and password, leaving the phone and code slots null.
        return WwyUtil.setLoginData(user ,password,1,null,null);
    }

    @Override
    public String setCodeRequestData() {
        // No code field exists on this form, so no code request string is built.
        return null;
    }



    @OnClick({R.id.iv_wx_login,R.id.iv_qq_login,R.id.bt_login})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_wx_login:
                BaseUtil.showProgress(getActivity(), "正在打开微信客户端...",true);
                // Shows progress, then posts THIRD_PARTY_LOGIN with WEIXIN on mRxManager for a
                // subscriber to act on.
                mRxManager.post("THIRD_PARTY_LOGIN", SHARE_MEDIA.WEIXIN);
                break;
            case R.id.iv_qq_login:
                // Opens the QQ web login in ThreadInfoActivity from the host activity with request
                // code 1111, so the host receives the result.
                Intent intent = new Intent(getActivity(), ThreadInfoActivity.class);
                intent.putExtra("url", ApiConstants.qqWebClient);
                intent.putExtra("title", "QQ登录");
                getActivity().startActivityForResult(intent, 1111);
                break;

        }
    }

    @Override
    public void showLoading(String title){
        showProgressDialog(title);
    }

    @Override
    public void stopLoading(){
        hideProgressDialog();
    }

    @Override
    public void showErrorTip(String msg) {
        // Only the exact security-question message leads to SafetyVerifyActivity with the
        // credentials of the last attempt; a host with a request code other than -1 also passes
        // that code on. Any other message just closes the dialog, with no toast.
        if ("请选择安全提问以及填写正确的答案".equals(msg)) {
        //前往安全认证页面
            if ((getActivity() instanceof LoginMainActivity) && (((LoginMainActivity) getActivity()).getRequst_code() != -1)) {
                SafetyVerifyActivity.startAction(getActivity(), user, password, null, getActivity() instanceof LoginMainActivity && ((LoginMainActivity) getActivity()).isSkip(), ((LoginMainActivity) getActivity()).getRequst_code());
            } else {
                //判断是否首页进入
                SafetyVerifyActivity.startAction(getActivity(),user,password,null,(getActivity() instanceof LoginMainActivity)&&((LoginMainActivity)getActivity()).isSkip());
            }
        }
        // Runs for every message, including the security-question case, so the spinner never stays
        // up after an error.
        hideProgressDialog();
    }



    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the BaseUtil.showProgress call in the WeChat branch, separate from the
        // fragment's own dialog.
        BaseUtil.dismissProgress();
    }
}
