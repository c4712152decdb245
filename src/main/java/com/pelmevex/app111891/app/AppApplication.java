/*
 * Keeps app-wide state in static fields that onCreate sets up: the greenDAO session, the current
 * user, wallet data with an expiring token header, and other session beans. The current user
 * survives restarts through two stores: user rows in the database and the current uid in the
 * app_user preferences. onCreate reads the uid back and looks up the matching row, then registers
 * push and stores the device token on success. The static getters assume onCreate has already run,
 * because instance and daoSession are null before that.
 */
package com.pelmevex.app111891.app;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import com.pelmevex.app111891.MessageHandler.UmengMessageHandler;
import com.pelmevex.app111891.bean.LiveLoginResBean;
import com.pelmevex.app111891.bean.SuserInfo;
import com.pelmevex.app111891.bean.WalletInfo;
import com.pelmevex.app111891.greendao.Entity.UserItem;
import com.pelmevex.app111891.greendao.gen.DaoMaster;
import com.pelmevex.app111891.greendao.gen.DaoSession;
import com.pelmevex.app111891.greendao.gen.UserItemDao;
import com.pelmevex.app111891.ui.nim.NimBean;
import com.pelmevex.app111891.utils.BaseUtil;
import com.pelmevex.common.commonutils.ToastUitl;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import java.util.List;

/**
 * 应用入口: 保存全局状态(当前用户、钱包、直播、商家、云信)。
 * 登录过的帐号存于 greenDAO 的 USER_ITEM 表, 当前帐号的 uid 存于 SharedPreferences, 启动时据此读回。
 */
public class AppApplication extends Application {
    /** 云信帐号统一使用的 token */
    public static final String NIM_TOKEN = "NIM_TOKEN_PLACEHOLDER";
    /**
     * Preference file and key that hold the current user's uid; this is the only link from one
     * start to the next into the user table.
     */
    private static final String SP_NAME = "app_user";
    private static final String SP_UID = "current_uid";

    private static AppApplication instance;
    private static DaoSession daoSession;
    /** 当前登录用户, 未登录为 null */
    public static UserItem userItem;
    private static WalletInfo walletItem;
    /** 钱包令牌头 "token_type access_token" 及其失效时刻(毫秒) */
    private static String walletHead;
    /**
     * Wall-clock time in milliseconds after which walletHead is no longer returned; it only
     * matters while walletHead is non-null.
     */
    private static long walletHeadExpires;
    private static LiveLoginResBean liveUserInfo;
    private static SuserInfo suserItem;
    private static NimBean nimBean;
    private static boolean isFast;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ToastUitl.init(this);
        // Opened writable during start-up, so every later static DAO call finds the session ready.
        daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "app.db").getWritableDb()).newSession();
        String uid = getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(SP_UID, null);
        // If a stored uid has no matching row, userItem stays null, which is the same as being
        // logged out. unique() after limit(1) gives at most one row.
        if (uid != null) {
            userItem = daoSession.getUserItemDao().queryBuilder()
                    .where(UserItemDao.Properties.Uid.eq(uid)).limit(1).unique();
        }
        // 注册友盟推送, 设备 token 存于设置项 "UMENG_DEVICE_TOKEN"(见 BaseUtil.getUmengDeToken), 并设置消息处理
        PushAgent.getInstance(this).register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                // The token is stored only on success, so after a failure any earlier token stays.
                // apply() writes asynchronously.
                BaseUtil.getSp().edit().putString("UMENG_DEVICE_TOKEN", deviceToken).apply();
            }

            @Override
            public void onFailure(String s, String s1) {
            }
        });
        new UmengMessageHandler(this).uMengListing();
    }

    public static AppApplication getInstance() {
        return instance;
    }

    public static Resources getAppResources() {
        return instance.getResources();
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }

    public static UserItem getUserItem() {
        return userItem;
    }

    /**
     * 设为当前用户(null 为退出), 只记下当前 uid, 不写帐号表
     */
    public static void setUserItem(UserItem item) {
        userItem = item;
        // A null item stores a null string, which SharedPreferences treats as removing the key, so
        // the next start reads no uid.
        instance.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit()
                .putString(SP_UID, item == null ? null : item.getUid()).apply();
    }

    /**
     * 设为当前用户并存入帐号表(同 uid 的旧记录被替换)
     */
    public static void setUserItemWithDB(UserItem item) {
        UserItemDao dao = daoSession.getUserItemDao();
        // Copying the old row's id lets insertOrReplace overwrite that row by key instead of
        // saving the item under its own id. For example, an old row with id 3 for the same uid
        // makes the new item take id 3.
        UserItem old = dao.queryBuilder().where(UserItemDao.Properties.Uid.eq(item.getUid())).limit(1).unique();
        if (old != null) {
            item.setId(old.getId());
        }
        dao.insertOrReplace(item);
        setUserItem(item);
    }

    public List<UserItem> getAllUsers() {
        return daoSession.getUserItemDao().loadAll();
    }

    public void deleteUser(UserItem item) {
        daoSession.getUserItemDao().delete(item);
    }

    public static WalletInfo getWalletItem() {
        return walletItem;
    }

    public static void setWalletItem(WalletInfo item) {
        walletItem = item;
    }

    /**
     * @return 钱包令牌头, 未设置或已过期为 null
     */
    public static String getWalletHead() {
        // Expiry is checked only when the head is read. The first read at or after
        // walletHeadExpires drops the head for good, and later reads return null without comparing
        // the time again.
        if (walletHead != null && System.currentTimeMillis() >= walletHeadExpires) {
            walletHead = null;
        }
        return walletHead;
    }

    /**
     * @param head           "token_type access_token", null 为清除
     * @param expiresSeconds 有效秒数
     */
    public static void setWalletHead(String head, int expiresSeconds) {
        walletHead = head;
        // Computed in long, so a large second count does not overflow int. For example, 7200
        // seconds set at time T expires at T + 7,200,000 ms; zero or a negative count makes the
        // next read return null.
        walletHeadExpires = System.currentTimeMillis() + expiresSeconds * 1000L;
    }

    public static LiveLoginResBean getLiveUserInfo() {
        return liveUserInfo;
    }

    public static void setLiveUserInfo(LiveLoginResBean info) {
        liveUserInfo = info;
    }

    public static SuserInfo getsUserItem() {
        return suserItem;
    }

    public static void setsUserItem(SuserInfo item) {
        suserItem = item;
    }

    public static void setNimBean(NimBean bean) {
        nimBean = bean;
    }

    public static void setIsFast(boolean fast) {
        isFast = fast;
    }
}
