/*
 * Declares the roles for wallet recharge. The presenter acts on the WalletOrderInfo from getOrder
 * itself, while getWalletinfo feeds the view through returnWalletinfo.
 */
package com.pelmevex.app111891.ui.wallet.contract;

import com.pelmevex.app111891.bean.WalletInfo;
import com.pelmevex.app111891.ui.wallet.bean.WalletOrderInfo;
import com.pelmevex.common.base.BaseModel;
import com.pelmevex.common.base.BasePresenter;
import com.pelmevex.common.base.BaseView;

import rx.Observable;

public interface RechargeWalletContract {

    // 对于经常使用的关于UI的方法可以定义到BaseView中
    interface View extends BaseView {
        /**
         * Takes no argument; the presenter calls it after a payment completes, not when the order
         * arrives.
         */
        void returnSucess();
        void returnWalletinfo(WalletInfo info);
    }

    // Model 层定义接口, 外部只需关心model 返回的数据,无需关心内部细节,即是否使用缓存
    interface Model extends BaseModel {
        Observable<WalletOrderInfo> getOrder(String params);
        Observable<WalletInfo> getWalletinfo(String params);
    }

    abstract class Presenter extends BasePresenter<RechargeWalletContract.View, RechargeWalletContract.Model>{
        public abstract void getOrderRequest(String params);
        public abstract void RequestWalletPresenter(String params);
    }
}
