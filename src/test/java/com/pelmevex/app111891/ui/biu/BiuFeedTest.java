/*
 * Exercises the 微分享 feed fragment reached through feed(), finding each post by its text with row()
 * and clicking its like, comment, share, picture and video controls. Results are checked on the
 * rows after idle frames and on the JSON bodies the server recorded per route. These include the
 * push_umeng notifications sent alongside likes and replies. The paging test edits the stored
 * posts before feed() opens the tab, since the posts are fetched then.
 */
package com.pelmevex.app111891.ui.biu;

import static com.pelmevex.app111891.ui.main.SplashTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.ui.biu.activity.HotMoreActivity;
import com.pelmevex.app111891.ui.biu.activity.JcPlayActivity;
import com.pelmevex.app111891.ui.biu.activity.LikePersonsActivity;
import com.pelmevex.app111891.ui.main.fragment.BiuMainFragment;
import com.pelmevex.common.imagePager.BigImagePagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The newest feed (微分享): its posts, likes, comments, share, pictures and video. */
@RunWith(RobolectricTestRunner.class)
public class BiuFeedTest extends BiuTestBase {
    /**
     * The asserts below treat this seed post as post 3 by user 8, with two pictures and one like
     * to start.
     */
    private static final String POST = "江边的灯都亮了 #城市夜景#";

    @Test
    public void aLikeIsCountedOnTheRowPushedToTheAuthorAndNotSentTwice() throws Exception {
        View root = feed().getView();
        row(root, POST).findViewById(R.id.like_lay).performClick();
        // Waiting for the push ensures the whole like flow ran before its bodies are parsed.
        waitFor(() -> server.received("push_umeng").size() == 1);
        assertEquals("3", sent(SC + "post/like_kh", 0).get("postid").getAsString());
        assertEquals("8", sent(SC + "post/like_kh", 0).get("to_uid").getAsString());
        assertEquals("-1001", sent("push_umeng", 0).get("view_pid").getAsString());
        // The row is looked up again after the like so the count is read from the current view; it
        // goes from 1 to 2.
        assertNotNull(shown(row(root, POST), "2人喜欢"));

        // A second tap is refused on the device: a toast, and the like route still holds one
        // request.
        row(root, POST).findViewById(R.id.like_lay).performClick();
        assertEquals("您已经点过赞了！", toast());
        assertEquals(1, server.received(SC + "post/like_kh").size());
    }

    @Test
    public void aCommentAndAReplyToACommenterShowOnThePostAndAnEmptyOneIsRefused() throws Exception {
        BiuMainFragment biu = feed();
        View root = biu.getView();
        // comment_lay targets the post for the keyboard bar; an empty send is refused with no
        // request.
        row(root, POST).findViewById(R.id.comment_lay).performClick();
        biu.getEkBar().getBtnSend().performClick();
        assertEquals("回复内容不能为空！", toast());
        assertEquals(0, server.received(SC + "comment/send_comment").size());

        biu.getEkBar().getEtChat().setText("好看");
        biu.getEkBar().getBtnSend().performClick();
        // The new comment appears on the row as "name：text", and its to_uid is the post's author
        // 8.
        waitShown(root, "alice：好看");
        assertEquals("回复成功!", toast());
        assertEquals("8", sent(SC + "comment/send_comment", 0).get("to_uid").getAsString());

        // Tapping carol's comment sets her as the target; the reply then shows as "alice 回复
        // carol：谢谢" and carries her uid 9 and comment id 1.
        tap(root, "carol：拍得真好");
        assertEquals("回复carol:", biu.getEkBar().getEtChat().getHint().toString());
        biu.getEkBar().getEtChat().setText("谢谢");
        biu.getEkBar().getBtnSend().performClick();
        waitShown(root, "alice 回复 carol：谢谢");
        assertEquals("9", sent(SC + "comment/send_comment", 0).get("to_uid").getAsString());
        assertEquals("1", sent(SC + "comment/send_comment", 0).get("to_cid").getAsString());
        waitFor(() -> server.received("push_umeng").size() == 2); // each reply is pushed to the one answered
    }

    @Test
    public void aPostIsSharedThroughTheShareSheet() throws Exception {
        View root = feed().getView();
        row(root, "公园里的樱花开了，周末可以去看看 #周末去哪儿#").findViewById(R.id.share_ly).performClick();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "微信");
        assertEquals("分享成功", toast());
    }

    @Test
    public void aVideoWithoutACoverPlaysAndAFailedPageOfPostsIsAskedForAgain() throws Exception {
        // Empties sortlist on the second stored post before the feed loads, the case the test name
        // calls a video without a cover.
        server.stored("biu_posts").getAsJsonArray().get(1).getAsJsonObject().add("sortlist", new com.google.gson.JsonArray());
        // Ten more posts give the feed a second page for the failure check at the end.
        tenMorePosts();
        View root = feed().getView();
        RecyclerView list = (RecyclerView) root.findViewById(R.id.recyclerview);
        // Scrolling to position 2 lays the video row out; shown() skips views that are not shown,
        // so row() would fail without it.
        list.scrollToPosition(2);
        idle();
        row(root, "十秒钟的江风 #城市夜景#").findViewById(R.id.rl_video_main).performClick();
        assertEquals("data/attachment/video/river.mp4", started().getStringExtra("path"));
        // The feed pages through the topic index route, which must be asked for page 2 after the
        // failed attempt.
        page2AfterAFailure(server, list, SC + "topic/get_topic_index");
    }

    @Test
    public void picturesVideoLikersAndPopularPostsOpenFromTheFeed() throws Exception {
        View root = feed().getView();
        ViewGroup pictures = (ViewGroup) row(root, POST).findViewById(R.id.multiImagView);
        // Tapping the second picture opens the pager with both URLs and position 1, not 0.
        pictures.getChildAt(1).performClick();
        Intent pager = started();
        assertEquals(BigImagePagerActivity.class.getName(), pager.getComponent().getClassName());
        assertEquals(2, pager.getStringArrayListExtra(BigImagePagerActivity.INTENT_IMGURLS).size());
        assertEquals(1, pager.getIntExtra(BigImagePagerActivity.INTENT_POSITION, 0));

        // The like count opens the likers list with the post's id 3.
        tap(root, "1人喜欢");
        Intent likers = started();
        assertEquals(LikePersonsActivity.class.getName(), likers.getComponent().getClassName());
        assertEquals("3", likers.getStringExtra("postid"));

        tap(root, "更多");
        assertEquals(HotMoreActivity.class.getName(), started().getComponent().getClassName());

        RecyclerView list = (RecyclerView) root.findViewById(R.id.recyclerview);
        list.scrollToPosition(2);
        idle();
        row(root, "十秒钟的江风 #城市夜景#").findViewById(R.id.rl_video_main).performClick();
        Intent video = started();
        assertEquals(JcPlayActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("data/attachment/video/river.mp4", video.getStringExtra("path"));
    }
}
