/*
 * Registers, logs in and logs out users and chat contacts on the NetEase IM service, and uploads
 * the user's avatar to it. register posts a form request, signed with a nonce, a timestamp and a
 * checksum, to the server's create-user action. The two-argument login tries the SDK login first.
 * If that fails, it registers the account, logs in again and then pushes the avatar. logout clears
 * the stored state before ending the SDK session.
 */
package com.pelmevex.app111891.ui.nim;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app111891.R;
import com.pelmevex.app111891.app.AppApplication;
import com.pelmevex.app111891.greendao.Entity.UserItem;
import com.pelmevex.app111891.utils.BaseUtil;
import com.pelmevex.common.baserx.RxManager;
import com.bumptech.glide.Glide;
import com.netease.nim.uikit.LoginSyncDataStatusObserver;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.common.http.NimHttpClient;
import com.netease.nim.uikit.common.ui.drop.DropManager;
import com.netease.nim.uikit.session.activity.P2PMessageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.nos.NosService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;

import java.io.File;
import java.security.SecureRandom;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

public class NimUtil {

    private static final String NIM_TALK = "nimChat";

    private static final String HEADER_KEY_APP_KEY = "appkey";
    private static final String HEADER_CONTENT_TYPE = "Content-Type";
    private static final String HEADER_NONCE = "Nonce";
    private static final String HEADER_CURTIME = "CurTime";
    private static final String HEADER_CHECKSUM = "CheckSum";

    private static final String REQUEST_URL = "https://api.netease.im/nimserver/user/create.action";
    private static final String REQUEST_ACCID = "accid";
    private static final String REQUEST_NAME = "name";
    private static final String REQUEST_TOKEN = "token";

    private static final int RESULT_CODE_SUCCESS = 200;
    private static final String RESULT_KEY_RES = "code";
    private static final String RESULT_KEY_ERROR_MSG = "desc";

    /**
     * Result hook for register. onFailed receives the server's JSON code, -1 for a reply that
     * cannot be parsed, or the HTTP status for a transport failure.
     */
    public interface ContactHttpCallback<T> {
        void onSuccess(T t);

        void onFailed(int code, String errorMsg);
    }

