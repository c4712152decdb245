/*
 * Exercises NimUtil and the account switch against a local StubServer. Accounts the server holds
 * are read from its stored im_accounts, and requests are read from received(route). setUp clears
 * the app user and any IM login so each case starts signed out. One case switches to a second
 * saved account and checks that the push device record and the IM login follow it. The other
 * registers and logs in, checks that a second registration is refused, then updates the avatar.
 */
package com.pelmevex.app111891.ui.nim;

import static com.pelmevex.app111891.ui.main.SplashTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelmevex.app111891.MessageHandler.UmengMessageHandler;
import com.pelmevex.app111891.R;
import com.pelmevex.app111891.app.AppApplication;
import com.pelmevex.app111891.greendao.Entity.UserItem;
import com.pelmevex.app111891.ui.person.activity.AccountManagerActivity;
import com.pelmevex.app111891.utils.BaseUtil;
import com.netease.nim.uikit.NimUIKit;
import com.pelmevex.common.baserx.RxManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import stubserver.StubServer;

/** IM through NimUtil: accounts are made on the IM host (the server stand-in), logged in and switched. */
@RunWith(RobolectricTestRunner.class)
public class NimTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.startForApp();
        AppApplication.setUserItem(null);
        // Without this, a login left over from another case could already satisfy the
        // NimUIKit.getAccount wait below.
        NimUtil.logout();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("app.server");
    }

    private static UserItem user(String uid, String name) {
        UserItem user = new UserItem();
        user.setUid(uid);
        user.setUsername(name);
        return user;
    }

    /** The IM host's account with that accid, or null. */
    private JsonObject imAccount(String accid) {
        // Scans the stored accounts for an exact accid match; the accid has the form "111891_"
        // plus the uid, so uid 8 gives "111891_8".
        for (JsonElement a : server.stored("im_accounts").getAsJsonArray()) {
            if (a.getAsJsonObject().get("accid").getAsString().equals(accid)) {
                return a.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void anAccountSwitchMovesThePushDeviceAndLogsTheNewAccountIntoIm() throws Exception {
        AppApplication.setUserItemWithDB(user("8", "bob"));
        // Saving this account last makes it the one in use, with both accounts in the saved list.
        AppApplication.setUserItemWithDB(user("7", "alice"));
        new UmengMessageHandler(RuntimeEnvironment.getApplication()).setPushTags();
        // The push tags register the device first, so the switch below starts from one device
        // entry.
        waitFor(() -> server.stored("devices").getAsJsonObject().size() == 1);
        AccountManagerActivity screen = Robolectric.buildActivity(AccountManagerActivity.class).setup().get();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rcv_accounts);
        // A RecyclerView creates no rows until it is measured and laid out, and without this
        // getChildAt(0) would be null.
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        list.getChildAt(0).findViewById(R.id.rel_account).performClick(); // bob, the account not in use

        assertEquals("8", AppApplication.getUserItem().getUid());
        // Waits for the totals the whole flow produces: three device-manage requests and two IM
        // logins.
        waitFor(() -> server.received("devicemanage").size() == 3 && server.received("login.action").size() == 2);
        String token = BaseUtil.getUmengDeToken();
        // The device token's entry now points at the switched-to uid 8.
        assertEquals("8", server.stored("devices").getAsJsonObject().get(token).getAsString());
        // bob had no IM account: the failed login makes one, then logs in with it
        assertEquals(1, server.received("create.action").size());
        assertEquals("bob", imAccount("111891_8").get("name").getAsString());
        // The second IM login is the retry, using the newly made account's accid.
        assertTrue(server.received("login.action").get(1).startsWith("accid=111891_8&"));
    }

    @Test
    public void aRegisteredAccountLogsInAndItsNewAvatarReachesTheImHost() throws Exception {
        final NimBean bean = new NimBean();
        bean.setData("7", "alice");
        final List<String> failures = new ArrayList<>();
        // A successful registration leads straight into the IM login; failures are collected as
        // "code message".
        NimUtil.ContactHttpCallback<Void> callback = new NimUtil.ContactHttpCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                NimUtil.login(bean);
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                failures.add(code + " " + errorMsg);
            }
        };
        NimUtil.register(bean, callback);
        waitFor(() -> "111891_7".equals(NimUIKit.getAccount())); // logged in
        // Registering the same accid a second time must fail and log nothing in.
        NimUtil.register(bean, callback);
        waitFor(() -> !failures.isEmpty());
        assertEquals("414 already register", failures.get(0));

        final List<Object> refreshed = new ArrayList<>();
        // Subscribes to the chat-list refresh event on the RxManager bus and records each string
        // posted to it.
        new RxManager().on("CHAT_LIST_FRAGMENT", (Action1<String>) refreshed::add);
        // The path names a file that does not exist, so this update sends no request and posts no
        // event, which the counts below confirm.
        NimUtil.updatehead(new File(RuntimeEnvironment.getApplication().getCacheDir(), "missing.jpg").getPath());
        File avatar = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.jpg");
        try (FileOutputStream out = new FileOutputStream(avatar)) {
            // Three bytes are enough to give the upload a real file.
            out.write(new byte[]{1, 2, 3});
        }
        NimUtil.updatehead(avatar.getPath());
        waitFor(() -> !refreshed.isEmpty());
        // Only the update with a real file both reached the IM host and refreshed the chat list.
        assertEquals(1, refreshed.size());
        assertEquals(1, server.received("updateUinfo.action").size());
        assertTrue(imAccount("111891_7").get("icon").getAsString().endsWith("/avatar.jpg"));
    }
}
