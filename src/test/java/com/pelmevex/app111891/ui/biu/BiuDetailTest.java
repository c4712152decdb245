/*
 * Checks the post detail screen, whose content is a web page inside wbv_x5, together with the
 * emoticon keyboard bar that likes and sends comments. detail() waits for WebPages.load before any
 * test reads or taps the page, and each send is checked through the last JSON body the server
 * recorded. The delete test publishes a post, opens detail 4, deletes it, and then looks for the
 * published text in the feed.
 */
package com.pelmevex.app111891.ui.biu;

import static com.pelmevex.app111891.ui.main.SplashTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.WebPages;
import com.pelmevex.app111891.ui.biu.activity.BiuPublishActivity;
import com.pelmevex.app111891.ui.biu.activity.BiuinfoActivity;
import com.pelmevex.app111891.widget.SimpleUserdefEmoticonsKeyBoard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A post's detail (BiuinfoActivity): its page, like, replies, share and delete. */
@RunWith(RobolectricTestRunner.class)
public class BiuDetailTest extends BiuTestBase {

    /**
     * Waits until the page has loaded, then runs the looper 100 ms so updates made after the load
     * settle before the tests read it.
     */
    private BiuinfoActivity detail(String tid) throws Exception {
        BiuinfoActivity screen = open(BiuinfoActivity.class, new Intent().putExtra("tid", tid));
        waitFor(() -> WebPages.load(root(screen)));
        idle();
        return screen;
    }

    @Test
    public void thePageIsLikedAndRepliedToAndACommentIsAnswered() throws Exception {
        BiuinfoActivity screen = detail("3");
        View web = root(screen).findViewById(R.id.wbv_x5);
        // The page text is read from the web view's first child.
        assertTrue(WebPages.text(((android.view.ViewGroup) web).getChildAt(0)).contains("carol：拍得真好"));
        SimpleUserdefEmoticonsKeyBoard bar = (SimpleUserdefEmoticonsKeyBoard) screen.findViewById(R.id.ek_bar);
        bar.getBtn_like().performClick();
        waitFor(() -> bar.getBtn_like().getDrawable().getColorFilter() == null); // the grey heart turns red
        // Exactly one like request, so the tap sent no duplicate.
        assertEquals(1, server.received(SC + "post/like_kh").size());

        bar.getEtChat().setText("不错");
        bar.getBtnSend().performClick();
        assertEquals("回复成功!", toast());
        // sent(route, 0) parses the newest body on the route, so each check below sees the send
        // just made.
        assertEquals("不错", sent(SC + "comment/send_comment", 0).get("comment").getAsString());
        assertEquals("3", sent(SC + "comment/send_comment", 0).get("postid").getAsString());

        // Tapping carol's comment retargets the bar at her: the hint changes and the next send
        // carries her uid 9 and comment id 1.
        WebPages.tap(root(screen), "carol：拍得真好");
        idle();
        assertEquals("回复carol:", bar.getEtChat().getHint().toString());
        bar.getEtChat().setText("谢谢");
        bar.getBtnSend().performClick();
        assertEquals("回复成功!", toast());
        assertEquals("9", sent(SC + "comment/send_comment", 0).get("to_uid").getAsString());
        assertEquals("1", sent(SC + "comment/send_comment", 0).get("to_cid").getAsString());
        // Selecting carol's comment again and then 回复 puts the target back on the post: to_uid
        // becomes the author 8 and to_cid is left out.
        WebPages.tap(root(screen), "carol：拍得真好");
        WebPages.tap(root(screen), "回复"); // then the post itself after all
        idle();
        bar.getEtChat().setText("再说一句");
        bar.getBtnSend().performClick();
        assertEquals("回复成功!", toast());
        assertEquals("8", sent(SC + "comment/send_comment", 0).get("to_uid").getAsString());
        assertNull(sent(SC + "comment/send_comment", 0).get("to_cid"));

        // the page now lists alice's replies; her own cannot be answered
        screen = detail("3");
        // The detail is reopened so its page includes alice's own replies; tapping one is refused
        // with a toast.
        WebPages.tap(root(screen), "alice 回复 carol：谢谢");
        assertEquals("不能回复自己哦", toast());
    }

    @Test
    public void anOwnPostIsDeletedAndLeavesTheFeedAnOtherOneIsSharedOnly() throws Exception {
        BiuinfoActivity other = detail("3");
        // On someone else's post the menu offers no 删除, only sharing.
        other.findViewById(R.id.lay_image_right).performClick();
        View menu = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNull(shown(menu, "删除"));
        tap(menu, "微信");
        assertEquals("分享成功", toast());

        BiuPublishActivity publish = open(BiuPublishActivity.class, null);
        ((EditText) publish.findViewById(R.id.et_content)).setText("马上删掉");
        // lay_tv_right sends the post; waiting for finish means the publish completed before
        // detail 4 is opened.
        publish.findViewById(R.id.lay_tv_right).performClick();
        waitFor(publish::isFinishing);
        BiuinfoActivity mine = detail("4");
        mine.findViewById(R.id.lay_image_right).performClick();
        // Delete, confirm, wait for the single delete request, then acknowledge the success
        // dialog, after which the screen finishes and the feed lacks the text.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitFor(() -> server.received(SC + "post/delete_post").size() == 1);
        tap(dialogShown("删除成功"), "确定");
        assertTrue(mine.isFinishing());
        assertNull(shown(feed().getView(), "马上删掉"));
    }
}
