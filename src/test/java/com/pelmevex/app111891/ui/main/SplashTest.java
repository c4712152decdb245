/*
 * Drives the launch flow under Robolectric against a fresh StubServer for each case. One case
 * follows the intent SplashActivity starts into MainActivity and checks the boot and advert data
 * it carries. The other case points the presenter at a port where no server answers and checks
 * that each of its three requests reports null to the view. tearDown stops the server and clears
 * app.server, so a property set by one case never reaches the next. Other test classes import
 * waitFor statically.
 */
package com.pelmevex.app111891.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.pelmevex.app111891.bean.AdvBean;
import com.pelmevex.app111891.bean.BootBean;
import com.pelmevex.app111891.bean.LiveStartBean;
import com.pelmevex.app111891.ui.main.activity.MainActivity;
import com.pelmevex.app111891.ui.main.activity.SplashActivity;
import com.pelmevex.app111891.ui.main.contract.SplashContract;
import com.pelmevex.app111891.ui.main.model.SplashModel;
import com.pelmevex.app111891.ui.main.presenter.SplashPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** The start: the launcher loads the start-up data from the server and opens the home screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * Recreated in every setUp; received(route) lists the bodies of the requests it got on that
     * route.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.startForApp();
    }

    @After
    public void tearDown() {
        server.stop();
        // failingStartUpCallsHandTheViewNull sets this property, and clearing it here keeps that
        // setting out of later cases.
        System.clearProperty("app.server");
    }

    /** Runs the app until the condition holds; fails the test when it never does. */
    public static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        // The condition is checked before each pass, so one that already holds returns at once.
        // Otherwise each pass drains the main looper and sleeps 20 ms, and the 501st failed check
        // throws, after about 10 seconds of sleeping.
        for (int i = 0; !done.call(); i++) {
            if (i == 500) {
                throw new AssertionError("waited in vain for what the test expects");
            }
            // Runs work posted to the main thread, such as results that background requests hand
            // back, so the condition can change between checks.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void launcherReachesMainActivityWithTheServersBootData() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        final List<Intent> started = new ArrayList<>();
        waitFor(() -> {
            // Each getNextStartedActivity call removes the intent it returns, so the first one
            // seen is kept in started rather than read again.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                started.add(next);
            }
            return !started.isEmpty();
        });
        assertEquals(MainActivity.class.getName(), started.get(0).getComponent().getClassName());
        // Building MainActivity from the captured intent makes it read exactly the extras that the
        // splash screen put there.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started.get(0)).setup().get();
        assertEquals("首页", main.getBootstartInfo().getSetting_Bean().getIndex_top_text());
        assertEquals("本地新闻", main.getAdvInfo().getList().get(0).getTitle());
        // The start-up request reaches the server exactly once.
        assertEquals(1, server.received("first_start").size());
    }

    @Test
    public void failingStartUpCallsHandTheViewNull() throws Exception {
        // Every request in this case now goes to a port where no server answers, so all three
        // loads fail.
        System.setProperty("app.server", "http://127.0.0.1:1");
        final List<Object> got = new ArrayList<>();
        SplashPresenter presenter = new SplashPresenter();
        presenter.mContext = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        presenter.setVM(new SplashContract.View() {
            public void returnMaindata(AdvBean bean) { got.add(bean); }
            public void returnLivedata(LiveStartBean bean) { got.add(bean); }
            public void returnBootdata(BootBean bean) { got.add(bean); }
            public void showLoading(String title) { }
            public void stopLoading() { }
            public void showErrorTip(String msg) { }
        }, new SplashModel());
        // All three loads run on their own, so waitFor counts callbacks instead of relying on
        // their order.
        presenter.lodeMaindataRequest("{}");
        presenter.loadbootdataRequest("{}");
        presenter.loadLivedataRequest("{}");
        // Returns once all three view callbacks have fired, whatever order they arrived in.
        waitFor(() -> got.size() == 3);
        assertEquals(3, got.size());
        for (Object bean : got) {
            assertNull(bean);
        }
    }
}
