package com.pelmevex.app111891.ui.biu;

import static com.pelmevex.app111891.ui.main.SplashTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelmevex.app111891.R;
import com.pelmevex.app111891.app.AppApplication;
import com.pelmevex.app111891.greendao.Entity.UserItem;
import com.pelmevex.app111891.ui.main.activity.MainActivity;
import com.pelmevex.app111891.ui.main.activity.SplashActivity;
import com.pelmevex.app111891.ui.main.fragment.BiuMainFragment;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** Shared by the short-post tests: the server stand-in on the seed, alice signed in, and finding shown views. */
@Config(qualifiers = "w360dp-h1600dp")
public abstract class BiuTestBase {
    /**
     * Route prefix shared by every short-post endpoint that the tests check.
     */
    protected static final String SC = "api/sharecircle/";
    protected StubServer server;
    /**
     * Every screen opened through open is kept here so that tearDown can destroy it.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Each test starts its own stub server and signs in alice as uid 7.
        server = StubServer.startForApp();
        UserItem alice = account("7", "alice");
        alice.setMobile("13800138000");
        AppApplication.setUserItem(alice);
    }

    @After
    public void tearDown() {
        // the app's event bus outlives a test: screens left open would take the next test's events
        for (ActivityController<?> opened : this.opened) {
            opened.pause().stop().destroy();
        }
        server.stop();
        // page2AfterAFailure sets app.server. Clearing it keeps that address from reaching the
        // next test.
        System.clearProperty("app.server");
    }

    /** A seed account as the app keeps it after a login. */
    public static UserItem account(String uid, String username) {
        UserItem user = new UserItem();
        user.setUid(uid);
        user.setUsername(username);
        // The auth value is derived from the name, e.g. auth-alice for alice.
        user.setAuth("auth-" + username);
        return user;
    }

    /** The 微分享 tab (BiuMainFragment) of the home screen, reached from the launcher, once its newest feed has loaded. */
    protected BiuMainFragment feed() throws Exception {
        // The launcher screen goes first. MainActivity is then opened from the intent it started,
        // as the app itself would.
        open(SplashActivity.class, null);
        MainActivity main = open(MainActivity.class, started());
        main.findViewById(R.id.tab_biu).performClick();
        // Returns only after the seed's first post is shown. Throws if no tab is a
        // BiuMainFragment.
        waitShown(root(main), "江边的灯都亮了 #城市夜景#");
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof BiuMainFragment) {
                return (BiuMainFragment) tab;
            }
        }
        throw new AssertionError("no 微分享 tab");
    }

    /** Opens a screen, as the app would with this intent (null: none). */
    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() runs the screen up to resumed. Its controller is kept for tearDown.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        opened.add(screen);
        return screen.get();
    }

    /** Waits, frame by frame, until a view shows this text; returns it. */
    protected static View waitShown(View root, String text) throws Exception {
        // Runs the looper inside each check, so posted work and replies get handled between
        // checks.
        waitFor(() -> {
            idle();
            return shown(root, text) != null;
        });
        return shown(root, text);
    }

    /** The shown view with this text, or null. */
    protected static View shown(View view, String text) {
        // A hidden view and everything under it is skipped, so text in a hidden tab or dialog is
        // not found. The text must match whole, not as a part.
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Waits until the dialog shown last shows this text; returns the dialog's view. */
    protected static View dialogShown(String text) throws Exception {
        waitFor(() -> {
            idle();
            return ShadowDialog.getLatestDialog() != null && shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null;
        });
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Taps the view showing this text (or its clickable parent), once shown. */
    protected static void tap(View root, String text) throws Exception {
        View view = waitShown(root, text);
        // Some ancestor must be clickable. Above the decor view the parent is not a View, and the
        // cast throws.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /** The list row holding the view with this text. */
    public static View row(View root, String text) {
        View view = shown(root, text);
        // The text must be shown inside a RecyclerView row; otherwise view becomes null and this
        // throws.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    protected static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Runs the main looper for a while (frames, delayed work). */
    protected static void idle() {
        // Advances 100 ms of looper time, not wall-clock time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The next activity the app started. */
    protected static Intent started() throws Exception {
        // The array carries the intent out of the lambda. Each getNextStartedActivity call removes
        // the intent it returns, so each started intent is read once.
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    protected String toast() throws Exception {
        waitFor(() -> ShadowToast.getLatestToast() != null);
        String text = ShadowToast.getTextOfLatestToast();
        // Cleared so that the next call waits for a new toast instead of returning this one again.
        ShadowToast.reset();
        return text;
    }

    /** Adds ten text posts after the seed's, so that the lists of posts have a second page. */
    protected void tenMorePosts() {
        for (int i = 0; i < 10; i++) {
            // Copies the third stored post (index 2) with ids 10 to 19.
            JsonObject post = server.stored("biu_posts").getAsJsonArray().get(2).deepCopy().getAsJsonObject();
            post.addProperty("id", String.valueOf(10 + i));
            server.stored("biu_posts").getAsJsonArray().add(post);
        }
    }

    /** Scrolls a list to its end while the network is down, then once it is back (tapping a retry row); waits until the route gets page 2. */
    public static void page2AfterAFailure(StubServer server, RecyclerView list, String route) throws Exception {
        // Port 1 on the loopback refuses connections, so page 2 requests fail quickly.
        System.setProperty("app.server", "http://127.0.0.1:1");
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // 25 rounds of 100 ms looper time plus 20 ms sleep, so the failed request has time to come
        // back.
        for (int i = 0; i < 25; i++) {
            idle();
            Thread.sleep(20);
        }
        System.setProperty("app.server", server.url());
        // The retry row is only tapped if it is the last child and shows the failure text.
        // Otherwise the wait relies on a later request.
        View last = list.getChildAt(list.getChildCount() - 1);
        if (last instanceof TextView && "加载失败，点击重试".contentEquals(((TextView) last).getText())) {
            last.performClick();
        }
        waitFor(() -> {
            idle();
            // Matches "page":2 or "page":"2". The \b keeps 20 from matching, and (?s) lets . span
            // line breaks.
            return server.received(route).toString().matches("(?s).*\"page\":\"?2\\b.*");
        });
    }

    /** The body the app sent to a route, the last one first (0). */
    protected JsonObject sent(String route, int back) {
        // back 0 is the last body, 1 the one before. Asking past the first body throws.
        java.util.List<String> bodies = server.received(route);
        return JsonParser.parseString(bodies.get(bodies.size() - 1 - back)).getAsJsonObject();
    }
}
