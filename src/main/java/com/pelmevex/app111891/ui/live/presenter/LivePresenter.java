/*
 * Drives the live screens and wraps the KKOpen SDK. Category, list and recommendation requests go
 * through the Model and are forwarded to the View. liveLoginRequest stores the live-login response
 * in AppApplication, and getKKOpenUserInfo builds SDK user info from it for opening rooms, top-ups
 * and balance refresh. A top-up runs skipToPay, which fetches an order id, makes sure the static
 * nickName and userId are cached, then calls skip to open the payment screen and set LIVE_ENABLE.
 * onPaySuccess must be registered beforehand; on a PAYSUCCESS event it closes the skipToPay screen
 * and refreshes the balance.
 */
package com.pelmevex.app111891.ui.live.presenter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.pelmevex.app111891.api.Api;
import com.pelmevex.app111891.api.ApiConstants;
import com.pelmevex.app111891.app.AppApplication;
import com.pelmevex.app111891.bean.LiveList;
import com.pelmevex.app111891.bean.LiveLoginResBean;
import com.pelmevex.app111891.bean.LiveStartBean;
import com.pelmevex.app111891.bean.LiveTypeResBean;
import com.pelmevex.app111891.greendao.Entity.UserItem;
import com.pelmevex.app111891.ui.live.contract.LiveContract;
import com.pelmevex.app111891.ui.wallet.activity.CastplatActivity;
import com.pelmevex.app111891.ui.wallet.bean.Castplatbean;
import com.pelmevex.app111891.utils.BaseUtil;
import com.pelmevex.app111891.utils.CacheConstants;
import com.pelmevex.app111891.utils.CacheServerResponse;
import com.pelmevex.common.baserx.RxHelper;
import com.pelmevex.common.baserx.RxManager;
import com.pelmevex.common.baserx.RxSubscriber;
import com.pelmevex.common.commonutils.ToastUitl;
import com.google.gson.JsonObject;
import com.melot.meshow.kkopen.IKKOpenCallback;
import com.melot.meshow.kkopen.IKKOpenFuncCallback;
import com.melot.meshow.kkopen.KKOpen;
import com.melot.meshow.kkopen.KKOpenRet;
import com.melot.meshow.kkopen.KKOpenRoomInfo;
import com.melot.meshow.kkopen.KKOpenUserInfo;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class LivePresenter extends LiveContract.Presenter {


    /**
     * A single dialog shared by both showProgress overloads and dismissProgress; it may belong to
     * mContext or to the context passed to skipToPay.
     */
    private ProgressDialog mProgressDialog;
    /**
     * The context handed to the latest skipToPay; it is finished as an Activity when a payment
     * success arrives.
     */
    private Context mKKContext;

    /**
     * Static, so every presenter instance shares them; filled by getKKServiceUserInfo and sent to
     * the payment screen by skip.
     */
    public static String nickName;
    public static String userId;

    /**
     * Set only in skip after the payment screen is launched; onPaySuccess ignores events while it
     * is false.
     */
    public boolean LIVE_ENABLE = false;

    @Override
    public void liveLoginRequest(UserItem userBean, boolean progress) {


        // The dialog uses mContext; both result paths call dismissProgress, which does nothing
        // when no dialog is showing.
        if (progress)
            showProgress("登录直播间中....");

        JsonObject mJsonObject = new JsonObject();

        mJsonObject.addProperty("access_token", ApiConstants.access_token);

        mJsonObject.addProperty("uid", userBean.getUid());

        mJsonObject.addProperty("username", userBean.getUsername());

        mJsonObject.addProperty("avatar", userBean.getAvatar());

        // The JSON body carries the access token and the app user's uid, username and avatar, so
        // userBean must be non-null.
        mRxManage.add(Api.getDefault(8).LiveLogin((mJsonObject.toString()))
                .compose(RxHelper.<LiveLoginResBean>handleResult())
                .subscribe(new RxSubscriber<LiveLoginResBean>(mContext, false) {
                    @Override
                    public void onCompleted() {


                    }

                    @Override
                    protected void _onNext(LiveLoginResBean mLiveLoginResBean) {

                        dismissProgress();

                        AppApplication.setLiveUserInfo(mLiveLoginResBean);
                    }

                    @Override
                    protected void _onError(String message) {

                        dismissProgress();

                        // A failed login clears the stored response, so getKKOpenUserInfo returns
                        // null and a room tap in LiveListAdapter starts another login.
                        AppApplication.setLiveUserInfo(null);
                    }
                }));
    }

    @Override
    public void getLiveType(String body) {
        // onStart shows the View's loading state before the request runs, and the result or error
        // is forwarded unchanged; getLiveList and getLiverecommend follow the same pattern.
        mRxManage.add(mModel.getLiveType(body).subscribe(new RxSubscriber<LiveTypeResBean>(mContext, true) {
            @Override
            public void onStart() {
                super.onStart();

                mView.showLoading("加载中...");
            }

            @Override
            protected void _onNext(LiveTypeResBean mLiveTypeResBean) {

                mView.getLiveTypeCall(mLiveTypeResBean);
            }

            @Override
            protected void _onError(String message) {

                mView.getLiveTypeError(message);
            }
        }));
    }

    @Override
    public void getLiveList(String body) {
        mRxManage.add(mModel.getLiveList(body).subscribe(new RxSubscriber<LiveList>(mContext, true) {
            @Override
            public void onStart() {
                super.onStart();

                mView.showLoading("加载中...");
            }

            @Override
            protected void _onNext(LiveList mLiveList) {


                mView.getLiveListCall(mLiveList);
            }

            @Override
            protected void _onError(String message) {

                mView.getLiveListError(message);
            }
        }));
    }

    @Override
    public void getLiverecommend(String body) {

        mRxManage.add(mModel.getLiverecommend(body).subscribe(new RxSubscriber<LiveList>(mContext, true) {
            @Override
            public void onStart() {
                super.onStart();

                mView.showLoading("加载中...");
            }

            @Override
            protected void _onNext(LiveList mLiveList) {


                mView.getLiverecommendCall(mLiveList);
            }

            @Override
            protected void _onError(String message) {

                mView.getLiverecommendError(message);
            }
        }));
    }


    @Override
    public LiveStartBean initKKLive(IKKOpenFuncCallback iKKOpenFuncCallback, Context context) {

        // Registration happens even when context is null; only init needs the context.
        KKOpen.getInstance().registerApp(iKKOpenFuncCallback, null);

        if (context != null)
            KKOpen.getInstance().init(context);


        // Returns whatever start-up data was last cached under LIVESTARTBEAN, read with the same
        // context.
        return (LiveStartBean) CacheServerResponse.readObject(context, CacheConstants.LIVESTARTBEAN);
    }

    @Override
    public void kkLiveDestory() {

        KKOpen.getInstance().unInit();
    }

    @Override
    public KKOpenUserInfo getKKOpenUserInfo() {

        KKOpenUserInfo userInfo = null;

        // The result stays null unless the app user is logged in, the stored live-login response
        // has data, and AppApplication holds a user item.
        if (BaseUtil.isLogin()) {

            LiveLoginResBean mLiveLoginResBean = AppApplication.getLiveUserInfo();


            if (mLiveLoginResBean != null && (mLiveLoginResBean == null || mLiveLoginResBean.getData() != null)) {

                UserItem mUserItem = AppApplication.getUserItem();

                // Gender "2" becomes 0 and any other value, null included, becomes 1; the session
                // id is turned into a string by concatenation.
                if (mUserItem != null)
                    userInfo = new KKOpenUserInfo(mLiveLoginResBean.getData().getUsername(), mLiveLoginResBean.getData().getUuid(), mLiveLoginResBean.getData().getSession_id() + "", "2".equals(mUserItem.getGender()) ? 0 : 1);

            }

        }

        return userInfo;
    }

    @Override
    public void getKKServiceUserInfo(@Nullable final KKSerViceCall kkSerViceCall) {

        // This only fetches when either cached value is empty. If both are already set, it returns
        // without calling kkSerViceCall, so callers test the cache first, as skipToPay does.
        if (TextUtils.isEmpty(nickName) || TextUtils.isEmpty(userId)) {

            KKOpenUserInfo mKkOpenUserInfo = getKKOpenUserInfo();

            // Without SDK user info nothing is requested and the callback never runs.
            if (mKkOpenUserInfo == null)
                return;

            KKOpen.getInstance().getUserInfo(mKkOpenUserInfo, new IKKOpenCallback() {
                @Override
                public void onResult(int code, KKOpenRet kkOpenRet, Object result) {

                    if (kkOpenRet == null || kkOpenRet.errorCode != 0 || result == null) {
                        return;
                    }

                    // A result that does not parse as a JSON object leaves object null, and
                    // nothing is cached.
                    JSONObject object = null;

                    try {
                        object = new JSONObject(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                    if (object != null) {

                        // optString yields an empty string for a missing key, so an incomplete
                        // reply leaves a field empty and the next call asks again.
                        nickName = object.optString("nickName");
                        userId = object.optString("userId");

                        if (!TextUtils.isEmpty(nickName) && !TextUtils.isEmpty(userId)) {

                            if (kkSerViceCall != null)
                                kkSerViceCall.onKKCall();
                        }
                    }

                }
            });
        }
    }

    @Override
    public synchronized void skipToPay(final Context context, final int money) {

        // Storing the context lets onPaySuccess close that screen later; the dialog is shown on it
        // rather than on mContext.
        mKKContext = context;

        if (mKKContext != null)
            showProgress("订单生成中...", mKKContext);

        KKOpenUserInfo mKkOpenUserInfo = getKKOpenUserInfo();

        if (mKkOpenUserInfo == null) {
            return;
        }


        // For errorCode 0 the SDK result is used as the order number and passed to skip with money
        // as a string, so 50 becomes "50".
        KKOpen.getInstance().getOrderId(mKkOpenUserInfo, money, new IKKOpenCallback() {
            @Override
            public void onResult(int code, KKOpenRet kkOpenRet, Object result) {

                if (kkOpenRet.errorCode == 0) {

                    final Object Outtradeno = result;

                    // skip needs nickName and userId; when they are not cached yet they are
                    // fetched first, and skip runs from that callback.
                    if (!TextUtils.isEmpty(nickName) && !TextUtils.isEmpty(userId)) {

                        skip(money + "", Outtradeno.toString());

                    } else {

                        getKKServiceUserInfo(new KKSerViceCall() {
                            @Override
                            public void onKKCall() {

                                skip(money + "", Outtradeno.toString());
                            }
                        });
                    }
                }
            }
        });

    }

    void skip(String money, String Outtradeno) {

        // Builds the payment request from the cached nickName and userId, the amount and the order
        // number, with fixed live top-up labels.
        Castplatbean castplatbean = new Castplatbean();
        castplatbean.setName(nickName);
        castplatbean.setMoney(money);
        castplatbean.setRemark("直播");
        castplatbean.setOuttradeno(Outtradeno);
        castplatbean.setOuttradetitle("直播充值");
        castplatbean.setOuttradedetail("为直播充值");
        castplatbean.setAppcode("YOUR_APP_CODE");
        castplatbean.setKkuserid(userId);
        castplatbean.setAttachmsg("为直播充值");


        // The payment screen is started from mContext, cast to Activity, and only for a logged-in
        // user; the dialog is closed either way.
        if (BaseUtil.checkLogin(mContext)) {

            CastplatActivity.startAction((Activity) mContext, castplatbean);

            LIVE_ENABLE = true;
        }

        dismissProgress();


    }

    @Override
    public void onPaySuccess() {

        // The payload is read through toString and Boolean.parseBoolean, so Boolean true or the
        // string "true" in any letter case counts as success.
        mRxManage.on("PAYSUCCESS", new Action1<Object>() {
            @Override
            public void call(Object aBoolean) {

                if (LIVE_ENABLE && Boolean.parseBoolean(aBoolean.toString())) {

                    // The screen that started the top-up is closed before the balance refresh.
                    if (mKKContext != null)
                        ((Activity) mKKContext).finish();

                    KKOpenUserInfo mKkOpenUserInfo = getKKOpenUserInfo();

                    if (mKkOpenUserInfo == null)
                        return;

                    // The success toast runs from the refreshMoney callback.
                    KKOpen.getInstance().refreshMoney(mKkOpenUserInfo, new IKKOpenCallback() {
                        @Override
                        public void onResult(int code, KKOpenRet kkOpenRet, Object result) {

                            ToastUitl.showShort("充值成功！");
                        }
                    });
                }
            }
        });

    }

    @Override
    public void skipToLive(RxManager rxManager, int roomId) {

        showProgress("跳转中...");

        // The subscription is added to the caller's RxManager rather than to mRxManage.
        rxManager.add(Api.getWallDefault(9).getRoomInfo(roomId, 70542)
                .compose(RxHelper.<LiveList.DataEntity.RoomListEntity>handleResult())
                .subscribe(new RxSubscriber<LiveList.DataEntity.RoomListEntity>(mContext, false) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    protected void _onNext(LiveList.DataEntity.RoomListEntity bean) {


                        // Every path that does not reach openRoom closes the dialog here; on the
                        // openRoom path the SDK callback closes it and shows any error message.
                        if (bean == null) {

                            dismissProgress();

                        } else {

                            KKOpenUserInfo mKkOpenUserInfo = getKKOpenUserInfo();

                            if (mKkOpenUserInfo == null) {

                                dismissProgress();

                            } else {

                                KKOpenRoomInfo roomInfo = new KKOpenRoomInfo(bean.getRoomId() + "", bean.getRoomSource(), bean.getScreenType());

                                KKOpen.getInstance().openRoom(mContext, mKkOpenUserInfo, roomInfo, new IKKOpenCallback() {
                                    @Override
                                    public void onResult(int code, KKOpenRet kkOpenRet, Object result) {

                                        dismissProgress();

                                        if (kkOpenRet.errorCode != 0) {
                                            ToastUitl.showShort(kkOpenRet.errMsg);
                                        }
                                    }
                                });
                            }

                        }

                    }

                    @Override
                    protected void _onError(String message) {

                        dismissProgress();
                    }
                }));
    }

    /**
     * Called by getKKServiceUserInfo once nickName and userId are both non-empty.
     */
    public interface KKSerViceCall {

        public void onKKCall();
    }

    /**
     * Reuses the dialog unless it belongs to a different context, in which case a new one is
     * created for mContext.
     */
    void showProgress(String msg) {

        if ((mProgressDialog == null && mContext != null)
                || (mProgressDialog != null && mProgressDialog.getContext() != mContext)) {
            mProgressDialog = new ProgressDialog(mContext, ProgressDialog.THEME_HOLO_LIGHT);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }

        // The message is set after show, so calling again while the dialog is up only replaces the
        // text; with a null mContext and no dialog, nothing is shown.
        if (mProgressDialog != null && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }

        if (mProgressDialog != null)
            mProgressDialog.setMessage(msg);
    }

    /**
     * Same as showProgress(String) but for the given context; because the field is shared, a later
     * call of either overload with a different context replaces the dialog.
     */
    void showProgress(String msg, Context context) {

        if ((mProgressDialog == null && context != null)
                || (mProgressDialog != null && mProgressDialog.getContext() != context)) {
            mProgressDialog = new ProgressDialog(context, ProgressDialog.THEME_HOLO_LIGHT);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }

        if (mProgressDialog != null && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }

        if (mProgressDialog != null)
            mProgressDialog.setMessage(msg);
    }

    void dismissProgress() {
        // The dialog is kept after dismissing, so the next showProgress for the same context
        // reuses it.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}
