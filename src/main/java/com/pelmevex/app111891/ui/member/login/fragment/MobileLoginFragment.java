/*
 * Phone-number login screen: the user enters a phone number and a code, taps get-code to request
 * one, and taps login to send both through the shared LoginPresenter. initView reads the cached
 * boot settings to decide which third-party icons and the register button are shown. On success
 * returnLoginData either opens the personal page or sets a result code, then closes the host
 * activity. Register, WeChat and QQ taps leave this screen for other activities or post an event,
 * and the progress shown for WeChat is dismissed in onStop.
 */
package com.pelmevex.app111891.ui.member.login.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.api.ApiConstants;
import com.pelmevex.app111891.base.BaseFragment;
import com.pelmevex.app111891.bean.BootBean;
import com.pelmevex.app111891.greendao.Entity.UserItem;
import com.pelmevex.app111891.ui.bbs.activity.ThreadInfoActivity;
import com.pelmevex.app111891.ui.member.login.activity.LoginMainActivity;
import com.pelmevex.app111891.ui.member.login.contract.LoginContract;
import com.pelmevex.app111891.ui.member.login.model.LoginModel;
import com.pelmevex.app111891.ui.member.login.presenter.LoginPresenter;
import com.pelmevex.app111891.ui.member.regist.activity.RegisterMainActivity;
import com.pelmevex.app111891.ui.person.activity.PersonIndexActivity;
import com.pelmevex.app111891.utils.BaseUtil;
import com.pelmevex.app111891.utils.CacheConstants;
import com.pelmevex.app111891.utils.CacheServerResponse;
import com.pelmevex.app111891.utils.CountDownTimerUtils;
import com.pelmevex.app111891.utils.WwyUtil;
import com.pelmevex.common.commonutils.ToastUitl;
import com.jakewharton.rxbinding.view.RxView;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 描述：手机登录
 */

public class MobileLoginFragment extends BaseFragment<LoginPresenter,LoginModel> implements LoginContract.View{
    @Bind(R.id.bt_register)
    Button bt_register;
    @Bind(R.id.bt_login)
    Button bt_login;
    @Bind(R.id.tv_getcode)
    TextView tv_getcode;
    @Bind(R.id.iv_qq_login)
    ImageView iv_qq_login;
    @Bind(R.id.iv_wx_login)
    ImageView iv_wx_login;
    @Bind(R.id.ed_code)
    EditText ed_code;
    @Bind(R.id.ed_phone)
    EditText ed_phone;
    @Bind(R.id.layoutThird)
    RelativeLayout layoutThird;
    @Bind(R.id.viewMagin)
    View viewMagin;

    private Context context;
    /**
     * Holds the number from the last setCodeRequestData call.
     */
    private String phone;//电话号码

    @Override
    protected int getLayoutResource() {
        return  R.layout.fra_mobile_login;
    }

    @Override
    public void initPresenter() {
        // Links presenter, this view and the model before any request is made; the throttled login
        // stream set up in initView calls mPresenter.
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
        // Register is hidden only when both username and phone registration are off; either one on
        // keeps it.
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
    public String setLoginRequestData() {
        String phoneStr = ed_phone.getText().toString();
        String codeStr = ed_code.getText().toString();
        // Passes 2 with phone and code where the username form passes 1 with username and
        // password; the unused pair is null.
        return WwyUtil.setLoginData(null ,null,2,phoneStr,codeStr);
    }

    @Override
    public void setCountDown() {
        // Counts down 60 000 ms in 1000 ms steps on tv_getcode, so 60 ticks before it finishes.
        CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(tv_getcode,60 * 1000,1000,getActivity());
        countDownTimerUtils.start();
    }

    @Override
    public String setCodeRequestData() {
        // Stores the typed number in phone as a side effect, then builds the code request with the
        // "verify_login" action.
        phone = ed_phone.getText().toString();
        return WwyUtil.setCodeData(phone,"verify_login");
    }



    @OnClick({R.id.tv_getcode,R.id.bt_register,R.id.iv_wx_login,R.id.iv_qq_login})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tv_getcode:
                // The code request string is built at tap time from whatever is in the phone
                // field.
                mPresenter.lodeCodeDataRequest(setCodeRequestData());
                break;
            case R.id.bt_register:
                //是否首页点击，还是直接头像点击
                if((getActivity() instanceof LoginMainActivity) && (((LoginMainActivity)getActivity()).getRequst_code() != -1)){
                    int requst_code = ((LoginMainActivity)getActivity()).getRequst_code();
                    Intent mIntent = new Intent(getActivity(), RegisterMainActivity.class);
                    mIntent.putExtra("ISSKIP", getActivity() instanceof LoginMainActivity && ((LoginMainActivity)getActivity()).isSkip());
                    mIntent.putExtra("REQUEST_CODE", requst_code);
                    getActivity().startActivityForResult(mIntent, requst_code);
                }else{
                    getActivity().startActivity(new Intent(getActivity(), RegisterMainActivity.class).putExtra("ISSKIP",(getActivity() instanceof LoginMainActivity)&&((LoginMainActivity)getActivity()).isSkip()));
                }
                break;
            case R.id.iv_wx_login:
                // Shows progress, then posts a THIRD_PARTY_LOGIN event carrying WEIXIN on
                // mRxManager for a subscriber to handle.
                BaseUtil.showProgress(getActivity(), "正在打开微信客户端...",true);
                mRxManager.post("THIRD_PARTY_LOGIN", SHARE_MEDIA.WEIXIN);
                break;
            case R.id.iv_qq_login:
                // QQ login opens the QQ web page in ThreadInfoActivity, started from the host
                // activity with request code 1111, so the result returns to the host.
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
        // Closes the dialog before the toast so a failed request does not leave the spinner up.
        hideProgressDialog();
        ToastUitl.showShort(msg);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the BaseUtil.showProgress call in the WeChat branch, since that progress is
        // separate from the fragment's own dialog.
        BaseUtil.dismissProgress();
    }
}
