// Stand-in for the unserved Umeng push PushAgent: no push server here. register gives this device a token; a message
// arrives when the host hands it over (deliver, the start's "push" step) and shows as a notification whose tap goes to
// the click handler; while push is disabled nothing arrives.
package com.umeng.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;

import com.taobao.accs.ACCSManager;
import com.umeng.message.entity.UMessage;

import java.util.UUID;

public class PushAgent {

    /** The broadcast a notification's tap sends, with the message's title, text and custom as extras. */
    static final String CLICK = "com.umeng.message.NOTIFICATION_CLICK";

    private static PushAgent instance;

    private final Context context;
    private UmengMessageHandler messageHandler;
    private UmengNotificationClickHandler notificationClickHandler;
    private boolean enabled = true;

    private PushAgent(Context context) {
        this.context = context;
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (notificationClickHandler != null) {
                    notificationClickHandler.dealWithCustomAction(context, UmengMessageHandler.message(intent));
                }
            }
        }, new IntentFilter(CLICK));
    }

    /**
     * One agent per application; also fills ACCSManager.mContext, which IndexModeFragment reads once push is set up.
     */
    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new PushAgent(context.getApplicationContext());
            ACCSManager.mContext = instance.context;
        }
        return instance;
    }

    /** Gives this device its token, made once and kept. */
    public void register(IUmengRegisterCallback callback) {
        SharedPreferences sp = context.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
        if (!sp.contains("device_token")) {
            sp.edit().putString("device_token", UUID.randomUUID().toString().replace("-", "")).apply();
        }
        callback.onSuccess(sp.getString("device_token", null));
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        notificationClickHandler = handler;
    }

    /** The push service's part: hands a message to the app's handler, unless push is disabled. */
    public void deliver(UMessage msg) {
        if (enabled && messageHandler != null) {
            messageHandler.dealWithNotificationMessage(context, msg);
        }
    }

    /**
     * Ignored here; in the Umeng SDK this turns on debug logging.
     */
    public void setDebugMode(boolean debug) {
    }

    public void disable(IUmengCallback callback) {
        enabled = false;
        callback.onSuccess();
    }

    public void enable(IUmengCallback callback) {
        enabled = true;
        callback.onSuccess();
    }
}
