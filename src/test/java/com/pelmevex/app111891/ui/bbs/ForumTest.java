package com.pelmevex.app111891.ui.bbs;

import static com.pelmevex.app111891.ui.main.SplashTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.pelmevex.app111891.app.AppApplication;
import com.pelmevex.app111891.greendao.Entity.UserItem;
import com.pelmevex.app111891.ui.biu.BiuTestBase;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** The forum tests' setup: the server stand-in on the seed, alice logged in; and the helpers that drive the screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public abstract class ForumTest {
    /**
     * A new server for each test.
     */
    protected StubServer server;
    /** The screens a test opened; closed after it, so that none hears the next test's events. */
    private static final List<ActivityController<?>> opened = new ArrayList<>();
    /** What crashed the app's threads (RxJava hands a failing callback to the uncaught handler); nothing may. */
    private final List<Throwable> crashes = new java.util.concurrent.CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = StubServer.startForApp();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        UserItem alice = BiuTestBase.account("7", "alice");
        alice.setMobile("13800138000");
        AppApplication.setUserItem(alice);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> screen : opened) {
            // Pause, stop and destroy, in lifecycle order.
            screen.pause().stop().destroy();
        }
        opened.clear();
        server.stop();
        // Clearing the property keeps the next test from reaching this stopped server.
        System.clearProperty("app.server");
        // Checked last, so the screens and the server are shut down even when this fails.
        assertEquals("[]", crashes.toString());
    }

    /** Opens a screen as the app would start it and waits until it shows that text. */
    protected static <T extends Activity> T open(Class<T> type, Intent intent, String text) throws Exception {
        // setClass points a blank intent at the screen's class. setup() takes the screen through
        // create, start and resume.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup();
        opened.add(screen);
        shows(screen.get(), text);
        return screen.get();
    }

    /** Waits until the screen shows that text. */
    protected static void shows(Activity activity, String text) throws Exception {
        waitFor(() -> texts(activity.getWindow().getDecorView()).contains(text));
        assertTrue("shows " + text, texts(activity.getWindow().getDecorView()).contains(text));
    }

    /** The thread page that the screen's web view loaded, as the server stand-in serves it. */
    protected String page(Activity activity) throws Exception {
        return server.fetch(shadowOf(webView(activity.getWindow().getDecorView())).getLastLoadedUrl());
    }

    private static WebView webView(View view) {
        // The loop is skipped when the view is itself a WebView. The search returns the first
        // WebView in depth-first order.
        for (int i = 0; !(view instanceof WebView) && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return view instanceof WebView ? (WebView) view : null;
    }

    /** The dialog shown last. */
    protected static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Taps the shown view with that text, once it shows. */
    protected static void tap(View root, String text) throws Exception {
        waitFor(() -> find(root, text) != null);
        View view = find(root, text);
        // The text may sit inside a row that takes the tap, so the tap climbs to the nearest
        // clickable ancestor. It stops at the root.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The next screen of that class that the app starts, waited for. */
    protected static Intent started(Class<?> type) throws Exception {
        Intent[] next = new Intent[1];
        // Each poll takes an intent off the queue, so screens of other classes started meanwhile
        // are dropped.
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && next[0].getComponent().getClassName().equals(type.getName()));
        assertEquals(type.getName(), next[0] == null ? null : next[0].getComponent().getClassName());
        return next[0];
    }

    /** Waits for a toast and gives its text. */
    protected static String toast() throws Exception {
        waitFor(() -> ShadowToast.getLatestToast() != null);
        String text = ShadowToast.getTextOfLatestToast();
        // Reset so the next toast() waits for a new toast instead of returning this one.
        ShadowToast.reset();
        return text;
    }

    /** The shown texts of a view tree, one a line. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // Only shown TextViews with text are listed; a hidden view hides its whole subtree.
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        for (int i = 0; view.isShown() && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    private static View find(View view, String text) {
        // contentEquals also compares styled text.
        return find(view, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    /** The first shown view with that id. */
    protected static View view(View root, int id) {
        return find(root, v -> v.getId() == id);
    }

    private static View find(View view, java.util.function.Predicate<View> match) {
        // A hidden view never matches, and neither does anything under it.
        if (view.isShown() && match.test(view)) {
            return view;
        }
        for (int i = 0; view.isShown() && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
