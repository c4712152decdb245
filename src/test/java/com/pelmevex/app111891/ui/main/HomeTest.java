/*
 * Robolectric tests that drive the app's home screen against a stub server and check both what
 * each page shows and what each tap starts or sends. Every test seeds or edits the server's stored
 * JSON, opens screens, taps views found by their text, then reads back the requests the server
 * received, the stored data it changed, and the intents that were launched. The inherited `server`
 * and the global user in AppApplication are the state shared across a test, and the helpers below
 * change both. Screens have to be opened in launch order: splash, then MainActivity, then its tabs
 * and the detail pages.
 */
package com.pelmevex.app111891.ui.main;

import static com.pelmevex.app111891.ui.main.SplashTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.zxing.activity.CaptureActivity;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.pelmevex.app111891.R;
import com.pelmevex.app111891.WebPages;
import com.pelmevex.app111891.api.Api;
import com.pelmevex.app111891.app.AppApplication;
import com.pelmevex.app111891.greendao.Entity.UserItem;
import com.pelmevex.app111891.ui.bbs.ForumTest;
import com.pelmevex.app111891.ui.bbs.activity.ReplyActivity;
import com.pelmevex.app111891.ui.bbs.activity.SectionListActivity;
import com.pelmevex.app111891.ui.bbs.activity.SelectModuleActivity;
import com.pelmevex.app111891.ui.bbs.activity.ThreadInfoActivity;
import com.pelmevex.app111891.ui.biu.BiuTestBase;
import com.pelmevex.app111891.ui.biu.activity.BiuPublishActivity;
import com.pelmevex.app111891.ui.biu.activity.TopicActivity;
import com.pelmevex.app111891.ui.main.activity.MainActivity;
import com.pelmevex.app111891.ui.main.activity.SplashActivity;
import com.pelmevex.app111891.ui.main.activity.VideoInfoActivity;
import com.pelmevex.app111891.ui.main.fragment.BiuMainFragment;
import com.pelmevex.app111891.ui.main.fragment.DreamGameFragment;
import com.pelmevex.app111891.ui.main.fragment.FindFragment;
import com.pelmevex.app111891.ui.main.fragment.FocusFragment;
import com.pelmevex.app111891.ui.main.fragment.HeadlinesFragment;
import com.pelmevex.app111891.ui.main.fragment.IndexModeChildFragment;
import com.pelmevex.app111891.ui.main.fragment.VideoFragment;
import com.pelmevex.app111891.ui.manage.activity.PushContentActivity;
import com.pelmevex.app111891.ui.member.login.activity.LoginMainActivity;
import com.pelmevex.app111891.ui.person.activity.PersonIndexActivity;
import com.pelmevex.app111891.ui.shoot.CameraActivity;
import com.pelmevex.app111891.utils.WwyUtil;
import com.pelmevex.app111891.widget.MySwipeRefreshLayout;
import com.pelmevex.common.baserx.RxBus;
import com.youth.banner.Banner;
import com.yuyh.library.imgsel.ImgSelActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import stubserver.StubServer;

/** The home page: title, tabs and weather, its panel, the follow, home, video and headline feeds, discovery, the game page, the share sheet and the content pool. */
public class HomeTest extends ForumTest {

    /** The home screen, reached from the launcher. */
    private MainActivity main() throws Exception {
        // The splash screen runs first and launches MainActivity, and started() returns that
        // launch intent, so the home screen gets the extras the splash gave it. Because each call
        // builds both screens again, a test can edit stored settings and then call main() to see
        // them applied.
        open(SplashActivity.class, new Intent(), "");
        return open(MainActivity.class, started(MainActivity.class), "首页");
    }

