// Stand-in for the unserved KK live SDK KKOpen: the live service is not here, so every call answers with an error.
package com.melot.meshow.kkopen;

import android.app.Activity;
import android.content.Context;

public class KKOpen {

    private static final KKOpen INSTANCE = new KKOpen();

    public static KKOpen getInstance() {
        return INSTANCE;
    }

    public void registerApp(IKKOpenFuncCallback funcCallback, Object extra) {
    }

    public void init(Context context) {
    }

    public void unInit() {
    }

    public void openRoom(Context context, KKOpenUserInfo userInfo, KKOpenRoomInfo roomInfo, IKKOpenCallback callback) {
        fail(callback);
    }

    public void openFollows(Activity activity, KKOpenUserInfo userInfo, IKKOpenCallback callback) {
        fail(callback);
    }

    public void getUserInfo(KKOpenUserInfo userInfo, IKKOpenCallback callback) {
        fail(callback);
    }

    public void getOrderId(KKOpenUserInfo userInfo, int money, IKKOpenCallback callback) {
        fail(callback);
    }

    public void refreshMoney(KKOpenUserInfo userInfo, IKKOpenCallback callback) {
        fail(callback);
    }

    private static void fail(IKKOpenCallback callback) {
        callback.onResult(-1, new KKOpenRet(-1, "直播服务在本机不可用"), null);
    }
}
