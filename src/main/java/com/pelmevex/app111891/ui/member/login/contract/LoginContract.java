/*
 * Defines the login screen's three roles: the View builds request strings, receives the logged-in
 * UserItem and starts a countdown, the Model turns a params string into Observables for login and
 * verification codes, and the Presenter accepts the same params strings for both requests.
 */
package com.pelmevex.app111891.ui.member.login.contract;

import com.pelmevex.app111891.bean.VerificationCode;
import com.pelmevex.app111891.greendao.Entity.UserItem;
import com.pelmevex.common.base.BaseModel;
import com.pelmevex.common.base.BasePresenter;
import com.pelmevex.common.base.BaseView;

import rx.Observable;

/**
 * 描述：登录-契约
 */

public interface LoginContract {
    interface View extends BaseView{
        //设置请求数据
        void returnLoginData(UserItem userItem);//返回数据
        String setLoginRequestData();
        String setCodeRequestData();
        void setCountDown();//设置倒计时
    }

    interface Model extends BaseModel{
        //登录
        Observable<UserItem> getLoginData(String params);
        Observable<VerificationCode> getCodeData(String params);
    }

    /**
     * Presenter is tied to exactly one View and one Model through BasePresenter's type parameters,
     * so a View implementation works with any Presenter subclass of this contract.
     */
    abstract class Presenter extends BasePresenter<View,Model> {
        //登录
        public abstract void lodeLoginDataRequest(String params);
        public abstract void lodeCodeDataRequest(String params);
    }

}
