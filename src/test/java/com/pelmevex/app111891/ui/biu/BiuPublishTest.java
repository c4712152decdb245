/*
 * Walks publishing end to end: picking a photo through ImgSelActivity and a topic through
 * MoreTopicActivity, typing text and sending. It then reads the result back in the feed and the
 * topic tab. The pickers' results are handed to BiuPublishActivity with receiveResult, using the
 * exact result code and intent those screens set. The feed is opened before sending so it is
 * already open when the publish event arrives and reloads.
 */
package com.pelmevex.app111891.ui.biu;

import static com.pelmevex.app111891.ui.main.SplashTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.pelmevex.app111891.DeviceMedia;
import com.pelmevex.app111891.R;
import com.pelmevex.app111891.ui.biu.activity.BiuPublishActivity;
import com.pelmevex.app111891.ui.biu.activity.MoreTopicActivity;
import com.pelmevex.app111891.ui.main.fragment.BiuMainFragment;
import com.pelmevex.common.baserx.RxManager;
import com.yuyh.library.imgsel.ImgSelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Publishing (BiuPublishActivity): text with a topic and photos, then the post in the feed and the joined topics. */
@RunWith(RobolectricTestRunner.class)
public class BiuPublishTest extends BiuTestBase {

    @Test
    public void photosAndATopicArePostedAndThePostShowsFirstAndItsTopicAsJoined() throws Exception {
        DeviceMedia.install();
        BiuPublishActivity publish = open(BiuPublishActivity.class, null);
        // The "+" tile starts the picker, which is opened here from the intent the app started.
        tap(root(publish), "+");
        Intent pick = started();
        assertEquals(ImgSelActivity.class.getName(), pick.getComponent().getClassName());
        ImgSelActivity selector = open(ImgSelActivity.class, pick);
        selectFirst(selector);
        // The selector's result intent is forwarded unchanged, as the system would after it
        // finishes.
        shadowOf(publish).receiveResult(pick, Activity.RESULT_OK, shadowOf(selector).getResultIntent());
        // One picked photo yields two children in ll_photos, so waiting on two proves the result
        // was taken.
        waitFor(() -> ((android.view.ViewGroup) publish.findViewById(R.id.ll_photos)).getChildCount() == 2);

        publish.findViewById(R.id.tv_topic).performClick();
        Intent topics = started();
        assertEquals(MoreTopicActivity.class.getName(), topics.getComponent().getClassName());
        MoreTopicActivity picker = open(MoreTopicActivity.class, topics);
        waitShown(root(picker), "#城市夜景#");
        tap(root(picker), "#城市夜景#");
        // The topic text is inserted into et_content; append then puts the typed words after it,
        // giving "#城市夜景#桥上的风".
        shadowOf(publish).receiveResult(topics, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        ((EditText) publish.findViewById(R.id.et_content)).append("桥上的风");
        assertEquals("#城市夜景#桥上的风", ((EditText) publish.findViewById(R.id.et_content)).getText().toString());

        // Opened before sending so the tab is already open when the publish event comes.
        BiuMainFragment biu = feed();
        publish.findViewById(R.id.lay_tv_right).performClick();
        waitFor(publish::isFinishing);
        assertEquals("发表成功", toast());
        // The image reaches the upload route under a compress_ file name, and the post body then
        // lists one image.
        assertTrue(server.received(SC + "post/post_upload_imgs").get(0).contains("filename=\"compress_"));
        assertEquals("#城市夜景#桥上的风", sent(SC + "post/sendpost", 0).get("message").getAsString());
        assertEquals(1, sent(SC + "post/sendpost", 0).getAsJsonArray("imgs").size());
        // the feed reloads after "PUBLISH_SUCCESS" and shows the new post first
        View first = row(waitShown(biu.getView(), "#城市夜景#桥上的风"), "#城市夜景#桥上的风");
        assertNotNull(shown(first, "alice"));

        // the topic tab reloads on "LOGIN": alice has now joined the topic
        new RxManager().post("LOGIN", "");
        waitShown(biu.getView(), "我参与的话题");
        // After the reload the joined topics row holds exactly one topic.
        assertEquals(1, ((android.view.ViewGroup) biu.getView().findViewById(R.id.ll_myTopic)).getChildCount());
    }

    @Test
    public void anEmptyPostIsNotSent() throws Exception {
        BiuPublishActivity publish = open(BiuPublishActivity.class, null);
        // With no text the screen stays open, shows a toast and sends nothing.
        publish.findViewById(R.id.lay_tv_right).performClick();
        assertEquals("请输入内容", toast());
        assertFalse(publish.isFinishing());
        assertEquals(0, server.received(SC + "post/sendpost").size());
    }

    /**
     * Finds the first GridView, clicks item 0 with a view freshly built by its adapter, then taps
     * the confirm button, whose label counts 1 of 9.
     */
    private static void selectFirst(ImgSelActivity selector) throws Exception {
        android.widget.GridView grid = find(root(selector), android.widget.GridView.class);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        tap(root(selector), "确定(1/9)");
    }

    /**
     * Depth-first, parent before children, returning the first view of the type or null; unlike
     * shown() it ignores visibility.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            T found = find(((android.view.ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
