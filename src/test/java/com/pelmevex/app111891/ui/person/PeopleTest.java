/*
 * Drives the fans-and-following list, the nearby list and another user's profile, checking both
 * what the screens show and which bodies reached the server through the shared base's sent and
 * waitSent helpers. Each test starts with alice (uid 7) signed in, as PersonCase sets up. Several
 * steps depend on earlier ones: carol appears on the following tab only after the follow tap sends
 * its body, and bob's follow of alice is refused only while alice's blacklist of him is set.
 * Server-side effects are checked by calling the API directly as another user through follow.
 */
package com.pelmevex.app111891.ui.person;

import static com.pelmevex.app111891.ui.main.SplashTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.api.Api;
import com.pelmevex.app111891.app.AppApplication;
import com.pelmevex.app111891.ui.member.login.activity.LoginMainActivity;
import com.pelmevex.app111891.ui.person.activity.OtherInfoActivity;
import com.pelmevex.app111891.ui.person.activity.PeopleAttentionActivity;
import com.pelmevex.app111891.ui.person.activity.PeopleNearbyActivity;
import com.pelmevex.app111891.utils.WwyUtil;
import com.pelmevex.common.baserx.RxManager;
import com.netease.nim.uikit.session.activity.P2PMessageActivity;

import net.simonvt.numberpicker.NumberPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** People: fans and following, people nearby, and another user's profile. */
@RunWith(RobolectricTestRunner.class)
public class PeopleTest extends PersonCase {

