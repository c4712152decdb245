/*
 * MVP contract for the personal home page with three requests: index data, a token and wallet
 * info. Each Presenter method maps to a Model method returning an Observable of PersonIndexBean,
 * WallTokenbean or WalletInfo, and to a View return callback that takes the same bean.
 */
package com.pelmevex.app111891.ui.person.contract;

import com.pelmevex.app111891.bean.WalletInfo;
import com.pelmevex.app111891.ui.person.bean.PersonIndexBean;
import com.pelmevex.app111891.ui.wallet.bean.WallTokenbean;
import com.pelmevex.common.base.BaseModel;
import com.pelmevex.common.base.BasePresenter;
import com.pelmevex.common.base.BaseView;

import rx.Observable;

/**
 * 个人首页
 */

public interface PersonIndexContract {
    interface Model extends BaseModel {
        Observable<PersonIndexBean> getPersonIndexModel(String s);
        Observable<WallTokenbean> getToken(String s);
        Observable<WalletInfo> getWalletinfo(String s);
    }

    interface View extends BaseView {
        void returnPersonIndexView(PersonIndexBean bean);
        void returnToken(WallTokenbean bean);
        void returnWalletinfo(WalletInfo bean);
    }

    abstract static class Presenter extends BasePresenter<View, Model> {
        public abstract void RequestPersonIndexPresenter(String s);
        public abstract void getTokenRequest(String s);
        public abstract void RequestWalletPresenter(String s);
    }

}
