/*
 * MVP contract for the main screen. The Presenter starts two loads, each taking a JSON string. The
 * Model turns each into an rx Observable, and the View receives the main data and the card info
 * through separate callbacks.
 */
package com.pelmevex.app111891.ui.fivecard.contract;

import com.pelmevex.app111891.bean.CardInfo;
import com.pelmevex.app111891.bean.FivemainBean;
import com.pelmevex.common.base.BaseModel;
import com.pelmevex.common.base.BasePresenter;
import com.pelmevex.common.base.BaseView;

import rx.Observable;

public interface FivemainContract {

    interface View extends BaseView {

        void returnMaindata(FivemainBean data);

        void returnCarddata(CardInfo data);

    }

    interface Model extends BaseModel {
        Observable<FivemainBean> GetMaindata(String jsons);

        Observable<CardInfo> GetCarddata(String jsons);
    }

    /**
     * Binds the View and Model types above as the generic parameters of BasePresenter.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void lodeMaindataRequest(String jsons);

        public abstract void loadcarddataRequest(String jsons);
    }

}
