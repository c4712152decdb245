/*
 * Connects the app to the Umeng push SDK. uMengListing installs two handlers: one records incoming
 * notification messages, and the other routes notification taps to SkipUtil. The remaining methods
 * switch push off or on and register or unregister the device token with the app server. Each
 * received message bumps the unread badge and posts a "RECEVIE_PUSHMSG" RxManager event. It is
 * also stored in the greenDAO system-message table when its custom JSON marks it as a system
 * message. No method depends on another having run first, because closePush and afterCloseOpenPush
 * fetch the PushAgent themselves.
 */
package com.pelmevex.app111891.MessageHandler;

import android.content.Context;
import android.text.TextUtils;

import com.pelmevex.app111891.api.Api;
import com.pelmevex.app111891.app.AppApplication;
import com.pelmevex.app111891.greendao.Entity.SystemMsgBean;
import com.pelmevex.app111891.greendao.gen.SystemMsgBeanDao;
import com.pelmevex.app111891.utils.BaseUtil;
import com.pelmevex.app111891.utils.SkipUtil;
import com.pelmevex.app111891.utils.StringUtils;
import com.pelmevex.common.baserx.RxHelper;
import com.pelmevex.common.baserx.RxManager;
import com.pelmevex.common.baserx.RxSubscriber;
import com.pelmevex.common.commonutils.LogUtils;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

/**
 * Des: 友盟的消息处理
 */
public class UmengMessageHandler {

    private String TAG = UmengMessageHandler.class.getName();
    /**
     * Umeng agent singleton, obtained lazily in uMengListing and fetched again by closePush and
     * afterCloseOpenPush.
     */
    private PushAgent mPushAgent;
    /**
     * Constructor context, used to get the PushAgent and to build the RxSubscribers; the SDK
     * callbacks use the context they are handed instead.
     */
    private Context context;

    public UmengMessageHandler(Context context) {
        this.context = context;
    }

