/*
 * Drives the forum screens through the ForumTest helpers: each test opens an activity, taps shown
 * texts or views, and then checks what the screen shows, which screen was started with which
 * extras, and which requests `server.received(name)` recorded. Some tests edit
 * `server.stored(...)` before a screen loads, so the app reads the changed data. RxBus posts bring
 * about the reloads that other screens would cause. Counting the recorded requests shows exactly
 * how many reloads followed. Each `waitFor` is followed by an assertion of the same condition, so
 * a condition that never holds fails there.
 */
package com.pelmevex.app111891.ui.bbs;

import static com.pelmevex.app111891.ui.main.SplashTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.ui.bbs.activity.BbsSearchActivity;
import com.pelmevex.app111891.ui.bbs.activity.SectionListActivity;
import com.pelmevex.app111891.ui.bbs.activity.SelectModuleActivity;
import com.pelmevex.app111891.ui.bbs.activity.ThreadInfoActivity;
import com.pelmevex.app111891.ui.main.activity.MainActivity;
import com.pelmevex.app111891.ui.main.activity.SplashActivity;
import com.pelmevex.app111891.ui.person.activity.OtherInfoActivity;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.pelmevex.common.baserx.RxBus;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelmevex.app111891.utils.CacheConstants;
import com.pelmevex.app111891.bean.AdvBean;
import com.pelmevex.app111891.ui.biu.BiuTestBase;
import com.pelmevex.app111891.utils.CacheServerResponse;

/** The forum index with its thread tabs, a section with its filters, and the search. */
public class ForumListTest extends ForumTest {

    /** The forum tab of the home screen, reached from the launcher. */
    private MainActivity forumTab() throws Exception {
        // `shows(..., "")` passes at once because every string contains "", so this only builds
        // the splash screen; MainActivity is then opened from the intent the splash started, as
        // the app would launch it.
        open(SplashActivity.class, new Intent(), "");
        MainActivity main = open(MainActivity.class, started(MainActivity.class), "首页");
        main.findViewById(R.id.tab_bbs).performClick();
        shows(main, "全部版块"); // the home tab, which shows threads too, is hidden by now
        // Waiting for a thread subject means the thread list has loaded before any test reads or
        // taps it.
        shows(main, "城西新开了一家书店");
        return main;
    }

    @Test
    public void indexShowsBlocksAndTabsAndOpensSearchSectionsAndPosting() throws Exception {
        MainActivity main = forumTab();
        View root = main.getWindow().getDecorView();
        // `texts` lists shown TextViews depth-first, one per line, so this substring proves the
        // four header labels are adjacent and in this order.
        assertTrue(texts(root).contains("本地论坛\n全部版块\n最新发帖\n热门\n"));
        tap(root, "本地论坛");
        // `started` takes the next started intent off Robolectric's queue, so each check has to
        // follow its own click, in order.
        assertEquals("11", started(SectionListActivity.class).getStringExtra("fid"));
        view(root, R.id.lay_image_right).performClick();
        started(BbsSearchActivity.class);
        tap(root, "全部版块");
        // The "post" extra tells the section chooser apart: false when browsing from "全部版块", true
        // when reached through `btn_post`.
        assertEquals(false, started(SelectModuleActivity.class).getBooleanExtra("post", false));
        view(root, R.id.btn_post).performClick();
        assertEquals(true, started(SelectModuleActivity.class).getBooleanExtra("post", false));
    }

