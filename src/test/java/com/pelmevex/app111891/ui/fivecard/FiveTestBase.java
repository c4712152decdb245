package com.pelmevex.app111891.ui.fivecard;

import static com.pelmevex.app111891.ui.main.SplashTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelmevex.app111891.app.AppApplication;
import com.pelmevex.app111891.greendao.Entity.UserItem;
import com.pelmevex.app111891.ui.fivecard.activity.CardrightsActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import stubserver.StubServer;

/** The card tests' set-up: the server stand-in on the seed, alice (uid 7) logged in; and their helpers. */
public abstract class FiveTestBase {
    /**
     * A fresh server for each test, started in setUp and stopped in tearDown.
     */
    protected StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.startForApp();
        UserItem user = new UserItem();
        user.setUid("7");
        user.setUsername("alice");
        AppApplication.setUserItem(user);
        // No merchant is logged in, so every test starts outside the back office.
        AppApplication.setsUserItem(null);
        // buyDay is static and would otherwise keep its value across tests.
        CardrightsActivity.buyDay = 0;
    }

    @After
    public void tearDown() {
        server.stop();
        // Clears app.server so it does not carry over into the next test.
        System.clearProperty("app.server");
    }

    /** Replaces seed lists with the given JSON object's keys. */
    protected void seed(String json) throws Exception {
        File file = File.createTempFile("seed", ".json");
        // The temp file is only removed when the JVM exits.
        file.deleteOnExit();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        server.load(file.getPath());
    }

    /** The body of the last call to a route, once it has come. */
    protected JsonObject last(final String route) throws Exception {
        waitFor(() -> !server.received(route).isEmpty());
        List<String> bodies = server.received(route);
        // The newest body must be a JSON object; parsing fails otherwise.
        return JsonParser.parseString(bodies.get(bodies.size() - 1)).getAsJsonObject();
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The intent of the next activity the app starts, which must be of that type. */
    static Intent next(Class<? extends Activity> type) throws Exception {
        final Intent[] next = new Intent[1];
        // getNextStartedActivity takes the intent off the queue, so each call consumes one start;
        // the array lets the lambda hand the intent out.
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // Fails if the first started activity is of another type, unlike LiveTest.next, which
        // skips others.
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** The next activity the app starts, opened with its intent. */
    static <T extends Activity> T follow(Class<T> type) throws Exception {
        return open(type, next(type));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits until a text view shows that text. */
    static void shows(final Activity activity, final int id, String expected) throws Exception {
        waitFor(() -> text(activity, id).equals(expected));
        // Asserts again so a mismatch is reported with both texts.
        assertEquals(expected, text(activity, id));
    }

    /** The message of the app's latest alert, once shown. */
    static String alert() throws Exception {
        waitFor(() -> latestAlert() != null);
        return ((TextView) latestAlert().findViewById(android.R.id.message)).getText().toString();
    }

    /** Taps the positive button of the latest alert, which closes it. */
    static void confirm() throws Exception {
        AlertDialog dialog = latestAlert();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the dismissal so the closed alert is no longer showing when the next one is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AlertDialog latestAlert() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Searches newest first and takes only showing AlertDialogs, so closed alerts and other
        // dialogs are passed over; null when none is up.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof AlertDialog && shown.get(i).isShowing()) {
                return (AlertDialog) shown.get(i);
            }
        }
        return null;
    }

    /** Lets the screen draw its lists (binding shown rows, which asks for the next page). */
    static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** The rows of a list, once it holds that many (scrolling to its end, which asks for the next page). */
    static List<?> rows(final RecyclerView list, final int count) throws Exception {
        final BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        waitFor(() -> {
            // Each round scrolls to the last row so its binding asks for the next page; the count
            // must match exactly, so overshooting never ends the wait.
            list.scrollToPosition(adapter.getItemCount() - 1);
            frames();
            return adapter.getData().size() == count;
        });
        assertEquals(count, adapter.getData().size());
        return adapter.getData();
    }
}