    /**
     * 友盟推送的消息管理
     */
    public void uMengListing() {
        // Any setup failure is only printed, in which case one or both handlers may never be
        // registered.
        try {
            if (null == mPushAgent) {
                mPushAgent = PushAgent.getInstance(context);
            }
            //此方法是处理在通知栏收到信息时的回调
            com.umeng.message.UmengMessageHandler messageHandler = new com.umeng.message.UmengMessageHandler() {
                //用于处理通知栏消息
                @Override
                public void dealWithNotificationMessage(Context context, UMessage msg) {
                    // 开启了点赞推送，或者消息不是点赞消息时才处理
                    if (BaseUtil.getSp().getBoolean("OPEN_LAUD_PUSH", true) || TextUtils.isEmpty(msg.text) || !msg.text.contains("点赞了您")) {
                        // Calling super first lets the SDK display the notification as usual; the
                        // steps after it only add bookkeeping. A message dropped by the condition
                        // above gets none of this: no notification, no badge update, no storage,
                        // no event. The condition defaults to true when the preference is absent.
                        super.dealWithNotificationMessage(context, msg);
                        String customContentString = msg.custom;
                        //更新消息角标并且改变小红点的状态
                        BaseUtil.UpdeteMsgcount(1, true);
                        // The badge is updated before any parsing, so a message counts toward it
                        // even when it is not stored or its payload fails to parse.
                        try {
                            SystemMsgBean ibean = new SystemMsgBean();
                            ibean.setDescription(msg.text);
                            // Without a custom payload the message gets type "0" and the current
                            // time in seconds (12345678 ms becomes "12345"), but it is never
                            // inserted, because only the else branch writes to the database.
                            if (StringUtils.isEmpty(customContentString)) {
                                ibean.setType("0");
                                ibean.setCustomContentString("");
                                ibean.setTime(System.currentTimeMillis() / 1000L + "");
                            } else {
                                ibean.setCustomContentString(customContentString);
                                // A malformed payload makes the JSONObject constructor throw; the
                                // catch below then skips both the insert and the RxManager post.
                                JSONObject jobject = new JSONObject(customContentString);
                                // optString yields "" for a missing key, so an absent dateline
                                // falls back to the current time in seconds.
                                String times = jobject.optString("dateline");
                                String view_pid = jobject.optString("view_pid");
                                if (StringUtils.isEmpty(times)) {
                                    ibean.setTime(System.currentTimeMillis() / 1000L + "");
                                } else {
                                    ibean.setTime(times);
                                }

                                //根据type_from判断是否为系统消息
                                String type_from = jobject.optString("type_from");
                                // Only payloads whose type_from is exactly "system_msg" are
                                // persisted, with type and click set to "0" and the notification
                                // title kept in test3.
                                if ("system_msg".equals(type_from)) {
                                    ibean.setType("0");
                                    ibean.setClick("0");
                                    ibean.setTest3(msg.title);
                                    //将系统消息写入数据库
                                    LogUtils.logd(TAG, "添加消息 is:" + getSystemMsgBeanDao().insert(ibean));
                                }
                            }
                            //发送Rxbus消息
                            new RxManager().post("RECEVIE_PUSHMSG", true);

                        } catch (Exception e) {
                            // Reached on a parse or insert failure, so listeners of
                            // "RECEVIE_PUSHMSG" are not notified of that message.
                            e.printStackTrace();
                        }
                    }
                }
            };
            mPushAgent.setMessageHandler(messageHandler);

            /**
             * 自定义行为的回调处理
             * */
            UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
                @Override
                public void dealWithCustomAction(Context context, UMessage msg) {
                    // The custom payload may be null or empty; SkipUtil.checkClick receives it
                    // unchanged and decides where the tap leads.
                    String customContent = msg.custom;
                    LogUtils.logd(TAG, "通知点击 customContent is:" + customContent);
                    //拼接自定义内容并处理点击跳转
                    String notifyString = "通知点击 title=\"" + msg.title + "\" " + "description=\"" + msg.text
                            + "\" customContent=" + customContent;
                    LogUtils.logd(TAG, notifyString);
                    SkipUtil.checkClick(context, customContent);
                }
            };
            // The click handler is registered on the same agent as the message handler, so both
            // take effect only if setup reached this point without an exception.
            mPushAgent.setNotificationClickHandler(notificationClickHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @return SystemMsgBean的Dao
     */
    private SystemMsgBeanDao getSystemMsgBeanDao() {
        // Relies on the application-wide DaoSession, so AppApplication must already be
        // initialized.
        return AppApplication.getDaoSession().getSystemMsgBeanDao();
    }

    /**
     * 关闭推送
     */
    public void closePush() {
        try {
            // The agent is fetched again here, so push can be disabled even if uMengListing never
            // ran; debug mode is turned on, and both callbacks ignore the outcome.
            mPushAgent = PushAgent.getInstance(context);
            mPushAgent.setDebugMode(true);
            mPushAgent.disable(new IUmengCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onFailure(String s, String s1) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void afterCloseOpenPush() {
        try {
            // Mirror of closePush: fetches the agent, turns on debug mode and re-enables push,
            // ignoring success and failure alike.
            mPushAgent = PushAgent.getInstance(context);
            mPushAgent.setDebugMode(true);
            mPushAgent.enable(new IUmengCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onFailure(String s, String s1) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 向服务器注销当前用户的友盟推送
     */
    public void PushUnRegister() {
        // Runs only for a logged-in user with a stored device token; otherwise the server is not
        // told anything.
        if (null != AppApplication.getUserItem() && !TextUtils.isEmpty(BaseUtil.getUmengDeToken())) {
            JSONObject map = new JSONObject();
            // A failed put is only printed, and the request is still sent with whatever fields
            // were added.
            try {
                map.put("userid", AppApplication.getUserItem().getUid());
                map.put("device_token", BaseUtil.getUmengDeToken());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The payload goes out as a JSON string through RxHelper.handleResult; every
            // subscriber callback is empty, so the server's answer and any error are dropped.
            Api.getDefault(2)
                    .uMengUnregister(map.toString())
                    .compose(RxHelper.handleResult())
                    .subscribe(new RxSubscriber<Object>(context, false) {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        protected void _onNext(Object s) {

                        }

                        @Override
                        protected void _onError(String message) {

                        }
                    });
        }
    }


    /**
     * 向服务器注册当前用户的友盟推送
     */
    public void setPushTags() {
        // Same guard and payload as PushUnRegister, sent to the register endpoint instead.
        if (null != AppApplication.getUserItem() && !TextUtils.isEmpty(BaseUtil.getUmengDeToken())) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("userid", AppApplication.getUserItem().getUid());
                jsonObject.put("device_token", BaseUtil.getUmengDeToken());
            } catch (Exception e) {
                e.printStackTrace();
            }
            Api.getDefault(2)
                    .uMengRegister(jsonObject.toString())
                    .compose(RxHelper.handleResult())
                    .subscribe(new RxSubscriber<Object>(context, false) {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        protected void _onNext(Object s) {

                        }

                        @Override
                        protected void _onError(String message) {

                        }
                    });
        }
    }
}
