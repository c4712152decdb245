/*
 * Tests creating and editing threads and the section chooser's follow and move modes, through the
 * ForumTest helpers and the requests the test server records. Editor rows live in a RecyclerView
 * and carry no fixed texts, so `type` finds an input by its hint through `input`. It waits until
 * the adapter has no pending updates first. Results are checked through toasts, request bodies,
 * finished activities and the lists of reopened screens.
 */
package com.pelmevex.app111891.ui.bbs;

import static com.pelmevex.app111891.ui.main.SplashTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.ListView;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.app.AppApplication;

import com.pelmevex.app111891.ui.bbs.activity.PostActivity;
import com.pelmevex.app111891.ui.bbs.activity.SectionListActivity;
import com.pelmevex.app111891.ui.bbs.activity.SelectModuleActivity;
import com.pelmevex.app111891.ui.biu.BiuTestBase;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/** Posting and editing a thread; choosing, following and moving to a section. */
public class PostTest extends ForumTest {

    /** Types into the editor row that shows that hint, once the rows are laid out as a user sees them. */
    private static void type(Activity activity, String hint, String text) throws Exception {
        // Each try steps the main looper by 20 ms so that posted layout and adapter work runs; the
        // row is looked up only once no adapter updates are pending, so the found view is the one
        // currently bound.
        RecyclerView rows = (RecyclerView) activity.findViewById(R.id.rcv_post);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return !rows.hasPendingAdapterUpdates() && input(activity.getWindow().getDecorView(), hint) != null;
        });
        input(activity.getWindow().getDecorView(), hint).setText(text);
    }

    /**
     * Unlike `ForumTest.find`, this ignores `isShown`; `String.valueOf` turns a missing hint into
     * "null", so a hintless view never matches.
     */
    private static TextView input(View view, String hint) {
        if (view instanceof TextView && hint.contentEquals(String.valueOf(((TextView) view).getHint()))) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            TextView found = input(((android.view.ViewGroup) view).getChildAt(i), hint);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aNewThreadWithAPictureShowsFirstInItsSection() throws Exception {
        // The chooser opens in post mode; tapping a section starts PostActivity, which is then
        // built from that started intent.
        SelectModuleActivity select = open(SelectModuleActivity.class, new Intent().putExtra("post", true), "本地论坛");
        tap(select.getWindow().getDecorView(), "本地论坛");
        PostActivity post = open(PostActivity.class, started(PostActivity.class), "发布");
        // The "请选择" row appears once the post info has loaded, and that request must carry the
        // chosen fid "11".
        waitFor(() -> input(post.getWindow().getDecorView(), "请选择") != null);
        assertTrue(server.received("get_postinfo").get(0).contains("\"fid\":\"11\""));
        post.findViewById(R.id.img_post_pic).performClick();
        // Feeding the picker's result back as RESULT_OK with the picture path in "result" stands
        // for the user choosing that picture.
        org.robolectric.Shadows.shadowOf(post).receiveResult(started(com.yuyh.library.imgsel.ImgSelActivity.class), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("result", new ArrayList<>(Arrays.asList(ThreadTest.picture()))));
        // The picture is uploaded as soon as it is chosen, before anything is posted.
        waitFor(() -> server.received("upload_400").size() == 1);
        type(post, "标题(选填)", "新来的邻居");
        type(post, "请输入正文", "大家好");
        tap(post.getWindow().getDecorView(), "发布");
        assertEquals("发布成功", toast());
        // The body is followed by an attachment tag for attachment 1, the uploaded picture.
        assertTrue(server.received("newthread").get(0).contains("大家好\n[attachimg]1[/attachimg]"));
        // A successful post also finishes the section chooser.
        assertTrue(select.isFinishing());
        SectionListActivity section = open(SectionListActivity.class, new Intent().putExtra("fid", "11"), "新来的邻居");
        String shown = texts(section.getWindow().getDecorView());
        // The new thread is listed above the older seed thread.
        assertTrue(shown.indexOf("新来的邻居") < shown.indexOf("城西新开了一家书店"));
    }

    @Test
    public void anAuthorEditsTheirThreadAndNoOneElses() throws Exception {
        // A "tid" extra opens the editor on thread 2, which the logged-in account may edit, as the
        // success toast below shows.
        PostActivity post = open(PostActivity.class, new Intent().putExtra("tid", "2"), "城西新开了一家书店");
        type(post, "请输入正文", ""); // the delete key in the emptied body, the last row, removes nothing
        input(post.getWindow().getDecorView(), "请输入正文").dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_DEL));
        type(post, "请输入正文", "书店搬到了城东");
        tap(post.getWindow().getDecorView(), "发布");
        assertEquals("修改成功", toast());
        // Reading the thread back from the server proves the edited body was saved.
        assertTrue(server.fetch("http://www.portal.example/mocuz/v3/index.php?mod=viewthread&tid=2").contains("书店搬到了城东"));
        // Thread 1 belongs to another account, so the editor refuses it with a toast.
        open(PostActivity.class, new Intent().putExtra("tid", "1"), "编辑帖子");
        assertEquals("只能编辑自己的帖子", toast());
    }

    @Test
    public void followingASectionTogglesAndAThreadMovesToTheChosenSection() throws Exception {
        SelectModuleActivity all = open(SelectModuleActivity.class, new Intent(), "二手市场");
        tap(all.getWindow().getDecorView(), "+关注");
        // Following changes the button text, which is shown right after the section's name.
        shows(all, "闲置转让\n已关注");
        ListView groups = (ListView) all.findViewById(R.id.lv_module);
        // Clicking group position 1 lists that group's sections, among them "摄影".
        groups.performItemClick(groups.getChildAt(1), 1, 1);
        shows(all, "摄影");

        // Move mode carries the thread's tid and current fid "11"; choosing a section asks for
        // confirmation in a dialog.
        SelectModuleActivity move = open(SelectModuleActivity.class, new Intent().putExtra("move", true).putExtra("fid", "11").putExtra("tid", "2"), "二手市场");
        tap(move.getWindow().getDecorView(), "二手市场");
        tap(dialog(), "确定");
        assertEquals("没有移动权限", toast()); // alice is no admin
        // Account "8" is allowed to move threads, so the same steps now succeed.
        AppApplication.setUserItem(BiuTestBase.account("8", "bob"));
        tap(move.getWindow().getDecorView(), "二手市场");
        tap(dialog(), "确定");
        assertEquals("移动成功", toast());
        // Index 1 is the second move request, since the first was refused; it names section "12".
        assertTrue(server.received("topicadmin").get(1).contains("\"moveto\":\"12\""));
        // The moved thread is now listed in section "12".
        open(SectionListActivity.class, new Intent().putExtra("fid", "12"), "城西新开了一家书店");
    }
}
