/*
 * Drives the live screens with Robolectric against the stub server, setting itself up instead of
 * extending FiveTestBase. Before each test it caches the start-up live switch and home category
 * from the file that stub.seed names, and clears the app user, the live login and LivePresenter's
 * static nickName and userId. Helpers find the next started activity of a class, collect the shown
 * texts in view-tree order, tap a text through its nearest clickable ancestor, and pull a list
 * down with touch events. Tests then check the recorded request bodies and the user and room
 * extras handed to KKOpenActivity.
 */
package com.pelmevex.app111891.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.pelmevex.app111891.ui.main.SplashTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melot.meshow.kkopen.KKOpenActivity;
import com.pelmevex.app111891.R;
import com.pelmevex.app111891.app.AppApplication;
import com.pelmevex.app111891.bean.LiveStartBean;
import com.pelmevex.app111891.greendao.Entity.UserItem;
import com.pelmevex.app111891.ui.live.activity.LiveActivity;
import com.pelmevex.app111891.ui.live.activity.LiveListActivity;
import com.pelmevex.app111891.ui.live.activity.TransparentActivity;
import com.pelmevex.app111891.ui.live.presenter.LivePresenter;
import com.pelmevex.app111891.ui.main.HomeTest;
import com.pelmevex.app111891.ui.main.activity.MainActivity;
import com.pelmevex.app111891.ui.main.activity.SplashActivity;
import com.pelmevex.app111891.ui.member.login.activity.LoginMainActivity;
import com.pelmevex.app111891.ui.wallet.activity.CastplatActivity;
import com.pelmevex.app111891.ui.wallet.bean.Castplatbean;
import com.pelmevex.app111891.utils.CacheConstants;
import com.pelmevex.app111891.utils.CacheServerResponse;
import com.pelmevex.app111891.utils.SkipUtil;
import com.pelmevex.common.baseapp.AppManager;
import com.pelmevex.common.baserx.RxManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** Live: the live tab and a category's rooms, entering a room (live login, KK room), the recharge, the shell and the room trampoline. */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {
    private StubServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // startForApp also sets the app.server property, which tearDown clears.
        server = StubServer.startForApp();
        // the start-up's live switch and home category, as SplashActivity caches them
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(System.getProperty("stub.seed"))),
                StandardCharsets.UTF_8)).getAsJsonObject();
        // Screens read the startup object from the cache under LIVESTARTBEAN, as after a real
        // start-up, so it is cached before any live screen opens.
        CacheServerResponse.saveObject(app, CacheConstants.LIVESTARTBEAN, new Gson().fromJson(seed.get("startup"), LiveStartBean.class));
        AppApplication.setUserItem(null);
        AppApplication.setLiveUserInfo(null);
        // LivePresenter's static names would otherwise carry one test's live login into the next.
        LivePresenter.nickName = null;
        LivePresenter.userId = null;
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("app.server");
    }

    private static UserItem user(String uid, String username) {
        UserItem user = new UserItem();
        user.setUid(uid);
        user.setUsername(username);
        // Each test user gets gender "2".
        user.setGender("2");
        return user;
    }

    /** The app's start of an activity of that class. */
    private Intent next(Class<? extends Activity> cls) throws Exception {
        // Unlike FiveTestBase.next, this does not assert that the first started intent matches.
        final Intent[] found = new Intent[1];
        waitFor(() -> {
            // Started intents are drained in order and any of another class is discarded. The loop
            // stops once one matches, so later intents stay queued for the next call.
            for (Intent next; found[0] == null && (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                found[0] = next.getComponent().getClassName().equals(cls.getName()) ? next : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Opens the activity of that class that the app started. */
    private <T extends Activity> T started(Class<T> cls) throws Exception {
        // Builds the matched activity from its intent and runs it to resumed.
        return Robolectric.buildActivity(cls, next(cls)).setup().get();
    }

    /** The shown texts of a screen, in order. */
    private static List<String> texts(View view, List<String> out) {
        // Only shown, non-empty text views count, so hidden tabs and empty labels never appear in
        // the list.
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        // The loop re-checks isShown, so a hidden group's whole subtree is skipped. Children are
        // visited depth-first in child order, which gives the order the tests assert.
        for (int i = 0; view.isShown() && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    private static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView(), new ArrayList<String>());
    }

    /** Taps the shown text, as a user would (its clickable row or button). */
    private static void tap(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches text containing the given string, case-insensitively. The
        // first match in tree order is used.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View view = found.get(0);
        // A label inside a list row is not clickable itself, so the loop climbs to the nearest
        // clickable parent, such as the row or the button.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Pulls the list down from its top. */
    private static void pull(View view) {
        long time = SystemClock.uptimeMillis();
        // Each pair is an action and a y: down at y=10, then a move and an up at y=400, all at
        // x=100. The 390-pixel drag from the top is what triggers the swipe refresh.
        for (int[] move : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            MotionEvent event = MotionEvent.obtain(time, time, move[0], 100, move[1], 0);
            view.dispatchTouchEvent(event);
            // Events from obtain are recycled once they have been dispatched.
            event.recycle();
        }
    }

    private static String field(String json, String key) {
        // Reads one key of a recorded request body as a string.
        return JsonParser.parseString(json).getAsJsonObject().get(key).getAsString();
    }

    /** The user and room that the app handed the live SDK's room screen. */
    private static String handed(Intent room) {
        return room.getStringExtra("user") + " in " + room.getStringExtra("title");
    }

    /** Alice on the live shell, logged in to live on resume; her tap on 小鹿 opens the KK room. */
    private KKOpenActivity enterRoom() throws Exception {
        AppApplication.setUserItem(user("7", "alice"));
        // Resuming the live shell runs the live login for alice.
        final LiveActivity live = Robolectric.buildActivity(LiveActivity.class).setup().get();
        // The tap must wait for both the live login and the room list, otherwise there is nothing
        // to tap.
        waitFor(() -> AppApplication.getLiveUserInfo() != null && texts(live).contains("小鹿"));
        tap(live, "小鹿");
        return started(KKOpenActivity.class);
    }

    @Test
    public void liveTabShowsFollowFirstTheCategoriesAndTheRecommendedRooms() throws Exception {
        final LiveActivity live = Robolectric.buildActivity(LiveActivity.class).setup().get();
        // 阿宁 is the last recommended room to appear, so waiting for it means the whole first
        // screen has loaded.
        waitFor(() -> texts(live).contains("阿宁"));
        // The order shows the follow tab ahead of the categories, then each room's state, viewer
        // count and name.
        assertEquals("[直播, 关注, 热门, 才艺, 直播, 直播中, 1.2万人, 小鹿, 未开始, 86人, 阿宁]", texts(live).subList(0, 11).toString());
        // The recommended rooms are requested for category 1.
        assertEquals("1", field(server.received("api/kk/index/recommend_list").get(0), "cataId"));
        // 关注 without a login leads to the login
        tap(live, "关注");
        // With no user logged in, 关注 starts the login screen.
        assertEquals(LoginMainActivity.class.getName(), next(LoginMainActivity.class).getComponent().getClassName());
        // a category opens its rooms
        tap(live, "才艺");
        final LiveListActivity list = started(LiveListActivity.class);
        waitFor(() -> texts(list).contains("林歌"));
        assertEquals("[才艺, 直播中, 520人, 林歌]", texts(list).subList(0, 4).toString());
    }

    @Test
    public void categoryRoomsLoadMorePageByPageAskAgainForAFailedPageAndRefreshFromTheFirst() throws Exception {
        StringBuilder rooms = new StringBuilder();
        for (int i = 1; i <= 45; i++) {
            // Rooms 401 to 445 all belong to category 5, so with pages of 20 they fill pages of
            // 20, 20 and 5.
            rooms.append(i > 1 ? "," : "").append("{\"roomId\":").append(400 + i).append(",\"cataId\":\"5\",\"nickname\":\"主播").append(i).append("\"}");
        }
        File seed = File.createTempFile("live", ".json");
        Files.write(seed.toPath(), ("{\"kk_rooms\":[" + rooms + "]}").getBytes(StandardCharsets.UTF_8));
        server.load(seed.getPath());
        Intent intent = new Intent(app, LiveListActivity.class).putExtra("id", "5").putExtra("cataId", "5")
                .putExtra("type", "1").putExtra("cataName", "新秀");
        LiveListActivity list = Robolectric.buildActivity(LiveListActivity.class, intent).setup().get();
        final RecyclerView recycler = (RecyclerView) list.findViewById(R.id.rec_live);
        // More than 20 items means the first page has arrived.
        waitFor(() -> recycler.getAdapter().getItemCount() > 20);
        // page 2 fails (the server cannot read its rooms); the retry asks for it again
        HomeTest.failing(server, "kk_rooms", true);
        waitFor(() -> {
            recycler.scrollToPosition(recycler.getAdapter().getItemCount() - 1);
            // Scrolling to the end asks for page 2, which fails and shows the retry row.
            return texts(list).contains("加载失败，点击重试");
        });
        HomeTest.failing(server, "kk_rooms", false);
        // failed counts every roomList call so far, including the failed page 2, which is at index
        // failed - 1.
        int failed = server.received("api/kk/index/roomList").size();
        tap(list, "加载失败，点击重试");
        for (int page = 2; page <= 3; page++) {
            // Page 2's retry brings the count to failed + 1, and page 3 brings it to failed + 2.
            final int count = failed + page - 1;
            waitFor(() -> { // to the list's end, again once the page before has come
                recycler.scrollToPosition(recycler.getAdapter().getItemCount() - 1);
                return server.received("api/kk/index/roomList").size() == count;
            });
        }
        waitFor(() -> {
            recycler.scrollToPosition(recycler.getAdapter().getItemCount() - 1);
            // Page 3 held only 5 rooms, fewer than 20, so the list ends with its end row.
            return texts(list).contains("没有更多了");
        });
        assertEquals(46, recycler.getAdapter().getItemCount()); // 45 rooms and the end row
        recycler.scrollToPosition(0);
        // The pull only refreshes once the list is back at its top.
        waitFor(() -> !recycler.canScrollVertically(-1));
        pull(list.findViewById(R.id.mSwipyRefreshLayout));
        // The refresh adds one more call, for page 1.
        waitFor(() -> server.received("api/kk/index/roomList").size() == failed + 3);
        // 21 is the 20 rooms of page 1 plus one more row, replacing the 46 items before.
        waitFor(() -> recycler.getAdapter().getItemCount() == 21);
        List<String> pages = new ArrayList<>();
        // The four bodies run from the failed request to the refresh: the failed page 2, its
        // retry, page 3 and the refreshed page 1.
        for (String body : server.received("api/kk/index/roomList").subList(failed - 1, failed + 3)) {
            pages.add(field(body, "page") + "/" + field(body, "pagesize"));
        }
        assertEquals("[2/20, 2/20, 3/20, 1/20]", pages.toString());
        assertEquals(21, recycler.getAdapter().getItemCount());
    }

    @Test
    public void aRoomOpensAfterTheLiveLogin() throws Exception {
        KKOpenActivity room = enterRoom();
        String login = server.received("login").get(0);
        assertEquals("7", field(login, "uid"));
        // The live login sends the app's uid and its Access_token string resource.
        assertEquals(app.getString(R.string.Access_token), field(login, "access_token"));
        // The room screen receives alice as its user and 直播间 301 as its title.
        assertEquals("alice in 直播间 301", handed(room.getIntent()));
    }

    @Test
    public void theRoomsRechargeOpensTheCashierAndItsPaySuccessClosesTheRoom() throws Exception {
        KKOpenActivity room = enterRoom();
        // Tapping the recharge inside the KK room starts the cashier with a 10.00 order.
        tap(room, "充值10元");
        CastplatActivity cashier = started(CastplatActivity.class);
        Castplatbean bean = cashier.getIntent().getParcelableExtra("bean");
        assertEquals("alice/10.00/kk7/直播充值", bean.getName() + "/" + bean.getMoney() + "/" + bean.getKkuserid() + "/" + bean.getOuttradetitle());
        // The order number starts with the KK user id kk7 and a dash.
        assertTrue(bean.getOuttradeno().startsWith("kk7-"));
        assertTrue(texts(cashier).contains("直播充值"));
        // A pay-success event makes the app toast the recharge and close the room.
        new RxManager().post("PAYSUCCESS", true);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("充值成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(room.isFinishing());
    }

    @Test
    public void aPushedRoomOpensThroughTheTrampolineAndTheShellGoesBackToSplashWithoutMain() throws Exception {
        AppApplication.setUserItem(user("7", "alice"));
        // Only the shell's live login is needed here, so its activity is not kept.
        Robolectric.buildActivity(LiveActivity.class).setup(); // its live tab logs in to live
        waitFor(() -> AppApplication.getLiveUserInfo() != null);
        // A liveroom push starts the trampoline, which opens room 303 and finishes itself.
        SkipUtil.checkClick(app, "{\"types\":\"liveroom\",\"roomId\":\"303\"}");
        TransparentActivity trampoline = started(TransparentActivity.class);
        assertTrue(trampoline.isFinishing());
        assertEquals("alice in 直播间 303", handed(next(KKOpenActivity.class)));

        // Finishing MainActivity means the shell has no main screen to return to.
        AppManager.getAppManager().finishActivity(MainActivity.class);
        SkipUtil.checkClick(app, "{\"types\":\"livehome\"}");
        LiveActivity shell = started(LiveActivity.class);
        shell.findViewById(R.id.lay_image_back).performClick();
        assertTrue(shell.isFinishing());
        // Going back from the shell finishes it and starts the splash screen instead.
        assertEquals(SplashActivity.class.getName(), next(SplashActivity.class).getComponent().getClassName());
    }

    @Test
    public void aRefusedLiveLoginAndAnUnknownRoomOpenNoRoom() throws Exception {
        // The server refuses the live login for uid 99.
        AppApplication.setUserItem(user("99", "nobody"));
        final LiveActivity live = Robolectric.buildActivity(LiveActivity.class).setup().get();
        // Waits for the one refused login and for the rooms, so the tap below has a row to hit.
        waitFor(() -> server.received("login").size() == 1 && texts(live).contains("小鹿"));
        assertNull(AppApplication.getLiveUserInfo());
        // the tap asks for the live login again and opens nothing
        tap(live, "小鹿");
        // Tapping a room without a live login asks for the login again, which is refused once
        // more, so no room opens.
        waitFor(() -> server.received("login").size() == 2);
        assertNull(AppApplication.getLiveUserInfo());

        AppApplication.setUserItem(user("7", "alice"));
        // Logs alice in to live directly, with no live screen open.
        new LivePresenter().liveLoginRequest(AppApplication.getUserItem(), false);
        waitFor(() -> AppApplication.getLiveUserInfo() != null);
        // Room 999 is unknown to the server. Its roomId extra is an int.
        Robolectric.buildActivity(TransparentActivity.class, new Intent().putExtra("roomId", 999)).setup();
        // The room detail has been asked for once and its dialog has closed, so the trampoline has
        // finished handling the answer.
        waitFor(() -> server.received("getRoomDetail").size() == 1 && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, server.received("getRoomDetail").size());
        // Every started intent is drained, and none of them may be the KK room.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertFalse(next.getComponent().getClassName().equals(KKOpenActivity.class.getName()));
        }
    }
}