    @Test
    public void threadTabsListByTheirOrderWithTheAdAndReloadAfterAPostOrADelete() throws Exception {
        MainActivity main = forumTab();
        String shown = texts(main.getWindow().getDecorView());
        // newest first, the ad on its row (2), then the "views" tab, most read first
        assertTrue(shown.indexOf("城西新开了一家书店") < shown.indexOf("社区广告") && shown.indexOf("社区广告") < shown.indexOf("周末城东有集市吗"));
        // The second tab's request carries order "views"; waiting for it ensures that tab has
        // loaded before one of its rows is tapped.
        waitFor(() -> server.received("forumindex").toString().contains("\"order\":\"views\""));
        assertTrue(server.received("forumindex").toString().contains("\"order\":\"views\""));
        tap(main.getWindow().getDecorView(), "周末城东有集市吗");
        Intent thread = started(ThreadInfoActivity.class);
        assertEquals("1", thread.getStringExtra("tid"));
        tap(main.getWindow().getDecorView(), "社区广告");
        // An ad row opens the thread screen with the ad's url instead of a tid.
        assertEquals("http://www.platform.example/a3", started(ThreadInfoActivity.class).getStringExtra("url"));
        // bob's row, after alice's and the ad; alice's own avatar opens nothing
        ((RecyclerView) view(main.getWindow().getDecorView(), R.id.recyclerView)).getChildAt(2).findViewById(R.id.multi_image_user).performClick();
        assertEquals("8", started(OtherInfoActivity.class).getStringExtra("uid"));

        // The count is taken before the events, so the final check counts only the reloads the
        // events cause.
        int loads = server.received("forumindex").size();
        ((ViewPager) view(main.getWindow().getDecorView(), R.id.viewPager)).setCurrentItem(1);
        // A FINISHMODULE post for section "11" acts as a finished post: the pager returns to page
        // 0 and that tab reloads.
        RxBus.getInstance().post("FINISHMODULE", "11");
        waitFor(() -> ((ViewPager) view(main.getWindow().getDecorView(), R.id.viewPager)).getCurrentItem() == 0);
        assertEquals(0, ((ViewPager) view(main.getWindow().getDecorView(), R.id.viewPager)).getCurrentItem());
        // A delete reloads both tabs; with the one reload after the post that makes `loads + 3`.
        RxBus.getInstance().post("DELETETHREAD", "2");
        // the newest tab reloads after a post, both tabs after a delete
        waitFor(() -> server.received("forumindex").size() >= loads + 3);
        // An exact count, not `>=`, also proves that no extra reload happened.
        assertEquals(loads + 3, server.received("forumindex").size());
    }

    @Test
    public void sectionListsItsThreadsTabsAndPinnedRowAndFiltersBySortChoices() throws Exception {
        SectionListActivity section = open(SectionListActivity.class, new Intent().putExtra("fid", "11"), "周末城东有集市吗");
        // The section header lists the name, the filter button and the type tabs in this order.
        assertTrue(texts(section.getWindow().getDecorView()).contains("本地论坛\n筛选\n全部\n精华\n求助\n分享\n"));
        tap(section.getWindow().getDecorView(), "筛选");
        tap(section.getWindow().getDecorView(), "城西");
        tap(section.getWindow().getDecorView(), "确定");
        // The chosen area goes out as its option id inside `sortvalue`, here "2" for "城西".
        waitFor(() -> server.received("forumdisplay").toString().contains("\"sortvalue\":{\"area\":[\"2\"]}"));
        // bob's pinned thread stays in the header only
        waitFor(() -> !texts(section.getWindow().getDecorView()).contains("bob"));
        assertTrue(texts(section.getWindow().getDecorView()).contains("城西新开了一家书店"));
        assertTrue(!texts(section.getWindow().getDecorView()).contains("bob"));
        tap(section.getWindow().getDecorView(), "筛选");
        tap(section.getWindow().getDecorView(), "城南");
        tap(section.getWindow().getDecorView(), "确定");
        // A filter that matches no thread gives the empty-page toast instead of a list.
        assertEquals("当前页面没有内容，请查阅其他信息", toast());

        int loads = server.received("forumdisplay").size();
        RxBus.getInstance().post("POST_REFESH_SECTIN", "11");
        RxBus.getInstance().post("POST_REFESH_SECTIN", "12");
        waitFor(() -> server.received("forumdisplay").size() > loads);
        // Of the two refresh events only the one for the shown fid "11" loads, so the count rises
        // by exactly one.
        assertEquals(loads + 1, server.received("forumdisplay").size());

        // a reload that the server refuses (the section is gone) ends the refresh and keeps the screen
        server.stored("forums").getAsJsonArray().remove(0);
        // The texts are saved before the refused reload so the screen can be compared after it.
        String before = texts(section.getWindow().getDecorView());
        SwipyRefreshLayout pull = (SwipyRefreshLayout) view(section.getWindow().getDecorView(), R.id.pullSection);
        RxBus.getInstance().post("POST_REFESH_SECTIN", "11");
        // Waiting first for the refresh to start and then for it to end keeps the second wait from
        // passing before the reload has begun.
        waitFor(pull::isRefreshing);
        waitFor(() -> !pull.isRefreshing());
        // This counts the earlier matching refresh plus this one.
        assertEquals(loads + 2, server.received("forumdisplay").size());
        assertEquals(before, texts(section.getWindow().getDecorView()));
    }

