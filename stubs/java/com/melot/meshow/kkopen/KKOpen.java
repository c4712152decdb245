// Stand-in for the unserved KK live SDK KKOpen: the live service is not rebuilt. openRoom and openFollows open a plain
// screen (KKOpenActivity) naming the room and the user, whose recharge runs the registered payImplement; getUserInfo
// and refreshMoney answer with the user they are handed, and getOrderId hands out a new order id.
package com.melot.meshow.kkopen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

public class KKOpen {

    private static final KKOpen INSTANCE = new KKOpen();

    private IKKOpenFuncCallback funcCallback;
    private int orders;

    public static KKOpen getInstance() {
        return INSTANCE;
    }

    public void registerApp(IKKOpenFuncCallback funcCallback, Object extra) {
        this.funcCallback = funcCallback;
    }

    public void init(Context context) {
    }

    public void unInit() {
    }

    public void openRoom(Context context, KKOpenUserInfo userInfo, KKOpenRoomInfo roomInfo, IKKOpenCallback callback) {
        open(context, "直播间 " + roomInfo.roomId, userInfo, callback);
    }

    public void openFollows(Activity activity, KKOpenUserInfo userInfo, IKKOpenCallback callback) {
        open(activity, "我的关注", userInfo, callback);
    }

    public void getUserInfo(KKOpenUserInfo userInfo, IKKOpenCallback callback) {
        callback.onResult(0, new KKOpenRet(0, ""), user(userInfo));
    }

    public void getOrderId(KKOpenUserInfo userInfo, int money, IKKOpenCallback callback) {
        callback.onResult(0, new KKOpenRet(0, ""), userInfo.uuid + "-" + System.currentTimeMillis() + "-" + (++orders));
    }

    public void refreshMoney(KKOpenUserInfo userInfo, IKKOpenCallback callback) {
        callback.onResult(0, new KKOpenRet(0, ""), user(userInfo));
    }

    /** The recharge of the SDK's screen: the host app pays (payImplement). */
    void recharge(Context context, int money) {
        if (funcCallback != null) {
            funcCallback.payImplement(context, money);
        }
    }

    private static void open(Context context, String title, KKOpenUserInfo userInfo, IKKOpenCallback callback) {
        context.startActivity(new Intent(context, KKOpenActivity.class).putExtra("title", title).putExtra("user", userInfo.name));
        callback.onResult(0, new KKOpenRet(0, ""), null);
    }

    private static String user(KKOpenUserInfo userInfo) {
        try {
            return new JSONObject().put("nickName", userInfo.name).put("userId", userInfo.uuid).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
