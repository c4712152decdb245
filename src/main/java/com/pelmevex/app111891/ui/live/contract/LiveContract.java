/*
 * Defines the MVP contract for the live screens. Model exposes the category, room-list and
 * recommendation requests as Observables that take a JSON body string. View receives one success
 * and one error callback per request. Presenter adds the live login, the KKOpen SDK lifecycle,
 * room opening and the top-up flow; LivePresenter and LiveModel implement it.
 */
package com.pelmevex.app111891.ui.live.contract;

import android.content.Context;
import android.support.annotation.Nullable;

import com.pelmevex.app111891.bean.LiveList;
import com.pelmevex.app111891.bean.LiveStartBean;
import com.pelmevex.app111891.bean.LiveTypeResBean;
import com.pelmevex.app111891.greendao.Entity.UserItem;
import com.pelmevex.app111891.ui.live.presenter.LivePresenter;
import com.pelmevex.common.base.BaseModel;
import com.pelmevex.common.base.BasePresenter;
import com.pelmevex.common.base.BaseView;
import com.pelmevex.common.baserx.RxManager;
import com.melot.meshow.kkopen.IKKOpenFuncCallback;
import com.melot.meshow.kkopen.KKOpenUserInfo;

import rx.Observable;

public interface LiveContract {

    interface Model extends BaseModel {
        Observable<LiveTypeResBean> getLiveType(String body);

        Observable<LiveList> getLiveList(String body);

        Observable<LiveList> getLiverecommend(String jsonString);
    }

    /**
     * Each Model request has a Call method for the parsed result and an Error method for a
     * possibly null message.
     */
    interface View extends BaseView {
        void getLiveTypeCall(LiveTypeResBean mLiveTypeResBean);

        void getLiveTypeError(@Nullable String message);

        void getLiveListCall(LiveList mLiveList);

        void getLiveListError(@Nullable String message);

        void getLiverecommendCall(LiveList mLiveList);

        void getLiverecommendError(@Nullable String message);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void liveLoginRequest(UserItem userBean, boolean progress);

        public abstract void getLiveType(final String body);

        public abstract void getLiveList(final String body);

        public abstract void getLiverecommend(String jsonString);

        /**
         * In LivePresenter this registers and initializes the SDK and returns the cached start-up
         * data.
         */
        public abstract LiveStartBean initKKLive(IKKOpenFuncCallback iKKOpenFuncCallback, Context context);

        public abstract void kkLiveDestory();

        public abstract KKOpenUserInfo getKKOpenUserInfo();

        public abstract void getKKServiceUserInfo(@Nullable LivePresenter.KKSerViceCall kkSerViceCall);

        /**
         * money goes unchanged to the SDK order request and, as a string, to the payment screen.
         */
        public abstract void skipToPay(Context context, int money);

        public abstract void onPaySuccess();

        public abstract void skipToLive(RxManager rxManager, int roomId);
    }

}