    /** The page of that class among the home screen's fragments, once it shows that text. */
    private static <T extends Fragment> T page(MainActivity main, Class<T> type, String text) throws Exception {
        // There are two separate waits: one until the fragment is attached somewhere in the tree,
        // then one until its view shows the text. The assertion after them names the missing text
        // if it is still absent.
        waitFor(() -> find(main.getSupportFragmentManager(), type) != null);
        T page = find(main.getSupportFragmentManager(), type);
        waitFor(() -> texts(page.getView()).contains(text));
        assertTrue("shows " + text, texts(page.getView()).contains(text));
        return page;
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        // A null fragment list counts as empty and null entries are skipped. The search goes
        // depth-first into each fragment's child manager, so a page nested inside another fragment
        // is found too, and the first match in list order wins.
        for (Fragment f : manager.getFragments() == null ? new ArrayList<Fragment>() : manager.getFragments()) {
            T found = f == null ? null : type.isInstance(f) ? type.cast(f) : find(f.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void login(String uid, String name, String grouptitle) {
        // Replaces the global user. The auth value is built from the name, so "alice" gives
        // "auth-alice", which is the token the follow test sends for her.
        UserItem user = new UserItem();
        user.setUid(uid);
        user.setUsername(name);
        user.setAuth("auth-" + name);
        user.setMobile("13600136000");
        user.setGrouptitle(grouptitle);
        AppApplication.setUserItem(user);
    }

    /** Opens the weather panel and taps one of its actions. */
    private static void panel(MainActivity main, String action) throws Exception {
        // The same right-hand header button opens this panel on the home screen and the share
        // sheet on detail screens. The action is then found by its text.
        view(main.getWindow().getDecorView(), R.id.lay_image_right).performClick();
        tap(main.getWindow().getDecorView(), action);
    }

    /** Opens the share sheet of a screen and gives its rows. */
    private static View sheet(Activity screen) throws Exception {
        view(screen.getWindow().getDecorView(), R.id.lay_image_right).performClick();
        // Every sheet checked below has this row first, so seeing it means the dialog has finished
        // building.
        waitFor(() -> texts(dialog()).contains("微信"));
        return dialog();
    }

    /** Makes the server stand-in fail (a stored row it cannot read) the requests that read that list, or lets them pass again. */
    public static void failing(StubServer server, String list, boolean fail) {
        // Locks on the server object while its stored list is edited. JsonArray.remove takes out
        // only the first matching null, so two failing calls need two passing calls to clear, and
        // a passing call with no null present changes nothing.
        synchronized (server) {
            JsonArray rows = server.stored(list).getAsJsonArray();
            if (fail) {
                rows.add(JsonNull.INSTANCE);
            } else {
                rows.remove(JsonNull.INSTANCE);
            }
        }
    }

    /** Lets the list's next page fail on the server and taps the retry: the same page is asked for again. */
    private void retried(RecyclerView list, String stored, String route) throws Exception {
        // Order matters here: the failure is switched on before scrolling so the next-page request
        // fails and shows the retry row. It is switched off only after that failed request has
        // been recorded.
        failing(server, stored, true);
        end(list, "加载失败，点击重试");
        String failed = lastPage(route);
        failing(server, stored, false);
        // The count is taken after the failure but before the tap, so the wait below ends only on
        // the retry's own request.
        int asked = server.received(route).size();
        tap(list, "加载失败，点击重试");
        waitFor(() -> server.received(route).size() > asked);
        // For example, if the failed request asked for page 3, the retry has to ask for "3" again
        // and not for 4.
        assertEquals(failed, lastPage(route));
    }

    /** Scrolls a list to its end until it shows that text. */
    private static void end(RecyclerView list, String text) throws Exception {
        waitFor(() -> {
            // The list scrolls again on each poll because new rows may have been appended. With an
            // empty adapter the position is -1.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return texts(list).contains(text);
        });
    }

    /** The page that the last request to that route asked for. */
    private String lastPage(String route) {
        java.util.List<String> sent = server.received(route);
        // The newest request body is parsed as JSON and its "page" value is turned back into JSON
        // text. A numeric 2 gives "2", a string gives a quoted value, and an absent key gives
        // "null". If no request was received, get(-1) throws.
        JsonElement page = com.google.gson.JsonParser.parseString(sent.get(sent.size() - 1)).getAsJsonObject().get("page");
        return String.valueOf(page);
    }

    /** The text of the web page that a view tree shows, once it shows that text. */
    private static String web(View root, String text) throws Exception {
        // The non-short-circuit `|` evaluates both sides on every poll, so WebPages.load runs each
        // time, and the wait ends as soon as either side is true.
        waitFor(() -> WebPages.load(root) | web(root).contains(text));
        return web(root);
    }

    private static String web(View view) {
        StringBuilder text = new StringBuilder(WebPages.text(view));
        // Each view's own web text comes before its children's, in pre-order, so the text reads in
        // layout order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(web(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }

    @Test
    public void titleTabsAndWeatherPanelFollowTheServersSettings() throws Exception {
        MainActivity main = main();
        View root = main.getWindow().getDecorView();
        // The header title comes first, followed by the tab strip in the order the server's
        // settings give.
        assertTrue(texts(root).startsWith("首页\n关注\n首页\n视频\n头条\n直播\n"));
        view(root, R.id.lay_image_right).performClick();
        shows(main, "杭州");
        assertTrue(texts(view(root, R.id.weather_dialog)).startsWith("26℃\n"));
        // The first weather request has to carry the access token in its JSON body.
        assertTrue(server.received("weather_index_3").get(0).contains("\"access_token\":\"pelmevex-access-token\""));

        // without the headline switch there is no headline tab
        server.stored("bootstart4").getAsJsonObject().getAsJsonObject("setting_Bean").addProperty("sy_toutiao", "0");
        // A fresh main() is needed so that the splash reads the changed setting again.
        assertTrue(texts(main().getWindow().getDecorView()).startsWith("首页\n关注\n首页\n视频\n直播\n"));
    }

    @Test
    public void panelPostsPhotosAndASmallVideoAndOpensAScannedAddressButAsksAGuestToLogIn() throws Exception {
        // Granted before the home screen opens, because the photo, video and scan actions below
        // need storage, microphone and camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        MainActivity main = main();
        panel(main, "发帖");
        assertTrue(started(SelectModuleActivity.class).getBooleanExtra("post", false));
        panel(main, "拍照");
        // This simulates the image picker returning one path under "result". The home screen
        // passes it on to the publish screen as "showPhotos".
        shadowOf(main).receiveResult(started(ImgSelActivity.class), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("result", new ArrayList<>(Arrays.asList("/sdcard/a.jpg"))));
        assertEquals("[/sdcard/a.jpg]", String.valueOf(started(BiuPublishActivity.class).getStringArrayListExtra("showPhotos")));
        panel(main, "小视频");
        // The camera's result comes back with request code 102, and its "path" is passed on as the
        // publish screen's "data".
        shadowOf(main).receiveResult(started(CameraActivity.class), 102, new Intent().putExtra("path", "/sdcard/v.mp4"));
        assertEquals("/sdcard/v.mp4", started(BiuPublishActivity.class).getStringExtra("data"));
        panel(main, "扫一扫");
        // The scanner's address field is the first child of the first child of the content view.
        CaptureActivity scan = open(CaptureActivity.class, started(CaptureActivity.class), "确定");
        ((EditText) ((ViewGroup) ((ViewGroup) scan.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0))
                .setText("http://www.platform.example/game");
        tap(scan.getWindow().getDecorView(), "确定");
        assertEquals("http://www.platform.example/game", started(ThreadInfoActivity.class).getStringExtra("url"));

        // With no user set, the same post action opens the login screen instead.
        AppApplication.setUserItem(null);
        panel(main, "发帖");
        started(LoginMainActivity.class);
    }

    @Test
    public void followFeedListsTheFollowedSectionsThreadsOnceLoggedIn() throws Exception {
        // The user from setup is kept so it can be restored after the logged-out check.
        UserItem alice = AppApplication.getUserItem();
        AppApplication.setUserItem(null);
        FocusFragment focus = page(main(), FocusFragment.class, "您还没有登录");
        // While logged out, the follow feed shows its prompt and sends no list request.
        assertEquals(0, server.received("focuslist").size());
        AppApplication.setUserItem(alice);
        // The feed loads after this LOGIN event on the bus. Setting the user alone is not what the
        // test relies on.
        RxBus.getInstance().post("LOGIN", alice);
        waitFor(() -> texts(focus.getView()).contains("周末城东有集市吗"));
        String shown = texts(focus.getView());
        // Rows appear in the order the server gives them, and threads from sections not followed
        // are absent.
        assertTrue(shown.indexOf("城西新开了一家书店") < shown.indexOf("周末城东有集市吗"));
        assertFalse(shown.contains("晚霞随拍"));
        // following 摄影 as the forum does brings its threads in
        Api.getDefault(2).requestFollow(WwyUtil.json("fid", "21", "auth", "auth-alice")).toBlocking().first();
        // A top refresh loads the list again, so the newly followed section's thread appears.
        focus.onRefresh(SwipyRefreshLayoutDirection.TOP);
        waitFor(() -> texts(focus.getView()).contains("晚霞随拍"));
        assertTrue(texts(focus.getView()).contains("晚霞随拍"));
    }

    @Test
    public void homeFeedShowsThePoolWithItsAdsAndOpensRowsAdsAndChannels() throws Exception {
        View feed = page(main(), IndexModeChildFragment.class, "城西新开了一家书店").getView();
        // the pool, newest push first; the feed ads on their rows (1 and 3); the topic ad counts its topic's posters
        waitFor(() -> texts(feed).contains("城市夜景\n1\n"));
        String shown = texts(feed);
        assertTrue(shown.indexOf("推广") < shown.indexOf("周末城东有集市吗") && shown.indexOf("周末城东有集市吗") < shown.indexOf("城市夜景\n1\n")
                && shown.indexOf("城市夜景") < shown.indexOf("城西新开了一家书店"));
        // The topic ad asks for its poster count with only the topic id 2 in the body.
        assertEquals("{\"tid\":\"2\"}", server.received("getCircleTopicInvolcount").get(0));
        assertEquals(View.GONE, BiuTestBase.row(feed, "推广").findViewById(R.id.index_image_left).getVisibility()); // no news card beside an ad
        assertEquals(View.GONE, BiuTestBase.row(feed, "城市夜景").findViewById(R.id.index_image_left).getVisibility());
        // the end of the list asks for the next page of the same pool
        waitFor(() -> server.received("homelist").size() > 0);
        // The next-page request keeps the pool's status and block id and asks for page 2.
        assertEquals("{\"page\":2,\"pool_status\":\"0\",\"index_block_id\":\"1\"}", server.received("homelist").get(0));

        ((Banner) view(feed, R.id.banner)).getViewPager().getChildAt(0).performClick();
        // The banner's first picture opens its link address in the thread screen.
        assertEquals("http://www.platform.example/a1", started(ThreadInfoActivity.class).getStringExtra("url"));
        tap(feed, "周末城东有集市吗");
        assertEquals("1", started(ThreadInfoActivity.class).getStringExtra("tid"));
        tap(feed, "推广");
        assertEquals("http://www.platform.example/a2", started(ThreadInfoActivity.class).getStringExtra("url"));
        tap(feed, "城市夜景");
        // A topic ad opens the topic screen, not the thread screen.
        assertEquals("2", started(TopicActivity.class).getStringExtra("tid"));
        tap(feed, "社区");
        // The channel row opens section 11.
        assertEquals("11", started(SectionListActivity.class).getStringExtra("fid"));
    }

    @Test
    public void aFailedPageOfTheHomeFeedVideosOrHeadlinesKeepsTheRowsAndIsAskedForAgain() throws Exception {
        JsonArray articles = server.stored("articles").getAsJsonArray();
        // `i % 2 * 2` alternates the copied source between rows 0 and 2 (i=0 gives 0, i=1 gives
        // 2), and each copy gets its own aid, from 500 to 539.
        for (int i = 0; i < 40; i++) { // 22 videos, 3 pages of 10; 22 headlines, 2 pages of 20
            JsonObject copy = articles.get(i % 2 * 2).getAsJsonObject().deepCopy();
            copy.addProperty("aid", String.valueOf(500 + i));
            articles.add(copy);
        }
        JsonArray threads = server.stored("threads").getAsJsonArray();
        for (int i = 0; i < 20; i++) { // 22 threads in the pool, 3 pages of 10
            // Each copied thread gets its own tid, from 600 to 619, so none of the rows repeat.
            JsonObject copy = threads.get(0).getAsJsonObject().deepCopy();
            copy.addProperty("tid", String.valueOf(600 + i));
            threads.add(copy);
        }
        MainActivity main = main();
        // Requests counted before the wait, so that only the later settings request seen after the
        // second of idling ends it.
        int boots = server.received("bootstart4").size();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the home feed's first load
        waitFor(() -> server.received("bootstart4").size() > boots);
        View home = page(main, IndexModeChildFragment.class, "周末城东有集市吗").getView();
        // The first page's reply has to be handled before the next page is made to fail.
        waitFor(() -> !((MySwipeRefreshLayout) view(home, R.id.swipyrefreshlayout)).isRefreshing()); // its reply is read
        retried((RecyclerView) view(home, R.id.rcl), "threads", "homelist");

        RecyclerView videos = (RecyclerView) view(page(main, VideoFragment.class, "江边夜景延时").getView(), R.id.list_video);
        // The list scrolls until it holds more than 11 rows, which means page 2 has loaded, so the
        // failing request is for page 3.
        waitFor(() -> {
            videos.scrollToPosition(videos.getAdapter().getItemCount() - 1);
            return videos.getAdapter().getItemCount() > 11; // page 2 shown
        });
        retried(videos, "articles", "api/video/index/get_list");
        // The video retry asks again for page 3, which is the last page of 10 for 22 videos.
        assertEquals("3", lastPage("api/video/index/get_list"));
        waitFor(() -> videos.getAdapter().getItemCount() == 23); // all 22 and the loading row

        RecyclerView heads = (RecyclerView) view(page(main, HeadlinesFragment.class, "城南公园改造完成").getView(), R.id.recyleviewHead);
        retried(heads, "articles", "api/article/head");
        // Headlines come 20 to a page, so the failed and retried page is 2.
        assertEquals("2", lastPage("api/article/head"));
    }

    @Test
    public void aVideoOpensItsDetailWhereLikesAndCommentsCountAndItShares() throws Exception {
        View list = page(main(), VideoFragment.class, "江边夜景延时").getView();
        assertTrue(texts(list).contains("周末集市直击"));
        // The video tab lists only video articles.
        assertFalse(texts(list).contains("地铁三号线今天开通"));
        tap(list, "江边夜景延时");
        Intent open = started(VideoInfoActivity.class);
        // A tapped video opens its detail screen with the article id as the "aid" extra.
        assertEquals("201", open.getStringExtra("aid"));
        VideoInfoActivity video = open(VideoInfoActivity.class, open, "87次播放");
        View root = video.getWindow().getDecorView();
        tap(root, "点赞 0");
        shows(video, "已赞 1");
        // The like is stored under the article by the current user's uid, 7.
        assertEquals("[\"7\"]", server.stored("article_likes").getAsJsonObject().get("201").toString());
        tap(root, "评论");
        Intent comment = started(ReplyActivity.class);
        ReplyActivity reply = open(ReplyActivity.class, comment, "发送");
        ((EditText) reply.findViewById(R.id.edt_content)).setText("夜景真美");
        tap(reply.getWindow().getDecorView(), "发送");
        waitFor(reply::isFinishing);
        // Robolectric does not pass the reply screen's result back by itself, so its code and
        // intent are handed to the video screen here.
        shadowOf(video).receiveResult(comment, shadowOf(reply).getResultCode(), shadowOf(reply).getResultIntent());
        shows(video, "alice：夜景真美");
        // The detail header shows a comment count and a like count that reflect the new comment
        // and like.
        assertTrue(texts(root).contains("江边夜景延时\n2017-06-03  88次播放\n点赞 1\n"));
        tap(sheet(video), "微信");
        // Choosing the first share target ends with a success toast.
        assertEquals("分享成功", toast());
    }

    @Test
    public void headlinesListTheArticlesAndOpenTheirPage() throws Exception {
        View list = page(main(), HeadlinesFragment.class, "城南公园改造完成").getView();
        assertTrue(texts(list).contains("地铁三号线今天开通\n本地\n0 评论\n"));
        // The first headline request asks for page 1 with 20 rows per page.
        assertEquals("{\"page\":1,\"pagesize\":20}", server.received("api/article/head").get(0));
        tap(list, "地铁三号线今天开通");
        Intent open = started(ThreadInfoActivity.class);
        // An article opened from headlines carries the "juheFlag" extra.
        assertTrue(open.getBooleanExtra("juheFlag", false));
        ThreadInfoActivity article = open(ThreadInfoActivity.class, open, "回复");
        // The article body is rendered as web content, so its text is read through WebPages.
        assertTrue(web(article.getWindow().getDecorView(), "车站").contains("三号线全长二十公里，沿线设十六座车站。\n0人赞过"));
    }

    @Test
    public void discoveryShowsItsChannelsAndFloorsAndOpensThemAndItsAd() throws Exception {
        MainActivity main = main();
        // The discovery tab is opened by its tab button, not by a swipe.
        main.findViewById(R.id.tab_find).performClick();
        View find = page(main, FindFragment.class, "本地服务").getView();
        assertTrue(texts(find).contains("附近的人\n话题\n摄影\n本地服务\n权益卡\n地铁新闻\n"));
        tap(find, "摄影");
        // Tapping a channel opens its section by fid. A floor entry opens its thread by tid.
        assertEquals("21", started(SectionListActivity.class).getStringExtra("fid"));
        tap(find, "地铁新闻");
        assertEquals("101", started(ThreadInfoActivity.class).getStringExtra("tid"));
        // the ad picture, below the channel grid
        ((ViewGroup) view(find, R.id.grv_find_mocuz_module).getParent()).getChildAt(1).performClick();
        // The ad picture is the second child of the channel grid's parent, and it opens thread 2.
        assertEquals("2", started(ThreadInfoActivity.class).getStringExtra("tid"));
    }

    @Test
    public void discoveryBearsAnEmptyChannelAndRefreshesAfterAReplyWithoutFloorsOrAd() throws Exception {
        JsonObject discovery = server.stored("discovery").getAsJsonObject();
        // Null entries are added to both channel lists, and the page still has to show and open
        // its other channels.
        discovery.getAsJsonArray("channel").add(JsonNull.INSTANCE);
        discovery.getAsJsonArray("floor_channel").get(0).getAsJsonObject().getAsJsonArray("channel").add(JsonNull.INSTANCE);
        MainActivity main = main();
        main.findViewById(R.id.tab_find).performClick();
        tap(page(main, FindFragment.class, "地铁新闻").getView(), "地铁新闻");
        assertEquals("101", started(ThreadInfoActivity.class).getStringExtra("tid"));

        server.stored("GetLuanch_Advert").getAsJsonObject().getAsJsonArray("list").remove(4); // its type-27 ad
        // With the floors and the ad both gone, the page has to refresh without failing.
        discovery.remove("floor_channel");
        main = main();
        main.findViewById(R.id.tab_find).performClick();
        FindFragment find = page(main, FindFragment.class, "摄影");
        int loads = server.received("discovery").size();
        // The refresh has to send a new discovery request, which the wait checks for.
        find.onRefresh(SwipyRefreshLayoutDirection.TOP);
        waitFor(() -> server.received("discovery").size() > loads);
    }

    @Test
    public void gamePageGreetsTheUserAndItsIconOpensTheUserCentreOrTheLogin() throws Exception {
        MainActivity main = main();
        // The game page is reached through its tab button.
        main.findViewById(R.id.tab_game).performClick();
        View game = page(main, DreamGameFragment.class, "梦游").getView();
        // The greeting in the game's web page is built from the current user's name.
        assertTrue(web(game, "数独").contains("alice，来玩一局吧\n连连看\n数独"));
        view(game, R.id.lay_image_back).performClick();
        started(PersonIndexActivity.class);
        // With no user, the same icon opens the login screen instead of the user centre.
        AppApplication.setUserItem(null);
        view(game, R.id.lay_image_back).performClick();
        started(LoginMainActivity.class);
    }

    @Test
    public void aThreadsShareSheetCollectsCopiesMovesPushesAndDeletesForAManager() throws Exception {
        // Logs in a manager, who sees more rows in the sheet than a member does.
        login("8", "bob", "管理员");
        // The thread screen is opened with the "deleteFlag" extra set.
        ThreadInfoActivity thread = open(ThreadInfoActivity.class, new Intent().putExtra("tid", "2").putExtra("deleteFlag", true), "回复");
        web(thread.getWindow().getDecorView(), "书店");
        // A manager's sheet adds delete, push and move after the common rows.
        assertEquals("微信\n复制链接\n收藏\n删除\n推送\n移动\n", texts(sheet(thread)));
        tap(dialog(), "收藏");
        assertEquals("已收藏", toast());
        // Collecting adds the manager's uid to the thread's stored favourites.
        assertEquals("[\"8\"]", server.stored("threads").getAsJsonArray().get(1).getAsJsonObject().get("favorites").toString());
        tap(sheet(thread), "复制链接");
        assertEquals("内容已复制到剪切板", toast());
        assertTrue(String.valueOf(((ClipboardManager) thread.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText())
                .endsWith("index.php?mod=viewthread&tid=2"));
        tap(sheet(thread), "移动");
        Intent move = started(SelectModuleActivity.class);
        assertTrue(move.getBooleanExtra("move", false));
        assertEquals("2", move.getStringExtra("tid"));
        tap(sheet(thread), "推送");
        assertEquals("2", started(PushContentActivity.class).getStringExtra("tid"));
        tap(sheet(thread), "删除");
        // Deleting needs a confirm in a second dialog, and the thread screen then closes.
        tap(dialog(), "确定");
        assertEquals("删除成功", toast());
        assertFalse(server.stored("threads").toString().contains("\"tid\":\"2\""));
        assertTrue(thread.isFinishing());

        // a member, on another's thread, may report it (nothing is sent)
        login("7", "alice", "会员");
        ThreadInfoActivity other = open(ThreadInfoActivity.class, new Intent().putExtra("tid", "1").putExtra("deleteFlag", true), "回复");
        // A member on someone else's thread gets report in place of the manager rows.
        assertEquals("微信\n复制链接\n收藏\n举报\n", texts(sheet(other)));
        tap(dialog(), "举报");
        tap(dialog(), "营销诈骗");
        assertEquals("举报成功！", toast());
    }

    @Test
    public void aManagersPushPutsTheThreadFirstInTheHomeFeedAndAMembersIsRefused() throws Exception {
        // This push is sent as the test's starting user, not a manager.
        PushContentActivity refused = open(PushContentActivity.class, new Intent().putExtra("type", "1").putExtra("tid", "4"), "推送");
        tap(refused.getWindow().getDecorView(), "推送");
        // One pool request is sent. The screen stays open and the thread is not added to the pool.
        waitFor(() -> server.received("pool_option").size() == 1);
        assertFalse(refused.isFinishing());
        assertFalse(server.stored("threads").getAsJsonArray().get(3).getAsJsonObject().has("pool")); // kept out of the pool
        login("8", "bob", "管理员");
        // The same push from a manager succeeds and closes the screen.
        PushContentActivity push = open(PushContentActivity.class, new Intent().putExtra("type", "1").putExtra("tid", "4"), "推送");
        tap(push.getWindow().getDecorView(), "推送");
        assertEquals("推送成功", toast());
        assertTrue(push.isFinishing());
        String feed = texts(page(main(), IndexModeChildFragment.class, "晚霞随拍").getView());
        // The pushed thread shows above the other threads in a freshly opened home feed.
        assertTrue(feed.indexOf("晚霞随拍") < feed.indexOf("周末城东有集市吗"));
    }

    @Test
    public void theShortPostTabMadeAgainRepliesFromItsRestoredPages() throws Exception {
        open(SplashActivity.class, new Intent(), "");
        // Built through a controller so that recreate() and the teardown below are available.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, started(MainActivity.class)).setup();
        screen.get().findViewById(R.id.tab_biu).performClick();
        String post = "江边的灯都亮了 #城市夜景#";
        page(screen.get(), BiuMainFragment.class, post);
        // After a recreate there is a new activity and new fragments, so the page is looked up
        // again.
        screen.recreate(); // as on a rotation
        BiuMainFragment biu = page(screen.get(), BiuMainFragment.class, post);
        // The post's comment button opens the input bar used below.
        BiuTestBase.row(biu.getView(), post).findViewById(R.id.comment_lay).performClick();
        biu.getEkBar().getEtChat().setText("好看");
        biu.getEkBar().getBtnSend().performClick();
        // Exactly one comment request has to reach the server from the recreated page.
        waitFor(() -> server.received("api/sharecircle/comment/send_comment").size() == 1);
        // The controller's screen is torn down in lifecycle order.
        screen.pause().stop().destroy();
    }
}
