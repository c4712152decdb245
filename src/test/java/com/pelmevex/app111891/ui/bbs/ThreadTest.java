/*
 * Drives the thread detail screen (ThreadInfoActivity) and the screens it launches, checking both
 * what the page shows and which requests reach the test server. Each test opens a thread by tid
 * and taps labelled controls. It then takes the intent the screen started and opens that target
 * itself, so the flow between screens is followed one hop at a time. Requests are read per route
 * through server.received, and the reward paging test edits server.stored before the list loads
 * it.
 */
package com.pelmevex.app111891.ui.bbs;

import static com.pelmevex.app111891.ui.main.SplashTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.ui.bbs.activity.ReplyActivity;
import com.pelmevex.app111891.ui.bbs.activity.RewardListActivity;
import com.pelmevex.app111891.ui.bbs.activity.ThreadInfoActivity;
import com.pelmevex.app111891.ui.biu.activity.LikePersonsActivity;
import com.yuyh.library.imgsel.ImgSelActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The thread detail: its page, like, likers, collect, share; replies, article comments and rewards. */
public class ThreadTest extends ForumTest {

    /**
     * Every test on an ordinary thread goes through here, so each opens it with the same tid and
     * deleteFlag extras.
     */
    private ThreadInfoActivity thread(String tid) throws Exception {
        return open(ThreadInfoActivity.class, new Intent().putExtra("tid", tid).putExtra("deleteFlag", true), "回复");
    }

