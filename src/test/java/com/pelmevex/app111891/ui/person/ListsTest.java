/*
 * Checks the personal screens: the four "my" lists, system messages and feedback, using the
 * helpers PersonCase provides. The list cases tap rows by their text and check the intent each row
 * starts and the request parameters sent. A failing-load case points app.server at a port with no
 * server and expects the network toast from every list. The adapter case binds two template-8 rows
 * into one view holder to check recycling. The push case delivers two messages before opening the
 * system-message screen, and the feedback case waits for its web view to load.
 */
package com.pelmevex.app111891.ui.person;

import static com.pelmevex.app111891.ui.main.SplashTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.WebPages;
import com.pelmevex.app111891.app.AppApplication;
import com.pelmevex.app111891.greendao.Entity.SystemMsgBean;
import com.pelmevex.app111891.ui.bbs.activity.ThreadInfoActivity;
import com.pelmevex.app111891.ui.biu.activity.BiuinfoActivity;
import com.pelmevex.app111891.ui.person.activity.PersonMyCollectionActy;
import com.pelmevex.app111891.ui.person.activity.PersonMyCommentActy;
import com.pelmevex.app111891.ui.person.activity.PersonMyLikeActy;
import com.pelmevex.app111891.ui.person.activity.PersonMyThreadActy;
import com.pelmevex.app111891.ui.person.activity.PersonSysMsgActy;
import com.pelmevex.app111891.ui.person.activity.UserFeedbackActivity;
import com.pelmevex.app111891.ui.person.adapter.MyCollectAdapter;
import com.pelmevex.app111891.ui.person.bean.MyCollectBean;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import java.util.List;
import com.pelmevex.app111891.x5.X5WebView;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My lists (favourites, threads, comments, likes), system messages and the feedback page. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest extends PersonCase {

    @Test
    public void favouritesAndMyThreadsListTheirThreadsAndOpenThem() throws Exception {
        View favourites = root(open(PersonMyCollectionActy.class, null));
        tapRow(favourites, "晚霞随拍");
        assertEquals("4", next(ThreadInfoActivity.class).getStringExtra("tid"));
        // The favourites list requests my_tracks with type favorite, starting at page 1.
        assertEquals("favorite", sent("my_tracks", 0).get("type").getAsString());
        assertEquals(1, sent("my_tracks", 0).get("page").getAsInt());
        waitShown(favourites, "没有更多了"); // one page

        View mine = root(open(PersonMyThreadActy.class, null));
        tapRow(mine, "城西新开了一家书店");
        assertEquals("2", next(ThreadInfoActivity.class).getStringExtra("tid"));
        // The same route serves the user's own threads, told apart only by type.
        assertEquals("thread", sent("my_tracks", 0).get("type").getAsString());
    }

    @Test
    public void commentsAndLikesOnMyPostsOpenTheirThreadsAndPosts() throws Exception {
        View likes = root(open(PersonMyLikeActy.class, null));
        waitShown(likes, "bob");
        // Only the row's cardView is wired to open a thread, so the click goes to it rather than
        // the row's root.
        row(likes, "bob").findViewById(R.id.cardView).performClick();
        assertEquals("2", next(ThreadInfoActivity.class).getStringExtra("tid"));

        // Switching to the second account makes the comment request carry that account's auth,
        // which is checked below.
        AppApplication.setUserItem(account("8", "bob"));
        View comments = root(open(PersonMyCommentActy.class, null));
        waitShown(comments, "拍得真好");
        row(comments, "去过，很热闹").findViewById(R.id.cardView).performClick();
        Intent thread = next(ThreadInfoActivity.class);
        // A reply row opens its thread at the reply, passing the post id and page with the thread
        // id.
        assertEquals("1", thread.getStringExtra("tid"));
        assertEquals("1", thread.getStringExtra("view_pid"));
        assertEquals("1", thread.getStringExtra("page"));
        row(comments, "拍得真好").findViewById(R.id.cardView).performClick();
        // A comment on a different kind of post opens BiuinfoActivity instead of the thread
        // screen.
        assertEquals("3", next(BiuinfoActivity.class).getStringExtra("tid"));
        assertEquals("auth-bob", sent("my.comment", 0).get("auth").getAsString());
    }

    @Test
    public void myListsSayWhenALoadFails() throws Exception {
        System.setProperty("app.server", "http://127.0.0.1:1"); // no server answers
        // Each list is opened in turn, and toast() resets after reading, so every screen must
        // raise its own toast.
        for (Class<?> list : new Class<?>[]{PersonMyCollectionActy.class, PersonMyThreadActy.class, PersonMyCommentActy.class, PersonMyLikeActy.class}) {
            open(list.asSubclass(android.app.Activity.class), null);
            assertEquals("网络异常，请稍后重试", toast());
        }
    }

    @Test
    public void aRecycledTemplate8RowWithoutPicturesHidesTheLastPictures() {
        MyCollectAdapter adapter = new MyCollectAdapter();
        // The first row has three pictures and the second has none.
        adapter.setNewData(new Gson().fromJson("[{\"template\":\"8\",\"pics\":[\"a\",\"b\",\"c\"]},{\"template\":\"8\",\"pics\":[]}]",
                new TypeToken<List<MyCollectBean.SectionBean>>() { }.getType()));
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        BaseViewHolder row = adapter.createViewHolder(list, 0);
        // Binding row 0 and then row 1 into the same holder mirrors a recycled row, so picture
        // views made visible for row 0 must be hidden again for row 1.
        adapter.bindViewHolder(row, 0);
        adapter.bindViewHolder(row, 1);
        assertEquals(View.GONE, row.getView(R.id.eight_multi_img_0).getVisibility());
    }

    @Test
    public void systemMessagesComeFromThePushesAndAreMarkedRead() throws Exception {
        // Two pushes are sent: a system message that links to thread 1, and a follow notice
        // without type_from.
        for (String custom : new String[]{"{\"type_from\":\"system_msg\",\"types\":\"thread\",\"tid\":\"1\"}", "{\"types\":\"userinfo\",\"uid\":\"8\"}"}) {
            UMessage msg = new UMessage();
            msg.title = custom.contains("system_msg") ? "系统通知" : "新的粉丝";
            msg.text = custom.contains("system_msg") ? "社区公约已更新" : "有人关注了您";
            msg.custom = custom;
            PushAgent.getInstance(RuntimeEnvironment.getApplication()).deliver(msg);
        }
        View root = root(open(PersonSysMsgActy.class, null));
        waitShown(root, "系统通知");
        waitShown(root, "刚刚");
        assertEquals(1, AppApplication.getDaoSession().getSystemMsgBeanDao().count()); // only the system message is kept
        // Opening the screen marks every kept message as clicked ("1").
        for (SystemMsgBean msg : AppApplication.getDaoSession().getSystemMsgBeanDao().loadAll()) {
            assertEquals("1", msg.getClick());
        }
        tapRow(root, "社区公约已更新");
        // Tapping the message opens the thread named by the tid in its custom payload.
        assertEquals("1", next(ThreadInfoActivity.class).getStringExtra("tid"));
    }

    @Test
    public void feedbackLoadsThePageTheFeedbackServiceNames() throws Exception {
        View root = root(open(UserFeedbackActivity.class, null));
        waitSent("get_third_feedback", 1);
        // X5WebView wraps a WebView, and getView returns the inner one whose URL and text are
        // checked.
        WebView page = (WebView) ((X5WebView) root.findViewById(R.id.wbv_x5)).getView();
        waitFor(() -> {
            // Idling on each pass lets the page load progress between checks.
            idle();
            return WebPages.load(root);
        });
        // The URL is also passed as the message, so a failure shows where the page actually went.
        assertTrue(page.getUrl(), page.getUrl().endsWith("/feedback?uid=7"));
        assertTrue(WebPages.text(page).contains("希望增加夜间模式"));
        // The page shows a feedback entry and not its empty-state text.
        assertFalse(WebPages.text(page).contains("暂无反馈记录"));
    }
}
