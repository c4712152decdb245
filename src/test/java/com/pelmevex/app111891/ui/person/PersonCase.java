package com.pelmevex.app111891.ui.person;

import static com.pelmevex.app111891.ui.main.SplashTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.pelmevex.app111891.app.AppApplication;
import com.pelmevex.app111891.ui.biu.BiuTestBase;

import org.junit.After;
import org.junit.Before;

/** Shared by the personal centre's tests: alice signed in and kept as an account, and the short posts' helpers. */
public abstract class PersonCase extends BiuTestBase {

    /**
     * Stores the signed-in alice as a saved account, so the account lists contain her.
     */
    @Before
    public void keepAccount() {
        AppApplication.setUserItemWithDB(AppApplication.getUserItem());
    }

    @After
    public void signOut() {
        // Signs out and drops the location fix, so neither leaks into the next test.
        AppApplication.setUserItem(null);
        System.clearProperty("location.fix");
    }

    /** A finger's tap on this text in a list row (the row's click and the list's touch listeners see it). */
    static void tapRow(View root, String text) throws Exception {
        View view = waitShown(root, text);
        // The row's parent is the list, which receives the touch.
        View list = (View) row(root, text).getParent();
        int[] at = new int[2], from = new int[2];
        // The text's and the list's window positions; their difference is the text's position
        // inside the list.
        view.getLocationInWindow(at);
        list.getLocationInWindow(from);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Down then up at the text's centre, with one timestamp and no meta state, read as a
            // tap.
            list.dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] - from[0] + view.getWidth() / 2f, at[1] - from[1] + view.getHeight() / 2f, 0));
        }
        // Runs the click work the touch posted.
        idle();
    }

    /** The next screen the app started, which must be of that class. */
    static Intent next(Class<? extends Activity> screen) throws Exception {
        Intent intent = started();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Waits until the app has sent this many bodies to a route. */
    void waitSent(String route, int count) throws Exception {
        // Waits for at least count bodies, then demands exactly count, so an extra send fails.
        waitFor(() -> server.received(route).size() >= count);
        assertEquals(count, server.received(route).size());
    }
}