    public static void toChatActivity(Context mContext, String contactId, String contactNick, String contactImg) {
        final NimBean nb = new NimBean();
        nb.setData(contactId,contactNick);
        // Registration runs asynchronously with an empty callback, and the chat screen opens right
        // away without waiting for it.
        register(nb, new ContactHttpCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
            }

            @Override
            public void onFailed(int code, String errorMsg) {
            }
        });
        P2PMessageActivity.start(mContext, getUserAcctId(contactId),contactNick,contactImg);
    }

    public static String getUserAcctId(String contactId) {
        // Prefixes the contact id with the channel_id string resource and an underscore. For
        // example, channel "c1" and contact "42" give "c1_42".
        return AppApplication.getAppResources().getString(R.string.channel_id)+"_"+contactId;
    }

    /**
     * 调用网易云信服务器端接口注册账号
     *
     * @param nimBean  请求Bean
     * @param callback 回调
     */
    public static void register(final NimBean nimBean, final ContactHttpCallback<Void> callback) {
        String url = REQUEST_URL;
        String appSecret = "APP_SECRET_PLACEHOLDER";
        // nextInt(1000000) yields 0 to 999999, and %06d pads the result to six digits. For
        // example, 4217 becomes "004217".
        String nonce = String.format("%06d", new SecureRandom().nextInt(1000000));
        // Seconds since the epoch: the millisecond time divided by 1000. For example, 12345678 ms
        // gives "12345".
        String curTime = String.valueOf(new Date().getTime() / 1000L);
        // The checksum is built from the secret, nonce and time, so the nonce and time headers
        // below must carry these same values.
        String checkSum = CheckSumBuilder.getCheckSum(appSecret, nonce, curTime);

        // 设置请求的header
        Map<String, String> header = new HashMap<>(1);
        header.put(HEADER_CONTENT_TYPE, "application/x-www-form-urlencoded; charset=utf-8");
        header.put(HEADER_KEY_APP_KEY, "APP_KEY_PLACEHOLDER");
        header.put(HEADER_NONCE, nonce);
        header.put(HEADER_CURTIME, curTime);
        header.put(HEADER_CHECKSUM, checkSum);

        // 设置请求体
        StringBuilder body = new StringBuilder();
        // The body carries the account id, the display name and the shared NIM_TOKEN as form
        // fields joined by &.
        body.append(REQUEST_ACCID).append("=").append(nimBean.getAcctid()).append("&")
                .append(REQUEST_NAME).append("=").append(nimBean.getName()).append("&")
                .append(REQUEST_TOKEN).append("=").append(AppApplication.NIM_TOKEN);

        NimHttpClient.getInstance().execute(url, header, body.toString(), new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                // Success is checked at two levels: first HTTP 200 with no exception, then a code
                // of 200 inside the JSON reply. A non-200 JSON code is reported with desc as the
                // error text.
                if (code == 200 && exception == null) {
                    try {
                        JSONObject resObj = JSONObject.parseObject(response);
                        int resCode = resObj.getIntValue(RESULT_KEY_RES);
                        if (resCode == RESULT_CODE_SUCCESS) {
                            callback.onSuccess(null);
                            Log.i(NIM_TALK, "注册成功");
                        } else {
                            String error = resObj.getString(RESULT_KEY_ERROR_MSG);
                            callback.onFailed(resCode, error);
                            Log.i(NIM_TALK, "注册失败:" + resCode + "," + error);
                        }
                    } catch (JSONException e) {
                        // A reply that is not valid JSON is reported with code -1.
                        callback.onFailed(-1, e.getMessage());
                        Log.i(NIM_TALK, "注册无效:-1," + e.toString());
                    }
                } else {
                    Log.i(NIM_TALK, "注册失败:" + exception);
                    if (callback != null) {
                        // Transport failures pass the HTTP code and the exception message, or the
                        // literal "null" when there is no exception.
                        callback.onFailed(code, exception != null ? exception.getMessage() : "null");
                    }
                }
            }
        });
    }

    /**
     * 调用网易云信登录
     *
     * @param nimBean 云信账号信息
     */
    public static void login(final NimBean nimBean) {
        // Logs in with the bean's account id and the shared token. Only a successful login stores
        // the bean in AppApplication; failures are just logged.
        NimUIKit.doLogin(new LoginInfo(nimBean.getAcctid(), AppApplication.NIM_TOKEN), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                Log.i(NIM_TALK, "登录成功");
                AppApplication.setNimBean(nimBean);
            }

            @Override
            public void onFailed(int code) {
                // Codes 302 and 404 are logged as a bad account or password; every other code is
                // logged as a general failure.
                if (code == 302 || code == 404) {
                    Log.i(NIM_TALK, "帐号或密码错误: " + code);
                } else {
                    Log.i(NIM_TALK, "登录失败: " + code);
                }
            }

            @Override
            public void onException(Throwable exception) {
                Log.i(NIM_TALK, "无效输入: " + exception.toString());
            }

        });
    }

    /**
     * 调用网易云信登录，失败时先注册再登录，并更新头像
     *
     * @param context 上下文
     * @param bean    当前用户
     */
    public static void login(final Context context, final UserItem bean) {
        // Runs on a new thread because Glide's get() blocks until the avatar download finishes.
        new Thread(new Runnable() {
            File cacheFile;
            String compressFile;

            @Override
            public void run() {
                try {
                    cacheFile = Glide.with(context).
                            load(bean.getAvatar()).
                            downloadOnly(100, 100).
                            get();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
                // If the download failed, cacheFile stays null and an empty path is later passed
                // to updatehead. Otherwise the cached image is compressed first.
                compressFile = cacheFile == null ? "" : BaseUtil.compressFile(context, cacheFile.getAbsolutePath());

                final NimBean nimBean = new NimBean();
                nimBean.setData(bean.getUid(), bean.getUsername());
                NimUIKit.doLogin(new LoginInfo(nimBean.getAcctid(), AppApplication.NIM_TOKEN), new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo param) {
                        Log.i(NIM_TALK, "登录成功");
                        AppApplication.setNimBean(nimBean);
                        updatehead(compressFile);
                    }

                    // Any login failure, not only 302 or 404, falls back to creating the account.
                    // Once that succeeds, it logs in again through the one-argument login and then
                    // uploads the avatar. A failed registration ends the attempt silently.
                    @Override
                    public void onFailed(int code) {
                        if (code == 302 || code == 404) {
                            Log.i(NIM_TALK, "帐号或密码错误: " + code);
                        } else {
                            Log.i(NIM_TALK, "登录失败: " + code);
                        }
                        register(nimBean, new ContactHttpCallback<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                                NimUtil.login(nimBean);
                                // updatehead starts right after the second login is requested,
                                // without waiting for that login to finish.
                                updatehead(compressFile);
                            }

                            @Override
                            public void onFailed(int code, String errorMsg) {
                            }
                        });
                    }

                    // Exceptions are only logged and do not trigger registration.
                    @Override
                    public void onException(Throwable exception) {
                        Log.i(NIM_TALK, "无效输入: " + exception.toString());
                    }

                });
            }
        }).start();
    }

    /**
     * 登录退出
     */
    public static void logout() {
        // Clears the stored bean first, then the UI kit and local caches and the sync and drop
        // helpers, and ends the SDK session last.
        AppApplication.setNimBean(null);
        // 清理缓存&注销监听
        NimUIKit.clearCache();
        DemoCache.clear();
        LoginSyncDataStatusObserver.getInstance().reset();
        DropManager.getInstance().destroy();
        // 注销云信登录
        NIMClient.getService(AuthService.class).logout();
    }

    /**
     * 更新用户头像
     */
    public static void updatehead(final String uri) {
        // The file is always uploaded with type image/jpeg. A 200 code with a non-empty URL then
        // sets that URL as the avatar field.
        NIMClient.getService(NosService.class).upload(new File(uri), "image/jpeg")
                .setCallback(new RequestCallbackWrapper<String>() {
                    @Override
                    public void onResult(int code, String url, Throwable exception) {
                        if (code == 200 && !TextUtils.isEmpty(url)) {
                            UserUpdateHelper.update(UserInfoFieldEnum.AVATAR, url, new RequestCallbackWrapper<Void>() {
                                @Override
                                public void onResult(int code, Void result, Throwable exception) {
                                    if (code == 200) {
                                        Log.i(NIM_TALK, "头像更新成功");
                                        // After a successful avatar update, posts an empty payload
                                        // under the "CHAT_LIST_FRAGMENT" tag through a new
                                        // RxManager.
                                        new RxManager().post("CHAT_LIST_FRAGMENT", "");
                                    } else {
                                        Log.i(NIM_TALK, "RES_NO_SUCCESS: " + code);
                                    }
                                }
                            });
                        } else {
                            Log.i(NIM_TALK,"头像更新失败: "+ exception);

                        }
                    }
                });
    }
}
