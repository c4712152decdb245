/*
 * Declares the same view, model and presenter roles as the binding contract, plus a token step.
 * The model exposes four Observables, each taking one String params. The presenter has one request
 * method per Observable and delivers each result to the View callback of matching name.
 */
package com.pelmevex.app111891.ui.wallet.contract;

import com.pelmevex.app111891.bean.WalletInfo;
import com.pelmevex.app111891.ui.wallet.bean.WallTokenbean;
import com.pelmevex.common.base.BaseModel;
import com.pelmevex.common.base.BasePresenter;
import com.pelmevex.common.base.BaseView;

import rx.Observable;

public interface OpenWalletContract {

    // 对于经常使用的关于UI的方法可以定义到BaseView中
    interface View extends BaseView {
        void returnResult(WalletInfo info);
        /**
         * Receives the WallTokenbean from getToken; getVcode emits the same bean type but reports
         * through returnVcode instead.
         */
        void returnToken(WallTokenbean bean);
        void returnVcode(String msg);
        void returnCheckcode(Object code);
    }

    // Model 层定义接口, 外部只需关心model 返回的数据,无需关心内部细节,即是否使用缓存
    interface Model extends BaseModel {
        Observable<WalletInfo> OpenWallet(String params);
        Observable<WallTokenbean> getToken(String params);
        Observable<WallTokenbean> getVcode(String params);
        Observable<Object> checkVcode(String params);
    }

    abstract class Presenter extends BasePresenter<View, Model>{
        public abstract void OpenWalletRequest(String params);
        public abstract void getTokenRequest(String params);
        public abstract void getVcodeRequest(String params);
        public abstract void checkVcodeRequest(String params);
    }
}
