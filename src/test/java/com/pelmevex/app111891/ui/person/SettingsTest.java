/*
 * Tests the settings screens against the server and the app's stored state: the like-push and push
 * switches, logout, the account manager, changing the bound phone and changing the password. Bus
 * events are recorded by listen into events through a test-owned RxManager, which leaveBus clears
 * after each test so no subscription outlives it. Child screens are opened from the intents the
 * previous screen recorded. Server effects are confirmed by logging in afresh through me. The
 * file's tap overloads click a view or an id and then idle, so handlers have run before the
 * assertions.
 */
package com.pelmevex.app111891.ui.person;

import static com.pelmevex.app111891.ui.main.SplashTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.api.Api;
import com.pelmevex.app111891.app.AppApplication;
import com.pelmevex.app111891.greendao.Entity.UserItem;
import com.pelmevex.app111891.ui.main.activity.MainActivity;
import com.pelmevex.app111891.ui.member.login.activity.LoginMainActivity;
import com.pelmevex.app111891.ui.person.activity.AccountManagerActivity;
import com.pelmevex.app111891.ui.person.activity.BindingPhoneActivity;
import com.pelmevex.app111891.ui.person.activity.ModifyPasswordActivity;
import com.pelmevex.app111891.ui.person.activity.PersonIndexActivity;
import com.pelmevex.app111891.ui.person.activity.PersonSettingActivity;
import com.pelmevex.app111891.utils.BaseUtil;
import com.pelmevex.app111891.utils.WwyUtil;
import com.pelmevex.common.baserx.RxManager;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Settings: the like-push and push switches, logging out, the accounts, the phone and the password. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends PersonCase {
    /**
     * Holds the test's subscriptions so leaveBus can drop them all together.
     */
    private final RxManager bus = new RxManager();
    /**
     * Names of the events seen, in order; comparing its toString checks both which events arrived
     * and how many.
     */
    private final List<String> events = new ArrayList<>();

    @After
    public void leaveBus() {
        bus.clear();
    }

    /**
     * Records only the event's name; the payload is ignored.
     */
    private void listen(String event) {
        bus.on(event, o -> events.add(event));
    }

    private static void type(android.app.Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /**
     * idle() runs pending main-looper work, so toasts and finishing states are visible to the next
     * assertion.
     */
    private static void tap(android.app.Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    /** Delivers a system message as the push service would. */
    private static void push() {
        // The custom JSON carries the message type the app's handling reads; the switch test
        // counts whether a SystemMsgBean row is stored afterwards.
        UMessage msg = new UMessage();
        msg.title = "系统通知";
        msg.text = "社区公约已更新";
        msg.custom = "{\"type_from\":\"system_msg\",\"types\":\"thread\",\"tid\":\"1\"}";
        PushAgent.getInstance(RuntimeEnvironment.getApplication()).deliver(msg);
    }

    @Test
    public void likePushAndPushSwitchesKeepTheirSettingsAndReachTheServerAndThePushService() throws Exception {
        PersonSettingActivity settings = open(PersonSettingActivity.class, null);
        tap(settings, R.id.sw_laud_push);
        assertEquals("设置成功", toast());
        // Switching the like push off sends status "0" with the request.
        assertEquals("0", sent("like_push", 0).get("status").getAsString());
        // The default of true makes this fail if nothing was written.
        assertFalse(BaseUtil.getSp().getBoolean("OPEN_LAUD_PUSH", true));

        tap(settings, R.id.sw_push);
        assertFalse(BaseUtil.isPushenable());
        push();
        // With push off, the delivered message stores no row.
        assertEquals(0, AppApplication.getDaoSession().getSystemMsgBeanDao().count());
        tap(settings, R.id.sw_push);
        push();
        // After switching push back on, the same message adds exactly one row.
        assertEquals(1, AppApplication.getDaoSession().getSystemMsgBeanDao().count());
    }

    @Test
    public void logoutClearsTheUserKeepsTheAccountAndPostsLoginOut() throws Exception {
        listen("LOGIN_OUT");
        // The centre is opened as well, to check that logging out finishes it along with the
        // settings screen.
        PersonIndexActivity centre = open(PersonIndexActivity.class, null);
        PersonSettingActivity settings = open(PersonSettingActivity.class, null);
        tap(settings, R.id.tv_logout);
        assertNull(AppApplication.getUserItem());
        assertEquals("[LOGIN_OUT]", events.toString());
        assertTrue(settings.isFinishing() && centre.isFinishing());
        // Only the signed-in user is cleared; alice stays in the account list.
        assertEquals("alice", AppApplication.getInstance().getAllUsers().get(0).getUsername());
        waitSent("devicemanage", 1); // the device no longer gets alice's pushes
        // The device request carries alice's uid, 7.
        assertEquals("7", sent("devicemanage", 0).get("userid").getAsString());
    }

    @Test
    public void accountsSwitchAreDeletedUnlessCurrentAndAdded() throws Exception {
        UserItem alice = AppApplication.getUserItem();
        // bob is stored as a second account and alice is signed in again, so the manager lists
        // both with alice current.
        AppApplication.setUserItemWithDB(account("8", "bob"));
        AppApplication.setUserItem(alice);
        listen("LOGIN");
        PersonSettingActivity settings = open(PersonSettingActivity.class, null);
        AccountManagerActivity manager = open(AccountManagerActivity.class, null);
        View root = root(manager);
        waitShown(root, "bob");
        tap(row(root, "alice").findViewById(R.id.btn_delete));
        // The current account cannot be deleted; the toast asks to sign out of it first.
        assertEquals("请先退出此帐号！", toast());
        // Tapping bob's row switches the signed-in user, posts LOGIN and closes both the manager
        // and the settings screen.
        tap(row(root, "bob").findViewById(R.id.rel_account));
        assertEquals("bob", AppApplication.getUserItem().getUsername());
        assertTrue(events.contains("LOGIN"));
        assertTrue(manager.isFinishing() && settings.isFinishing());

        // Reopened with bob current, alice's row can now be deleted, leaving one stored account.
        root = root(open(AccountManagerActivity.class, null));
        waitShown(root, "alice");
        tap(row(root, "alice").findViewById(R.id.btn_delete));
        assertEquals(1, AppApplication.getInstance().getAllUsers().size());
        assertNull(shown(root, "alice"));
        tap(root, "添加账号");
        next(LoginMainActivity.class);
    }

    /**
     * Same as tap(screen, id), for a view already found.
     */
    private static void tap(View view) {
        view.performClick();
        idle();
    }

    @Test
    public void changingThePhoneChecksTheOldNumberThenBindsANewOneNotTaken() throws Exception {
        tap(open(PersonSettingActivity.class, null), R.id.tv_phone);
        // The phone row starts the binding screen in its first step, for the old number; it is
        // opened from the recorded intent.
        BindingPhoneActivity old = open(BindingPhoneActivity.class, next(BindingPhoneActivity.class));
        // The stored 13800138000 is shown masked, with its first three and last four digits around
        // four stars.
        assertEquals("138****8000", ((TextView) old.findViewById(R.id.edt_phone)).getText().toString());
        tap(old, R.id.txt_code);
        assertEquals("验证码发送成功", toast());
        // The first step requests an unbind code, sent to the full stored number.
        assertEquals("unbind_send", sent("verifycode", 0).get("action").getAsString());
        assertEquals("13800138000", sent("verifycode", 0).get("mobile").getAsString());
        type(old, R.id.edt_code, "2468");
        tap(old, R.id.txt_next);
        // Next starts a second binding screen, for the new number, and closes the first.
        Intent second = next(BindingPhoneActivity.class);
        assertTrue(old.isFinishing());

        BindingPhoneActivity bind = open(BindingPhoneActivity.class, second);
        type(bind, R.id.edt_phone, "1350013500");
        tap(bind, R.id.txt_code);
        // A ten-digit number is refused locally; the exact count of 3 awaited below shows it sent
        // no verifycode body.
        assertEquals("请输入正确的手机号哦~", toast());
        type(bind, R.id.edt_phone, "13600136000"); // bob's
        tap(bind, R.id.txt_code);
        waitSent("verifycode", 3);
        assertEquals("该手机号已被绑定", toast());
        assertTrue(bind.findViewById(R.id.txt_code).isEnabled()); // refused: no countdown
        type(bind, R.id.edt_phone, "13500135000");
        tap(bind, R.id.txt_code);
        assertEquals("验证码发送成功", toast());
        type(bind, R.id.edt_code, "1357");
        tap(bind, R.id.txt_next);
        // The wrong code is rejected by the server in the fifth verifycode body, and the screen
        // stays open.
        waitSent("verifycode", 5);
        assertEquals("验证码错误", toast());
        assertFalse(bind.isFinishing()); // a wrong code binds nothing
        type(bind, R.id.edt_code, "2468");
        tap(bind, R.id.txt_next);
        assertEquals("绑定成功", toast());
        // The latest verifycode body also carries old_verifycode, the code entered for the old
        // number in the first step.
        assertEquals("2468", sent("verifycode", 0).get("old_verifycode").getAsString());
        assertTrue(bind.isFinishing());
        // The new number must reach the signed-in user, the stored account and the server's
        // account.
        assertEquals("13500135000", AppApplication.getUserItem().getMobile());
        assertEquals("13500135000", AppApplication.getInstance().getAllUsers().get(0).getMobile());
        assertEquals("13500135000", me().getMobile()); // the server's account
    }

    /** alice's account as the server gives it at a login (password "secret", or the new one). */
    private static UserItem me(String... password) {
        // With no argument the password is "secret"; a given password replaces it.
        String pwd = password.length > 0 ? password[0] : "secret";
        // Logs in as alice through the API, blocking for the response, and returns its user data.
        return Api.getDefault(2).getLoginDetail(WwyUtil.setLoginData("alice", pwd, 1, null, null)).toBlocking().first().data;
    }

    @Test
    public void passwordChangeNeedsTheRightOldPasswordAndThenLogsOut() throws Exception {
        listen("LOGIN_OUT");
        ModifyPasswordActivity screen = open(ModifyPasswordActivity.class, null);
        type(screen, R.id.edt_old_pwd, "wrong");
        type(screen, R.id.edt_new_pwd, "newpw");
        type(screen, R.id.edt_second_new, "newpw2");
        tap(screen, R.id.txt_modify_pwd);
        // Mismatched new passwords are caught before any request, so spacecp stays empty.
        assertEquals("两次输入的密码不一致", toast());
        assertTrue(server.received("spacecp").isEmpty());
        type(screen, R.id.edt_new_pwd, "newpw");
        type(screen, R.id.edt_second_new, "newpw");
        tap(screen, R.id.txt_modify_pwd);
        waitSent("spacecp", 1);
        assertEquals("原密码错误", toast());
        assertFalse(screen.isFinishing()); // refused: the old password is wrong
        assertEquals("alice", AppApplication.getUserItem().getUsername());

        type(screen, R.id.edt_old_pwd, "secret");
        type(screen, R.id.edt_new_pwd, "newpw");
        type(screen, R.id.edt_second_new, "newpw");
        tap(screen, R.id.txt_modify_pwd);
        // A successful change signs out, removes every stored account, posts LOGIN_OUT once and
        // starts the main screen.
        assertEquals("密码修改成功", toast());
        assertEquals("password", sent("spacecp", 0).get("op").getAsString());
        assertNull(AppApplication.getUserItem());
        assertTrue(AppApplication.getInstance().getAllUsers().isEmpty());
        assertEquals("[LOGIN_OUT]", events.toString());
        next(MainActivity.class);
        // Logging in with the new password shows the server saved it.
        assertEquals("alice", me("newpw").getUsername());
    }
}