    @Test
    public void detailShowsTheServersPageAndLikesCollectsListsLikersAndShares() throws Exception {
        ThreadInfoActivity screen = thread("1");
        View root = screen.getWindow().getDecorView();
        assertTrue(page(screen).contains("<h1>周末城东有集市吗</h1>"));
        assertTrue(page(screen).contains("去过，很热闹"));
        // The page is read again after each tap, so the liker count asserted next comes from the
        // refreshed page and not from the first load.
        tap(root, "点赞");
        shows(screen, "已赞");
        assertTrue(page(screen).contains("1人赞过"));
        tap(root, "收藏");
        shows(screen, "已收藏");
        tap(root, "赞过");
        // started hands back the intent the app launched without switching screens; its type extra
        // tells LikePersonsActivity which list to load.
        Intent likers = started(LikePersonsActivity.class);
        assertEquals("from_bbsinfo", likers.getStringExtra("type"));
        open(LikePersonsActivity.class, likers, "alice");
        // Only checks that a dialog comes up; no entry in it is chosen.
        screen.findViewById(R.id.lay_image_right).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aReplyWithAnImageShowsInThePageAndAnEmptyOneIsNotSent() throws Exception {
        ThreadInfoActivity screen = thread("1");
        tap(screen.getWindow().getDecorView(), "回复");
        ReplyActivity reply = open(ReplyActivity.class, started(ReplyActivity.class), "发送");
        // With no text the screen refuses locally: a toast and no request on the newreply route.
        tap(reply.getWindow().getDecorView(), "发送");
        assertEquals("回复内容不能为空！", toast());
        assertEquals(0, server.received("newreply").size());

        // Granted before the tap because started(ImgSelActivity.class) below expects the picker to
        // have been launched.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        reply.findViewById(R.id.img_selected).performClick();
        // The picker's result is delivered by hand: a "result" list holding the one PNG path from
        // picture().
        shadowOf(reply).receiveResult(started(ImgSelActivity.class), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("result", new ArrayList<>(Arrays.asList(picture()))));
        // One picture in, two items out, so the adapter holds more than the pictures; waiting on
        // the count ensures the result is taken before the text is typed and sent.
        waitFor(() -> ((android.support.v7.widget.RecyclerView) reply.findViewById(R.id.rcv_images)).getAdapter().getItemCount() == 2);
        ((EditText) reply.findViewById(R.id.edt_content)).setText("我也想去");
        tap(reply.getWindow().getDecorView(), "发送");
        assertEquals("回复成功", toast());
        // A multipart part named file0 shows the picture travelled with the reply.
        assertTrue(server.received("newreply").get(0).contains("name=\"file0\""));
        assertTrue(page(screen).contains("<b>alice</b> 我也想去"));
        // Captures the img src that follows the reply text in the page; fetching it and finding
        // those bytes in the upload ties the shown image to what was sent. The non-empty check
        // matters because contains("") would always pass.
        Matcher picture = Pattern.compile("我也想去<img src=\"([^\"]+)\">").matcher(page(screen));
        assertTrue(picture.find());
        String served = server.fetch(picture.group(1));
        assertTrue(!served.isEmpty() && server.received("newreply").get(0).contains(served)); // the picture sent is served
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h400dp") // page 1 fills the screen
    public void aPageOfRewardsThatFailedIsAskedForAgain() throws Exception {
        // Eleven more rewards on the first stored thread make the list long enough to need a
        // second page.
        com.google.gson.JsonArray rewards = server.stored("threads").getAsJsonArray().get(0).getAsJsonObject().getAsJsonArray("rewards");
        for (int i = 0; i < 11; i++) {
            rewards.add(com.google.gson.JsonParser.parseString("{\"ruid\":\"7\",\"username\":\"alice\",\"score\":\"10\",\"score_name\":\"积分\",\"date\":\"1496300000\"}"));
        }
        RewardListActivity list = open(RewardListActivity.class, new Intent().putExtra("tid", "1"), "alice");
        // Points the app at an unreachable address, scrolls to the end, restores the server, taps
        // the retry row if shown, then waits for reward_list to be asked for page 2.
        com.pelmevex.app111891.ui.biu.BiuTestBase.page2AfterAFailure(server, (android.support.v7.widget.RecyclerView) list.findViewById(R.id.mRecyclerView), "reward_list");
    }

    /**
     * Writes a 20x20 PNG to pick.png in the cache directory and returns its path; each call
     * overwrites the same file.
     */
    static String picture() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    @Test
    public void anArticleCommentIsHandedBackToTheArticle() throws Exception {
        // juheFlag opens tid 101 as an article, and the comment below is sent with aid 101.
        ThreadInfoActivity article = open(ThreadInfoActivity.class, new Intent().putExtra("tid", "101").putExtra("juheFlag", true), "回复");
        tap(article.getWindow().getDecorView(), "回复");
        Intent start = started(ReplyActivity.class);
        ReplyActivity reply = open(ReplyActivity.class, start, "发送");
        ((EditText) reply.findViewById(R.id.edt_content)).setText("好文章");
        tap(reply.getWindow().getDecorView(), "发送");
        // The reply screen finishes with result code 111 and the JSON of the new comment in the
        // content extra, which is what the article screen receives back.
        waitFor(reply::isFinishing);
        assertEquals(111, shadowOf(reply).getResultCode());
        assertTrue(shadowOf(reply).getResultIntent().getStringExtra("content").contains("\"content\":\"好文章\""));
        assertTrue(server.received("api/article/comment2").get(0).contains("\"aid\":\"101\""));
    }

    @Test
    public void rewardsMovePointsAndShowInTheRewardListUntilThePointsRunOut() throws Exception {
        // Two rewards of 10 and 50 succeed from alice's 100 points; the third, of 50, exceeds the
        // 40 left.
        ThreadInfoActivity screen = thread("1");
        tap(screen.getWindow().getDecorView(), "打赏");
        tap(dialog(), "打赏10积分");
        assertEquals("打赏成功", toast());
        // The first reward launches the reward list, which must then show alice.
        open(RewardListActivity.class, started(RewardListActivity.class), "alice");
        tap(screen.getWindow().getDecorView(), "打赏");
        tap(dialog(), "打赏50积分");
        assertEquals("打赏成功", toast());
        // alice had 100 points: 40 are left
        tap(screen.getWindow().getDecorView(), "打赏");
        tap(dialog(), "打赏50积分");
        assertEquals("积分不足", toast());
        // Thread 2 is treated as alice's own, so rewarding it is refused with a toast.
        ThreadInfoActivity own = thread("2");
        tap(own.getWindow().getDecorView(), "打赏");
        tap(dialog(), "打赏10积分");
        assertEquals("不能打赏自己", toast());
    }
}
