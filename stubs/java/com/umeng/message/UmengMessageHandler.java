// Stand-in for the unserved Umeng push UmengMessageHandler: the default handling shows the message as a notification;
// its tap sends PushAgent's click broadcast.
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

    private static int notifications;

    public void dealWithNotificationMessage(Context context, UMessage msg) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel("umeng", "推送", NotificationManager.IMPORTANCE_DEFAULT));
        int id = ++notifications;
        Intent click = new Intent(PushAgent.CLICK).setPackage(context.getPackageName())
                .putExtra("title", msg.title).putExtra("text", msg.text).putExtra("custom", msg.custom);
        manager.notify(id, new Notification.Builder(context, "umeng")
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(msg.title)
                .setContentText(msg.text)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getBroadcast(context, id, click,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .build());
    }

    static UMessage message(Intent intent) {
        UMessage msg = new UMessage();
        msg.title = intent.getStringExtra("title");
        msg.text = intent.getStringExtra("text");
        msg.custom = intent.getStringExtra("custom");
        return msg;
    }
}