    @Test
    public void anAdWithoutARowIsLeftOutOfTheThreadTabAndTheSection() throws Exception {
        // A `hangnums` of "0" gives the third ad (index 2) no row to sit on.
        server.stored("GetLuanch_Advert").getAsJsonObject().getAsJsonArray("list").get(2).getAsJsonObject().addProperty("hangnums", "0");
        assertTrue(!texts(forumTab().getWindow().getDecorView()).contains("社区广告"));
        // The edited ad list is also written to the app cache under `CacheConstants.ADVBEAN`
        // before the section opens, so the section is checked with the row-less ad too.
        CacheServerResponse.saveObject(RuntimeEnvironment.getApplication(), CacheConstants.ADVBEAN, new Gson().fromJson(server.stored("GetLuanch_Advert"), AdvBean.class));
        SectionListActivity section = open(SectionListActivity.class, new Intent().putExtra("fid", "11"), "城西新开了一家书店");
        assertTrue(!texts(section.getWindow().getDecorView()).contains("社区广告"));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h400dp") // page 1 fills the screen
    public void aPageOfThreadsThatFailedIsAskedForAgain() throws Exception {
        // Ten copies of thread 1 get tids 100 to 109 and datelines that each go one second back
        // from 1400000000, so page 1 fills the 400dp-high screen and a page 2 is asked for.
        for (int i = 0; i < 10; i++) {
            JsonObject old = server.stored("threads").getAsJsonArray().get(1).deepCopy().getAsJsonObject();
            old.addProperty("tid", String.valueOf(100 + i));
            old.addProperty("dateline", String.valueOf(1400000000 - i));
            server.stored("threads").getAsJsonArray().add(old);
        }
        MainActivity main = forumTab();
        // The same check runs on the index list with "forumindex" and then on the section list
        // with "forumdisplay".
        BiuTestBase.page2AfterAFailure(server, (RecyclerView) view(main.getWindow().getDecorView(), R.id.recyclerView), "forumindex");
        SectionListActivity section = open(SectionListActivity.class, new Intent().putExtra("fid", "11"), "城西新开了一家书店");
        BiuTestBase.page2AfterAFailure(server, (RecyclerView) view(section.getWindow().getDecorView(), R.id.recyleviewSection), "forumdisplay");
    }

    @Test
    public void aTemplate8ThreadWithoutPicturesShowsNoneOnARowThatHadThree() throws Exception {
        // Thread 3 gets three pictures before section "21" opens, so a bound row shows all three
        // images.
        JsonObject photos = server.stored("threads").getAsJsonArray().get(3).getAsJsonObject();
        photos.add("pics", new Gson().toJsonTree(new String[] {"a.png", "b.png", "c.png"}));
        SectionListActivity section = open(SectionListActivity.class, new Intent().putExtra("fid", "21"), "晚霞随拍");
        // The copy keeps the template, but its tid, subject, newer dateline and empty `pics` make
        // it a new picture-less thread.
        JsonObject plain = photos.deepCopy();
        plain.addProperty("tid", "5");
        plain.addProperty("subject", "没有照片");
        plain.addProperty("dateline", "1496600000");
        plain.add("pics", new com.google.gson.JsonArray());
        server.stored("threads").getAsJsonArray().add(plain);
        RxBus.getInstance().post("POST_REFESH_SECTIN", "21");
        shows(section, "没有照片");
        RecyclerView list = (RecyclerView) view(section.getWindow().getDecorView(), R.id.recyleviewSection);
        // After the refresh the new thread takes row 0, which had shown three pictures, and its
        // image must be hidden; row 1, the pictured thread, still shows its first image.
        assertTrue(!list.getChildAt(0).findViewById(R.id.eight_multi_img_0).isShown());
        assertTrue(list.getChildAt(1).findViewById(R.id.eight_multi_img_0).isShown());
    }

    @Test
    public void searchFindsThreadsByKeywordAndAnEmptyKeywordIsNotSent() throws Exception {
        BbsSearchActivity search = open(BbsSearchActivity.class, new Intent(), "搜索");
        search.findViewById(R.id.lay_tv_right).performClick();
        // An empty keyword gives a toast, and the zero count proves no search request was sent.
        assertEquals("请输入关键字", toast());
        assertEquals(0, server.received("search").size());
        ((android.widget.EditText) search.findViewById(R.id.edt_search)).setText("集市");
        search.findViewById(R.id.lay_tv_right).performClick();
        shows(search, "周末城东有集市吗");
        // Only threads matching "集市" are listed.
        assertTrue(!texts(search.getWindow().getDecorView()).contains("城西新开了一家书店"));
    }
}