    @Test
    public void fansAreFollowedBackChattedWithAndOpened() throws Exception {
        // With no extras the screen lists alice's fans; the following tab needs the "2" extra used
        // further down.
        View root = root(open(PeopleAttentionActivity.class, null));
        waitShown(root, "carol");
        assertEquals("随手拍", ((TextView) row(root, "bob").findViewById(R.id.tv_signature)).getText().toString()); // following
        row(root, "carol").findViewById(R.id.iv_attention).performClick();
        // waitSent also asserts the count is exactly 1, so a double send on one tap fails here.
        waitSent("follow_friend", 1);
        // sent(route, 0) is the latest body for the route; carol's uid is 9, the same id her
        // profile receives below.
        assertEquals("9", sent("follow_friend", 0).get("to_uid").getAsString());
        row(root, "carol").findViewById(R.id.iv_chat).performClick();
        assertEquals("carol", next(P2PMessageActivity.class).getStringExtra("nick"));
        // The profile is opened through a real touch down and up on the list, not a click on the
        // row view.
        tapRow(root, "carol");
        assertEquals("9", next(OtherInfoActivity.class).getStringExtra("uid"));
        follow("auth-carol", "7"); // carol no longer follows alice: the reload after an unfollow has no fans
        // Posting UNFOLLOW triggers the reload; the wait polls, running the main looper each time,
        // until carol's row is gone.
        new RxManager().post("UNFOLLOW", "");
        waitFor(() -> {
            idle();
            return shown(root, "carol") == null;
        });

        // The "2" extra with value "2" selects the following tab, the same extra the centre's 我的关注
        // entry passes.
        View following = root(open(PeopleAttentionActivity.class, new Intent().putExtra("2", "2")));
        waitShown(following, "carol"); // now followed
        // Two rows: bob, already followed, plus carol, followed above; a duplicate row would make
        // this 3.
        assertEquals(2, ((RecyclerView) following.findViewById(R.id.attention_recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void nearbyListsTheStoredUsersByDistanceFromTheFixAndFiltersByGender() throws Exception {
        // location.fix supplies the device position the screen sends and measures from;
        // PersonCase's signOut clears it after each test.
        System.setProperty("location.fix", "31.2310,121.4745");
        View root = root(open(PeopleNearbyActivity.class, null));
        waitShown(root, "4千米以内");
        // Bob is within 702 m and carol within 4 km, so the list, sorted by distance, puts bob
        // above carol.
        assertEquals("702米以内", ((TextView) row(root, "bob").findViewById(R.id.tv_distance)).getText().toString());
        assertTrue(row(root, "bob").getTop() < row(root, "carol").getTop());
        // The fix's 31.2310 comes back as a double, hence the tolerance.
        assertEquals(31.231, sent("lbs", 0).get("latitude").getAsDouble(), 1e-9);
        // Gender "3" is the value sent before any filter is chosen.
        assertEquals("3", sent("lbs", 0).get("gender").getAsString());

        tap(root, "筛选");
        Dialog filter = ShadowDialog.getLatestDialog();
        NumberPicker picker = (NumberPicker) filter.findViewById(R.id.np);
        // The picker is scrolled rather than set, so its own scroll handling decides the value,
        // which must land on 1.
        picker.scrollBy(0, -picker.getHeight() / 3); // a swipe up to 男
        assertEquals(1, picker.getValue());
        filter.findViewById(R.id.sure).performClick();
        // Confirming sends a second lbs request; waitSent asserts exactly two.
        waitSent("lbs", 2);
        // With two bodies received, index 0 is the newer one: the first had gender 3, this one
        // gender 1.
        assertEquals("1", sent("lbs", 0).get("gender").getAsString());
        waitFor(() -> {
            idle();
            return shown(root, "carol") == null;
        });
        // Only bob matches the chosen gender, so carol is hidden and he remains.
        assertNotNull(shown(root, "bob"));
        tap(root, "筛选");
        assertEquals(1, ((NumberPicker) ShadowDialog.getLatestDialog().findViewById(R.id.np)).getValue()); // shows 男 again
    }

    @Test
    public void otherProfileShowsThreadsAndPostsAndFollowsBlacklistsAndChats() throws Exception {
        // uid 8 is bob's; his threads and his short posts load from two separate routes.
        OtherInfoActivity other = open(OtherInfoActivity.class, new Intent().putExtra("uid", "8"));
        View root = root(other);
        waitShown(root, "周末城东有集市吗");
        waitShown(root, "江边的灯都亮了 #城市夜景#");
        assertEquals("bob", ((TextView) other.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("thread", sent("thread_others", 0).get("type").getAsString());
        // The short posts are fetched by the same uid the intent carries.
        assertEquals("8", sent("api/sharecircle/post/get_posts_by_uid", 0).get("uid").getAsString());

        tap(root, "关注");
        assertEquals("已取消关注", toast()); // alice followed bob
        // The button toggles, so a second tap follows bob again.
        tap(root, "关注");
        assertEquals("关注成功", toast());
        tap(root, "拉黑");
        waitShown(root, "取消拉黑");
        // Checked on the server: while alice blacklists bob, bob's own follow of alice (uid 7) is
        // refused with this message.
        assertEquals("对方已将你拉黑", follow("auth-bob", "7").errmsg);
        tap(root, "取消拉黑");
        waitShown(root, "拉黑");
        // errcode "0" shows the follow succeeds again once the blacklist is lifted.
        assertEquals("0", follow("auth-bob", "7").errcode);
        tap(root, "私信");
        Intent chat = next(P2PMessageActivity.class);
        // The chat account is the uid prefixed with 111891_, so bob's uid 8 gives 111891_8.
        assertEquals("bob/111891_8", chat.getStringExtra("nick") + "/" + chat.getStringExtra("account"));

        // Signed out, the follow tap opens the login screen instead.
        AppApplication.setUserItem(null);
        tap(root, "关注");
        next(LoginMainActivity.class);
        // The count must still be 4 from the steps above, so the logged-out tap sent nothing.
        assertEquals(4, server.received("follow_friend").size()); // nothing sent logged out
    }

    /** A follow sent by another signed-in user. */
    private static com.pelmevex.common.basebean.BaseRespose<Object> follow(String auth, String uid) {
        // The auth value picks the acting user; toBlocking().first() waits for the single response
        // so the caller can check errcode and errmsg directly.
        return Api.getDefault(2).attentionDetail(WwyUtil.json("auth", auth, "to_uid", uid)).toBlocking().first();
    }
}
