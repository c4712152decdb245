/*
 * Exercises the personal centre: its header shows alice's signature and notice count, each row of
 * its list starts a page or shows a dialog, the signature editor caps input at 70 characters and
 * hands its text back, and the avatar is picked, uploaded and stored. Started activities are only
 * recorded, so a test that needs a child screen opens it from the recorded intent. Results go back
 * to the centre by hand through receiveResult. centre() is the shared entry point and returns only
 * after the profile has loaded.
 */
package com.pelmevex.app111891.ui.person;

import static com.pelmevex.app111891.ui.main.SplashTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pelmevex.app111891.DeviceMedia;
import com.pelmevex.app111891.R;
import com.pelmevex.app111891.app.AppApplication;
import com.pelmevex.app111891.ui.person.activity.ModifySignActivity;
import com.pelmevex.app111891.ui.person.activity.PeopleAttentionActivity;
import com.pelmevex.app111891.ui.person.activity.PeopleNearbyActivity;
import com.pelmevex.app111891.ui.person.activity.PersonIndexActivity;
import com.pelmevex.app111891.ui.person.activity.PersonMyCollectionActy;
import com.pelmevex.app111891.ui.person.activity.PersonMyCommentActy;
import com.pelmevex.app111891.ui.person.activity.PersonMyLikeActy;
import com.pelmevex.app111891.ui.person.activity.PersonMyThreadActy;
import com.pelmevex.app111891.ui.person.activity.PersonSettingActivity;
import com.pelmevex.app111891.ui.person.activity.PersonSysMsgActy;
import com.pelmevex.app111891.ui.person.activity.UserFeedbackActivity;
import com.pelmevex.app111891.ui.wallet.activity.WalletActivity;
import com.yuyh.library.imgsel.ImgSelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;

/** The personal centre: its profile and notice count, each entry's page, the signature and the avatar. */
@RunWith(RobolectricTestRunner.class)
public class PersonIndexTest extends PersonCase {
    /** The page of each row; null: the row shows a list in a dialog. */
    private static final Class<?>[] PAGES = {PersonMyCollectionActy.class, PersonMyThreadActy.class, null, PersonMyCommentActy.class,
            PersonMyLikeActy.class, PersonSysMsgActy.class, null, PeopleAttentionActivity.class, PeopleAttentionActivity.class,
            PeopleNearbyActivity.class, WalletActivity.class, UserFeedbackActivity.class, PersonSettingActivity.class};

    /**
     * Waiting for alice's signature makes later steps run against a loaded profile rather than an
     * empty header.
     */
    private PersonIndexActivity centre() throws Exception {
        PersonIndexActivity centre = open(PersonIndexActivity.class, null);
        waitShown(root(centre), "爱读书的城西居民");
        return centre;
    }

    @Test
    public void centreShowsTheProfileAndNoticeCountAndEachEntryOpensItsPage() throws Exception {
        PersonIndexActivity centre = centre();
        // 通知(1) shows one notice; the request for it is sent with alice's auth token.
        waitShown(root(centre), "通知(1)");
        assertEquals("auth-alice", sent("get_pc_message", 0).get("auth").getAsString());
        ListView rows = (ListView) centre.findViewById(R.id.lv_rows);
        // Each index is passed as both position and id and matched to PAGES by position; rows 7
        // and 8 both open the attention screen and differ only in the "2" extra.
        for (int i = 0; i < PAGES.length; i++) {
            rows.performItemClick(null, i, i);
            if (PAGES[i] != null) {
                Intent page = next(PAGES[i].asSubclass(Activity.class));
                assertEquals(i == 8 ? "2" : null, page.getStringExtra("2")); // 我的关注 opens the following tab
            } else if (i == 2) {
                // Of the two null entries, index 2 is the short-posts row, which toasts when the
                // list is empty; index 6 shows a dialog listing the notice.
                assertEquals("暂无内容", toast()); // alice has no short posts
            } else {
                dialogShown("bob 打赏了你的帖子《城西新开了一家书店》");
            }
        }
    }

