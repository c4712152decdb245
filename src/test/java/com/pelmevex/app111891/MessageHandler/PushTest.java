/*
 * Robolectric tests of push handling against a local stub server. push hands a message with title,
 * text and custom JSON to the push agent. The tests then check the app's notifications, the
 * MSG_COUNT value in BaseUtil's shared preferences, deliveries on the RECEVIE_PUSHMSG bus name and
 * the screen a tapped notification starts. The last test logs in through the login screen and
 * checks the device-registration request.
 */
package com.pelmevex.app111891.MessageHandler;

import static com.pelmevex.app111891.ui.main.SplashTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelmevex.app111891.R;
import com.pelmevex.app111891.app.AppApplication;
import com.pelmevex.app111891.bean.BootBean;
import com.pelmevex.app111891.ui.bbs.activity.ThreadInfoActivity;
import com.pelmevex.app111891.ui.member.login.activity.LoginMainActivity;
import com.pelmevex.app111891.utils.BaseUtil;
import com.pelmevex.app111891.utils.CacheConstants;
import com.pelmevex.app111891.utils.CacheServerResponse;
import com.pelmevex.common.baserx.RxManager;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import stubserver.StubServer;

/** Push: messages reach the app's handler as the push service delivers them; login registers this device. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = StubServer.startForApp();
        app = RuntimeEnvironment.getApplication();
        // Clears the signed-in user so every test starts logged out, which the wallet test relies
        // on.
        AppApplication.setUserItem(null);
    }

    @After
    public void tearDown() {
        server.stop();
        // Clears the app.server system property so it does not carry into later tests.
        System.clearProperty("app.server");
    }

    /** The push service's part: a message with that title, text and custom content reaches this device. */
    private void push(String title, String text, String custom) {
        UMessage msg = new UMessage();
        msg.title = title;
        msg.text = text;
        msg.custom = custom;
        PushAgent.getInstance(app).deliver(msg);
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** Taps the notification and returns the screen the app opens. */
    private Intent tap(Notification notification) throws Exception {
        notification.contentIntent.send();
        // One-element array so the lambda can store the started intent; a local variable captured
        // by a lambda must be effectively final.
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void aSystemMessageIsCountedAndItsNotificationOpensItsThread() throws Exception {
        final List<Object> posted = new ArrayList<>();
        // Collects what the bus delivers to this subscription on RECEVIE_PUSHMSG; the test expects
        // exactly one delivery for one system message.
        new RxManager().on("RECEVIE_PUSHMSG", (Action1<Boolean>) posted::add);
        push("系统通知", "社区公约已更新", "{\"type_from\":\"system_msg\",\"types\":\"thread\",\"tid\":\"101\"}");
        waitFor(() -> !posted.isEmpty());
        assertEquals(1, posted.size());
        assertEquals(1, BaseUtil.getSp().getInt("MSG_COUNT", 0));

        Intent thread = tap(notifications().get(0));
        assertEquals(ThreadInfoActivity.class.getName(), thread.getComponent().getClassName());
        assertEquals("101", thread.getStringExtra("tid"));
    }

    @Test
    public void likePushesAreLeftOutOnlyWhileLikePushIsOffAndOnlySystemMessagesAreStored() throws Exception {
        // Like pushes (types biu) are turned off first, so of the two pushes only the follow push
        // shows a notification and adds to the count.
        BaseUtil.getSp().edit().putBoolean("OPEN_LAUD_PUSH", false).apply();
        push("新的点赞", "有人点赞了您的分享", "{\"types\":\"biu\",\"view_pid\":\"-1001\",\"tid\":\"1\"}");
        push("新的粉丝", "有人关注了您", "{\"types\":\"userinfo\",\"uid\":\"8\"}");
        assertEquals(1, notifications().size());
        assertEquals(1, BaseUtil.getSp().getInt("MSG_COUNT", 0));

        // With like pushes on again, the same like push now shows, bringing both counts to 2.
        BaseUtil.getSp().edit().putBoolean("OPEN_LAUD_PUSH", true).apply();
        push("新的点赞", "有人点赞了您的分享", "{\"types\":\"biu\",\"view_pid\":\"-1001\",\"tid\":\"1\"}");
        assertEquals(2, notifications().size());
        assertEquals(2, BaseUtil.getSp().getInt("MSG_COUNT", 0));
        // Neither push has type_from system_msg, so nothing is stored in the system message table.
        assertEquals(0, AppApplication.getDaoSession().getSystemMsgBeanDao().count());
        // a like's tap opens the short post it is about
        assertEquals("1", tap(notifications().stream().filter(n -> "新的点赞".equals(n.extras.getString(Notification.EXTRA_TITLE)))
                .findFirst().get()).getStringExtra("tid")); // the manager keeps no order
    }

    @Test
    public void aTapOnAPushForAPageThatNeedsLoginOpensTheLoginFirst() throws Exception {
        // Sent while logged out (see setUp); the wallet page needs a login, so the tap opens the
        // login screen.
        push("钱包到账", "您收到一笔打赏", "{\"types\":\"wallet\"}");
        Intent next = tap(notifications().get(0));
        assertEquals(LoginMainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void loginRegistersTheDeviceTokenThePushServiceGave() throws Exception {
        // the login screen reads the start-up settings that the home screen cached
        CacheServerResponse.saveObject(app, CacheConstants.BOOTBEAN, new Gson().fromJson(server.stored("bootstart4"), BootBean.class));
        LoginMainActivity login = Robolectric.buildActivity(LoginMainActivity.class).setup().get();
        // The form is reached through the user field's parent so the lookups below stay within the
        // account-login form.
        View form = (View) login.findViewById(R.id.ed_user).getParent(); // 账号登录
        ((EditText) form.findViewById(R.id.ed_user)).setText("alice");
        ((EditText) form.findViewById(R.id.ed_password)).setText("secret");
        form.findViewById(R.id.bt_login).performClick();
        // Waits until the stub server has recorded exactly one devicemanage request before reading
        // it.
        waitFor(() -> server.received("devicemanage").size() == 1);
        JsonObject sent = JsonParser.parseString(server.received("devicemanage").get(0)).getAsJsonObject();
        assertEquals("7", sent.get("userid").getAsString());
        String token = BaseUtil.getUmengDeToken();
        assertFalse(token.isEmpty());
        assertEquals(token, sent.get("device_token").getAsString());
        // The server stores devices as a JSON object keyed by token; the test waits until this
        // token is present, then expects it mapped to user 7.
        waitFor(() -> server.stored("devices").getAsJsonObject().has(token));
        assertEquals("7", server.stored("devices").getAsJsonObject().get(token).getAsString());
    }
}
