/*
 * Exercises the login, signup, agreement, profile-completion and WeChat binding screens against a
 * local StubServer. Each case types into the fields of one page in an activity's pager, taps
 * buttons, then checks toasts, started intents, the request bodies the server got and the user
 * AppApplication holds. setUp caches a BootBean with register_username, register_phone, login_qq
 * and login_wechat set to "1" before any screen opens. open records every controller so tearDown
 * can destroy it, and tearDown also clears app.server, umeng.user and the logged-in user so
 * nothing carries into the next case.
 */
package com.pelmevex.app111891.ui.member;

import static com.pelmevex.app111891.ui.main.SplashTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelmevex.app111891.R;
import com.pelmevex.app111891.api.ApiConstants;
import com.pelmevex.app111891.app.AppApplication;
import com.pelmevex.app111891.bean.BootBean;
import com.pelmevex.app111891.greendao.Entity.UserItem;
import com.pelmevex.app111891.ui.bbs.activity.ThreadInfoActivity;
import com.pelmevex.app111891.ui.member.activity.AgreementActivity;
import com.pelmevex.app111891.ui.member.activity.OrganizingDataActivity;
import com.pelmevex.app111891.ui.member.activity.SafetyVerifyActivity;
import com.pelmevex.app111891.ui.member.login.activity.LoginMainActivity;
import com.pelmevex.app111891.ui.member.login.fragment.MobileLoginFragment;
import com.pelmevex.app111891.ui.member.login.fragment.UserLoginFragment;
import com.pelmevex.app111891.ui.member.regist.activity.RegisterMainActivity;
import com.pelmevex.app111891.ui.member.regist.fragment.MobileRegisterFragment;
import com.pelmevex.app111891.ui.member.regist.fragment.UserRegisterFragment;
import com.pelmevex.app111891.ui.member.wxbinding.activity.WxBindingActivity;
import com.pelmevex.app111891.ui.member.wxbinding.fragment.MobileBindingFragment;
import com.pelmevex.app111891.ui.member.wxbinding.fragment.PswBindingFragment;
import com.pelmevex.app111891.utils.CacheConstants;
import com.pelmevex.app111891.utils.CacheServerResponse;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** Members: phone, password, QQ and WeChat logins, both signups, the agreement, profile completion and WeChat binding. */
@RunWith(RobolectricTestRunner.class)
public class MemberTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every controller that open builds is kept here so tearDown can take each screen through
     * pause, stop and destroy.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.startForApp();
        // Saved before any screen opens, so a screen that reads the cached boot data when it is
        // created sees these four settings.
        CacheServerResponse.saveObject(app, CacheConstants.BOOTBEAN, new Gson().fromJson("{\"setting_Bean\":{\"register_username\":\"1\","
                + "\"register_phone\":\"1\",\"login_qq\":\"1\",\"login_wechat\":\"1\"}}", BootBean.class));
    }

    @After
    public void tearDown() {
        for (ActivityController<?> screen : opened) {
            screen.pause().stop().destroy(); // its bus subscriptions end with it
        }
        server.stop();
        System.clearProperty("app.server");
        // Set by weChatLoginOfANewOpenid; clearing it keeps one case's sign-in answer out of the
        // next.
        System.clearProperty("umeng.user");
        // Several cases assert that no user is logged in, so each case must start without one.
        AppApplication.setUserItem(null);
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start and resume before it is recorded.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        shadowOf(Looper.getMainLooper()).idle(); // the pager adds its pages
        return controller.get();
    }

    /** Taps a view and lets the frame pass (a tap is taken once a frame). */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A view of the page of that class in the activity's pager. */
    @SuppressWarnings("unchecked")
    private static <T extends View> T view(FragmentActivity activity, Class<? extends Fragment> page, int id) {
        // Returns the view from the first attached fragment of the requested class. It needs that
        // fragment's view to exist already, which the idle in open provides, and it fails with the
        // page name when no such fragment is found.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return (T) f.getView().findViewById(id);
            }
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    private static void type(FragmentActivity activity, Class<? extends Fragment> page, int id, String text) {
        ((EditText) view(activity, page, id)).setText(text);
    }

    /** The next activity started of that class (others started before it are skipped). */
    private Intent next(Class<? extends Activity> screen) throws Exception {
        final Intent[] found = new Intent[1];
        waitFor(() -> {
            // Pops started intents until one matches. Non-matching intents popped on the way are
            // dropped and cannot be found later. For example, two agreement launches need two next
            // calls, and the second call finds the second launch.
            for (Intent i; found[0] == null && (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                found[0] = i.getComponent().getClassName().equals(screen.getName()) ? i : null;
            }
            return found[0] != null;
        });
        // After waitFor this always holds, but the message names the screen if it ever did not.
        assertNotNull(screen.getSimpleName() + " not started", found[0]);
        return found[0];
    }

    private String toast() throws Exception {
        // Waits for any toast, then resets the toast shadow so the next call waits for a new toast
        // instead of returning this one again.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        String text = ShadowToast.getTextOfLatestToast();
        ShadowToast.reset();
        return text;
    }

    private JSONObject last(String route) throws Exception {
        // Returns the most recent body sent to the route, parsed as JSON; a route with no requests
        // throws on the index.
        List<String> bodies = server.received(route);
        return new JSONObject(bodies.get(bodies.size() - 1));
    }

    /** The code button counts down once the server has sent the code. */
    private static void getCode(TextView button) throws Exception {
        tap(button);
        // Once the server has sent the code, the button disables itself while it counts down, and
        // the text check confirms the countdown suffix.
        waitFor(() -> !button.isEnabled());
        assertTrue(button.getText().toString().endsWith("秒后重新获取"));
    }

    @Test
    public void phoneLoginSendsTheCodeCountsDownAndLogsIn() throws Exception {
        LoginMainActivity login = open(LoginMainActivity.class, null);
        type(login, MobileLoginFragment.class, R.id.ed_phone, "13800138000");
        getCode(view(login, MobileLoginFragment.class, R.id.tv_getcode));
        // The code request is tagged for login, which distinguishes it from codes requested by
        // signup or binding.
        assertEquals("verify_login", last("verifycode").getString("action"));
        type(login, MobileLoginFragment.class, R.id.ed_code, "2468");
        // The server accepts the code 2468 and rejects 1357, as the next case shows.
        tap(view(login, MobileLoginFragment.class, R.id.bt_login));
        waitFor(() -> login.isFinishing());
        assertEquals("alice", AppApplication.getUserItem().getUsername());
        // type 2 marks this login request as a phone-and-code login.
        assertEquals(2, last("login").getInt("type"));
    }

    @Test
    public void phoneLoginRefusesAnEmptyPhoneAndAWrongCode() throws Exception {
        LoginMainActivity login = open(LoginMainActivity.class, null);
        // Tapping with both fields empty stops at the phone check before any request is sent.
        tap(view(login, MobileLoginFragment.class, R.id.bt_login));
        assertEquals("请输入手机号", toast());
        Thread.sleep(1000); // the login button takes one tap a second
        type(login, MobileLoginFragment.class, R.id.ed_phone, "13800138000");
        type(login, MobileLoginFragment.class, R.id.ed_code, "1357");
        tap(view(login, MobileLoginFragment.class, R.id.bt_login));
        assertEquals("验证码错误", toast());
        assertFalse(login.isFinishing());
        assertNull(AppApplication.getUserItem());
    }

    @Test
    public void passwordLoginWithASafetyQuestionGoesThroughSafetyVerify() throws Exception {
        LoginMainActivity login = open(LoginMainActivity.class, null);
        type(login, UserLoginFragment.class, R.id.ed_user, "carol");
        type(login, UserLoginFragment.class, R.id.ed_password, "secret");
        tap(view(login, UserLoginFragment.class, R.id.bt_login));
        // Password login for this account does not log in straight away; it first starts
        // SafetyVerifyActivity, and that intent is opened here.
        SafetyVerifyActivity verify = open(SafetyVerifyActivity.class, next(SafetyVerifyActivity.class));
        ((EditText) verify.findViewById(R.id.ed_answer)).setText("李雷");
        tap(verify.findViewById(R.id.bt_submit));
        // The first answer is refused with this toast and the screen stays open for a second try.
        assertEquals("请选择安全提问以及填写正确的答案", toast());
        ((EditText) verify.findViewById(R.id.ed_answer)).setText("王芳");
        tap(verify.findViewById(R.id.bt_submit));
        // A correct answer finishes both the verify screen and the login screen behind it.
        waitFor(() -> verify.isFinishing() && login.isFinishing());
        // The login request is sent again with the chosen safety question, id 1.
        assertEquals(1, last("login").getInt("questionid"));
        assertEquals("carol", AppApplication.getUserItem().getUsername());
        assertTrue(login.isFinishing());
    }

    @Test
    public void qqLoginLogsInTheBoundAccountAndSendsAnUnknownOneToSignup() throws Exception {
        LoginMainActivity login = open(LoginMainActivity.class, null);
        tap(view(login, MobileLoginFragment.class, R.id.iv_qq_login));
        Intent web = next(ThreadInfoActivity.class);
        // The QQ button opens the in-app web page at ApiConstants.qqWebClient rather than starting
        // an external client.
        assertEquals(ApiConstants.qqWebClient, web.getStringExtra("url"));
        ThreadInfoActivity page = open(ThreadInfoActivity.class, web);
        WebView webView = webView(page.getWindow().getDecorView());
        // Simulates the web client finishing a load whose query carries results=qq-nobody; the
        // page reacts by setting a result and finishing.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "http://www.portal.example/qq_back?results=qq-nobody");
        assertTrue(page.isFinishing());
        // Robolectric does not deliver activity results by itself, so the page's result code and
        // intent are handed to the login screen here.
        shadowOf(login).receiveResult(web, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        // A QQ result that no account is bound to opens signup with the result passed on, and
        // nobody is logged in.
        assertEquals("qq-nobody", next(RegisterMainActivity.class).getStringExtra("results"));
        assertNull(AppApplication.getUserItem());

        // A hand-built RESULT_OK carrying a bound result logs that account in through the
        // member_internet request.
        shadowOf(login).receiveResult(web, Activity.RESULT_OK, new Intent().putExtra("results", "qq-alice"));
        waitFor(() -> login.isFinishing());
        assertEquals("alice", AppApplication.getUserItem().getUsername());
        assertEquals("qq-alice", last("member_internet").getString("results"));
    }

    private static WebView webView(View view) {
        // Searches depth-first, returning the first WebView found in child order, and only then
        // tests the view itself, so a WebView with no WebView children returns itself.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return view instanceof WebView ? (WebView) view : null;
    }

    /** A WeChat login (the sign-in answers with that openid) that no account is bound to yet opens the binding. */
    private WxBindingActivity weChatLoginOfANewOpenid(String openid) throws Exception {
        // The WeChat sign-in reads its answer from this property: an openid and a display name.
        System.setProperty("umeng.user", "{\"openid\":\"" + openid + "\",\"name\":\"小明\"}");
        LoginMainActivity login = open(LoginMainActivity.class, null);
        tap(view(login, UserLoginFragment.class, R.id.iv_wx_login));
        // An openid with no bound account leads to WxBindingActivity, which is opened from the
        // intent the login screen started.
        return open(WxBindingActivity.class, next(WxBindingActivity.class));
    }

    @Test
    public void weChatLoginBindsANewOpenidByPasswordAndThenLogsStraightIn() throws Exception {
        WxBindingActivity binding = weChatLoginOfANewOpenid("wx-1");
        type(binding, PswBindingFragment.class, R.id.ed_nickname, "alice");
        type(binding, PswBindingFragment.class, R.id.ed_password, "secret");
        tap(view(binding, PswBindingFragment.class, R.id.bt_binding));
        waitFor(() -> binding.isFinishing());
        // Binding by password sends the login with the WeChat openid attached, which ties that
        // openid to the account.
        assertEquals("wx-1", last("login").getString("openid"));
        assertEquals("alice", AppApplication.getUserItem().getUsername());

        AppApplication.setUserItem(null);
        LoginMainActivity again = open(LoginMainActivity.class, null);
        // The second login uses the WeChat button on the phone page; the page differs from the
        // first login, but the sign-in answer stays the same.
        tap(view(again, MobileLoginFragment.class, R.id.iv_wx_login));
        waitFor(() -> again.isFinishing());
        assertEquals("alice", AppApplication.getUserItem().getUsername());
        // Once the openid is bound, the login finishes without starting any screen, binding
        // included.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void weChatBindingByPhoneNeedsTheSmsCode() throws Exception {
        WxBindingActivity binding = weChatLoginOfANewOpenid("wx-2");
        type(binding, MobileBindingFragment.class, R.id.ed_phone, "13900139000");
        getCode(view(binding, MobileBindingFragment.class, R.id.tv_getcode));
        type(binding, MobileBindingFragment.class, R.id.ed_code, "1357");
        tap(view(binding, MobileBindingFragment.class, R.id.bt_binding));
        // A wrong SMS code leaves the binding screen open, and the right code below completes it.
        assertEquals("验证码错误", toast());
        type(binding, MobileBindingFragment.class, R.id.ed_code, "2468");
        tap(view(binding, MobileBindingFragment.class, R.id.bt_binding));
        waitFor(() -> binding.isFinishing());
        assertEquals("carol", AppApplication.getUserItem().getUsername());
        assertEquals("wx-2", last("login").getString("openid"));
    }

    @Test
    public void phoneSignupRegistersLogsInAndOpensProfileCompletion() throws Exception {
        RegisterMainActivity signup = open(RegisterMainActivity.class, null);
        type(signup, MobileRegisterFragment.class, R.id.ed_nickname, "dave");
        type(signup, MobileRegisterFragment.class, R.id.ed_phone, "13700137000");
        getCode(view(signup, MobileRegisterFragment.class, R.id.tv_getcode));
        type(signup, MobileRegisterFragment.class, R.id.ed_code, "2468");
        tap(view(signup, MobileRegisterFragment.class, R.id.bt_submit));
        // Signup opens profile completion with the new user as a serializable extra.
        UserItem user = (UserItem) next(OrganizingDataActivity.class).getSerializableExtra("userItem");
        assertEquals("dave", user.getUsername());
        // type "m" marks this as a phone signup; the username signup below sends "u".
        assertEquals("m", new JSONObject(server.received("register").get(0)).getString("type"));
        assertEquals("13700137000", AppApplication.getUserItem().getMobile());
        assertTrue(signup.isFinishing());
    }

    @Test
    public void usernameSignupChecksTheNameThenRegistersAndLogsIn() throws Exception {
        RegisterMainActivity signup = open(RegisterMainActivity.class, null);
        // This name has 16 characters, one over the 15 allowed, so the length check refuses it
        // before any request.
        type(signup, UserRegisterFragment.class, R.id.ed_nickname, "abcdefghijklmnop");
        tap(view(signup, UserRegisterFragment.class, R.id.bt_submit));
        assertEquals("您的用户名超过15个字符，请输入一个较短的用户名", toast());
        Thread.sleep(1000);
        type(signup, UserRegisterFragment.class, R.id.ed_nickname, "alice");
        type(signup, UserRegisterFragment.class, R.id.ed_password, "pw");
        tap(view(signup, UserRegisterFragment.class, R.id.bt_submit));
        // The register request for the taken name reaches the server.
        waitFor(() -> server.received("register").size() == 1);
        // Gives any login that would follow time to arrive, and clears the tap limit before the
        // next submit.
        Thread.sleep(1000);
        // The refused registration must not be followed by a login.
        assertTrue(server.received("login").isEmpty());
        type(signup, UserRegisterFragment.class, R.id.ed_nickname, "erin");
        tap(view(signup, UserRegisterFragment.class, R.id.bt_submit));
        UserItem user = (UserItem) next(OrganizingDataActivity.class).getSerializableExtra("userItem");
        assertEquals("erin", user.getUsername());
        assertEquals("u", new JSONObject(server.received("register").get(1)).getString("type"));
        // The password typed earlier is still in its field and is sent with the login after
        // registration.
        assertEquals("pw", last("login").getString("password"));
        assertEquals("erin", AppApplication.getUserItem().getUsername());
    }

    @Test
    public void bothSignupPagesShowTheAgreement() throws Exception {
        RegisterMainActivity signup = open(RegisterMainActivity.class, null);
        tap(view(signup, MobileRegisterFragment.class, R.id.ysxy_txt));
        // This call consumes the agreement intent from the phone page, so the next call can only
        // match the one from the username page.
        next(AgreementActivity.class);
        tap(view(signup, UserRegisterFragment.class, R.id.ysxy_txt));
        AgreementActivity agreement = open(AgreementActivity.class, next(AgreementActivity.class));
        assertEquals("《Pelmevex用户注册协议》", ((TextView) agreement.findViewById(R.id.t1)).getText().toString());
    }

    @Test
    public void profileCompletionUploadsTheDefaultAvatarAndSavesTheGender() throws Exception {
        UserItem user = new UserItem();
        user.setUid("7");
        user.setUsername("alice");
        user.setAuth("auth-alice");
        OrganizingDataActivity screen = completion(user);
        // Choosing the male icon is saved as gender "1" both locally and in the spacecp request.
        tap(screen.findViewById(R.id.iv_man));
        tap(screen.findViewById(R.id.bt_ok));
        waitFor(() -> screen.isFinishing());
        UserItem stored = AppApplication.getUserItem();
        assertEquals("1", stored.getGender());
        assertEquals("1", last("spacecp").getString("gender"));
        // The avatar URL sent to spacecp is the same one stored on the user, and it is fetched
        // below to show the upload landed.
        assertEquals(stored.getAvatar(), last("spacecp").getString("avatar"));
        try (InputStream in = new URL(stored.getAvatar()).openStream()) {
            assertTrue(in.read() >= 0); // the stand-in serves the uploaded picture
        }
    }

    @Test
    public void profileCompletionOfAWeChatAccountWhoseAvatarFailsToDownloadStillSaves() throws Exception {
        UserItem user = new UserItem();
        user.setUid("7");
        user.setAuth("auth-alice");
        user.setIswechat("1");
        user.setAvatar("http://127.0.0.1:1/avatar.jpg"); // no server answers
        OrganizingDataActivity screen = completion(user);
        // No gender is tapped here, and the saved gender is "2".
        tap(screen.findViewById(R.id.bt_ok));
        waitFor(() -> screen.isFinishing());
        // The failed avatar download does not stop the profile from being saved.
        assertEquals("2", last("spacecp").getString("gender"));
    }

    /** Opens profile completion for that user, stored as logged in, once its avatar is ready. */
    private OrganizingDataActivity completion(UserItem user) throws Exception {
        // Stored with its database record before the screen opens, so the screen sees a logged-in
        // user.
        AppApplication.setUserItemWithDB(user);
        OrganizingDataActivity screen = open(OrganizingDataActivity.class,
                new Intent(app, OrganizingDataActivity.class).putExtra("userItem", user));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // the avatar is ready (downloaded or given up)
        return screen;
    }
}
