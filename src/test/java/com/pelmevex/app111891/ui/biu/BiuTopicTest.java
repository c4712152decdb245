/*
 * Covers topic screens and lists: the topic tab inside the feed, TopicActivity opened by id or by
 * name, the participants list, the MoreTopicActivity picker with its search, and the popular posts
 * of HotMoreActivity. Tests seed extra topics or posts through server.stored before a screen
 * fetches them. They then check requests by counting or parsing what each route received. Paging
 * is tested either by scrolling until a fixed item count is reached or through page2AfterAFailure
 * from the base class.
 */
package com.pelmevex.app111891.ui.biu;

import static com.pelmevex.app111891.ui.main.SplashTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.ui.biu.activity.BiuinfoActivity;
import com.pelmevex.app111891.ui.biu.activity.HotMoreActivity;
import com.pelmevex.app111891.ui.biu.activity.LikePersonsActivity;
import com.pelmevex.app111891.ui.biu.activity.MoreTopicActivity;
import com.pelmevex.app111891.ui.biu.activity.TopicActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Topics (the topic tab, a topic's page and participants, the topic picker), likers and popular posts. */
@RunWith(RobolectricTestRunner.class)
public class BiuTopicTest extends BiuTestBase {

    @Test
    public void aTopicOpensFromTheTopicTabWithItsPostsAndParticipants() throws Exception {
        View root = feed().getView();
        // Tapping a topic in the tab starts TopicActivity with its id, here 2.
        tap(root, "#城市夜景#");
        Intent topic = started();
        assertEquals(TopicActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals("2", topic.getStringExtra("tid"));
        TopicActivity screen = open(TopicActivity.class, topic);
        waitShown(root(screen), "十秒钟的江风 #城市夜景#");
        // the topic's own figures come in their own reply
        waitFor(() -> "1参与人数".equals(((android.widget.TextView) screen.findViewById(R.id.actnum)).getText().toString()));
        // Only posts of this topic are listed, so the other topic's post is absent.
        assertNull(shown(root(screen), "公园里的樱花开了，周末可以去看看 #周末去哪儿#"));

        // Participants open as a from_topic list, which asks the server with the topic's tid.
        tap(root(screen), "1人参与");
        Intent people = started();
        assertEquals("from_topic", people.getStringExtra("type"));
        LikePersonsActivity list = open(LikePersonsActivity.class, people);
        waitShown(root(list), "bob");
        assertEquals("2", sent(SC + "topic/topic_part_users", 0).get("tid").getAsString());
    }

    @Test
    public void aTopicOpensByNameAndAnUnknownOneShowsNoPosts() throws Exception {
        // Opened by name alone; the title shows the name wrapped in #.
        TopicActivity screen = open(TopicActivity.class, new Intent().putExtra("name", "周末去哪儿"));
        waitShown(root(screen), "公园里的樱花开了，周末可以去看看 #周末去哪儿#");
        assertEquals("#周末去哪儿#", ((android.widget.TextView) screen.findViewById(R.id.type_text)).getText().toString());

        // The second screen's request is the route's second, after the first screen's, so waiting
        // on two means the unknown name was queried.
        screen = open(TopicActivity.class, new Intent().putExtra("name", "火星"));
        waitFor(() -> server.received(SC + "topic/get_topic_index").size() == 2);
        idle();
        assertNotNull(shown(root(screen), "#火星#")); // its title
        // An unknown topic leaves the list with its header as the only item.
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.recyclerview)).getAdapter().getItemCount()); // its header only
    }

    @Test
    public void thePickerSearchesTopicsOffersANewOneAndHandsThePickBack() throws Exception {
        MoreTopicActivity picker = open(MoreTopicActivity.class, null);
        waitShown(root(picker), "#周末去哪儿#");
        ((EditText) picker.findViewById(R.id.et_topic)).setText("火星");
        waitFor(() -> server.received(SC + "topic/get_topic_by_name").size() > 0);
        waitShown(root(picker), "#火星#");
        ((EditText) picker.findViewById(R.id.et_topic)).setText("夜");
        waitFor(() -> {
            idle();
            return shown(root(picker), "#周末去哪儿#") == null && shown(root(picker), "#城市夜景#") != null;
        });
        ((EditText) picker.findViewById(R.id.et_topic)).setText("");
        waitShown(root(picker), "#周末去哪儿#");
        // Sleeps past any pending delay so a late search for the emptied field would be counted
        // before the assertion.
        Thread.sleep(1500);
        idle();
        // one search a pause in typing, none for the emptied field, which shows the recommended topics
        assertEquals(2, server.received(SC + "topic/get_topic_by_name").size());
        assertNotNull(shown(root(picker), "#周末去哪儿#"));
        tap(root(picker), "#城市夜景#");
        // Picking hands back RESULT_OK with the topic text, hashes included, in the type extra.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("#城市夜景#", shadowOf(picker).getResultIntent().getStringExtra("type"));
    }

    @Test
    public void theTopicTabAndThePickerPageTheirTopics() throws Exception {
        // Ten more topics, ids 10 to 19, make the topic lists long enough for a second page.
        for (int i = 0; i < 10; i++) {
            server.stored("biu_topics").getAsJsonArray().add(com.google.gson.JsonParser.parseString("{\"id\":\"" + (10 + i) + "\",\"title\":\"话题" + i + "\"}"));
        }
        feed();
        // The topic tab must ask for page 2, sent as a number.
        waitFor(() -> server.received(SC + "topic/topic_list").toString().contains("\"page\":2"));
        MoreTopicActivity picker = open(MoreTopicActivity.class, null);
        RecyclerView list = (RecyclerView) picker.findViewById(R.id.recyclerview);
        // Scrolling to the end on every check lets the picker request later pages; 12 means the
        // ten added topics plus the two from the seed, none of them listed twice.
        waitFor(() -> {
            idle();
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return ((com.pelmevex.app111891.ui.biu.adapter.TopicAdapter) list.getAdapter()).getData().size() == 12; // each topic once
        });
    }

    @Test
    public void aFailedPageOfPopularPostsIsAskedForAgain() throws Exception {
        // Ten more posts give the popular list a second page.
        tenMorePosts();
        HotMoreActivity hot = open(HotMoreActivity.class, null);
        waitShown(root(hot), "公园里的樱花开了，周末可以去看看 #周末去哪儿#");
        page2AfterAFailure(server, (RecyclerView) hot.findViewById(R.id.recyclerview), SC + "post/post_hot");
    }

    @Test
    public void popularPostsAreListedMostLikedFirstAndOpenTheirDetail() throws Exception {
        HotMoreActivity hot = open(HotMoreActivity.class, null);
        View first = waitShown(root(hot), "公园里的樱花开了，周末可以去看看 #周末去哪儿#");
        // Walks up from the text to its row so its adapter position can be read.
        while (!(first.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            first = (View) first.getParent();
        }
        // Position 0 means the most liked post comes first, and tapping it opens its detail with
        // tid 1.
        assertEquals(0, ((android.support.v7.widget.RecyclerView) first.getParent()).getChildAdapterPosition(first));
        first.performClick();
        Intent detail = started();
        assertEquals(BiuinfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("tid"));
    }
}