    @Test
    public void signatureIsCappedAt70CharactersAndSavedAndShownAfter() throws Exception {
        PersonIndexActivity centre = centre();
        tap(root(centre), "爱读书的城西居民");
        // The centre only records the editor's intent; opening the editor from it carries the
        // current signature in.
        Intent edit = next(ModifySignActivity.class);
        ModifySignActivity sign = open(ModifySignActivity.class, edit);
        EditText input = (EditText) sign.findViewById(R.id.edt_input_sign);
        assertEquals("爱读书的城西居民", input.getText().toString());
        // 72 appends go two past the cap; the editor's limit drops the last two, leaving 70.
        for (int i = 0; i < 72; i++) {
            input.getText().append("签"); // typed one by one
        }
        assertEquals(70, input.length());
        TextView count = (TextView) sign.findViewById(R.id.txt_count);
        assertEquals("70/70", count.getText().toString());
        // At the cap the counter switches to the bg_4 colour.
        assertEquals(sign.getResources().getColor(R.color.bg_4), count.getCurrentTextColor()); // the counter warns
        input.setText("周末去江边拍照");
        tap(root(sign), "保存");
        assertTrue(sign.isFinishing());
        // Handing the editor's result back to the centre is what makes the centre send the spacecp
        // save and toast.
        shadowOf(centre).receiveResult(edit, shadowOf(sign).getResultCode(), shadowOf(sign).getResultIntent());
        assertEquals("保存成功", toast());
        assertEquals("周末去江边拍照", sent("spacecp", 0).get("sightml").getAsString());
        waitShown(root(centre), "周末去江边拍照");
        // A freshly opened centre reloads from the server, so the new signature cannot come from
        // the first screen's state.
        waitShown(root(open(PersonIndexActivity.class, null)), "周末去江边拍照"); // the server keeps it
    }

    @Test
    public void aLongSignatureIsCutTo70WhenLoadedOrPastedAtTheStart() throws Exception {
        // Eighty copies of 签: a char array of 80 zero chars, each one replaced.
        String long80 = new String(new char[80]).replace('\0', '签');
        // Loaded through the DEFAULT_SIGN extra, the text is cut to its first 70 characters.
        ModifySignActivity sign = open(ModifySignActivity.class, new Intent().putExtra("DEFAULT_SIGN", long80));
        EditText input = (EditText) sign.findViewById(R.id.edt_input_sign);
        assertEquals(70, input.length());
        input.setSelection(0);
        input.getText().insert(0, "周末去江边拍照"); // pasted
        // long80.substring(10) is 70 签, exactly the text before the paste, so a 7-character insert
        // into a full field is refused as a whole.
        assertEquals(long80.substring(10), input.getText().toString());
    }

    @Test
    public void signatureAndAvatarThatFailToSaveSaySo() throws Exception {
        // The picture is photo.jpg in the directory DeviceMedia.install() returns.
        File photo = new File(DeviceMedia.install(), "photo.jpg");
        PersonIndexActivity centre = centre();
        tap(root(centre), "爱读书的城西居民");
        Intent edit = next(ModifySignActivity.class);
        centre.findViewById(R.id.iv_avatar).performClick();
        Intent pick = next(ImgSelActivity.class);
        // Port 1 on loopback refuses the connection, so both the signature save and the avatar
        // upload that follow must show the same network error toast.
        System.setProperty("app.server", "http://127.0.0.1:1"); // no server answers
        shadowOf(centre).receiveResult(edit, Activity.RESULT_OK, new Intent().putExtra("DEFAULT_SIGN", "周末去江边拍照"));
        assertEquals("网络异常，请稍后重试", toast());
        shadowOf(centre).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("result", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        assertEquals("网络异常，请稍后重试", toast());
    }

    @Test
    public void myShortPostsListAPostWithoutPictures() throws Exception {
        // carol has a short post without pictures; signed in as her, row 2 shows a dialog instead
        // of the empty toast.
        AppApplication.setUserItem(account("9", "carol"));
        PersonIndexActivity centre = open(PersonIndexActivity.class, null);
        ((ListView) centre.findViewById(R.id.lv_rows)).performItemClick(null, 2, 2);
        dialogShown("公园里的樱花开了，周末可以去看看 #周末去哪儿#");
    }

    @Test
    public void avatarIsPickedUploadedAndShown() throws Exception {
        File photo = new File(DeviceMedia.install(), "photo.jpg");
        PersonIndexActivity centre = centre();
        centre.findViewById(R.id.iv_avatar).performClick();
        Intent pick = next(ImgSelActivity.class);
        shadowOf(centre).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("result", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        // The upload runs asynchronously; the wait ends once the signed-in user has an avatar URL.
        waitFor(() -> AppApplication.getUserItem().getAvatar() != null);
        assertNotNull(AppApplication.getUserItem().getAvatar());
        assertEquals("auth-alice", sent("avatar", 0).get("auth").getAsString());
        // Fetching the stored URL directly shows the server holds the uploaded file.
        try (InputStream in = new URL(AppApplication.getUserItem().getAvatar()).openStream()) {
            assertTrue(in.read() >= 0); // the server serves the uploaded picture
        }
        // The stored account, kept by keepAccount before the test, gets the same avatar as the
        // signed-in user.
        assertEquals(AppApplication.getUserItem().getAvatar(), AppApplication.getInstance().getAllUsers().get(0).getAvatar());
    }
}
