// Stand-in for the unserved Umeng push PushAgent: there is no push server here, so nothing arrives by itself.
package com.umeng.message;

import android.content.Context;

import com.taobao.accs.ACCSManager;

public class PushAgent {

    private static PushAgent instance;

    private UmengMessageHandler messageHandler;
    private UmengNotificationClickHandler notificationClickHandler;

    private PushAgent() {
    }

    /**
     * Also fills ACCSManager.mContext, which IndexModeFragment reads once push is set up.
     */
    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
            ACCSManager.mContext = context.getApplicationContext();
        }
        return instance;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    /** The handler set above, so that a message can be handed to it by hand (no server sends any). */
    public UmengMessageHandler getMessageHandler() {
        return messageHandler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        notificationClickHandler = handler;
    }

    public UmengNotificationClickHandler getNotificationClickHandler() {
        return notificationClickHandler;
    }

    public void setDebugMode(boolean debug) {
    }

    /** Turning push off needs no server: it succeeds. */
    public void disable(IUmengCallback callback) {
        callback.onSuccess();
    }

    /** Turning push on would need the push service, which is not here. */
    public void enable(IUmengCallback callback) {
        callback.onFailure("-1", "push service not available on this machine");
    }
}
