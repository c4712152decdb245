/*
 * Drives the merchant's screens with Robolectric against the stub server. A login through the
 * entrance screen stores a merchant user, and its sauth is then carried in every shopadmin request
 * body the tests check. entrance, login and type fill a screen's fields and click its sure button.
 * The tests then read alerts, toasts, list rows and the recorded bodies. The merchant user in
 * AppApplication is static and is cleared in setUp, so each test starts logged out.
 */
package com.pelmevex.app111891.ui.fivecard;

import static com.pelmevex.app111891.ui.main.SplashTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.zxing.activity.CaptureActivity;
import com.pelmevex.app111891.R;
import com.pelmevex.app111891.app.AppApplication;
import com.pelmevex.app111891.bean.CardBuyInfoMain;
import com.pelmevex.app111891.bean.CardInfo;
import com.pelmevex.app111891.ui.fivecard.activity.CardrightsActivity;
import com.pelmevex.app111891.ui.fivecard.activity.EdiytPwdActivity;
import com.pelmevex.app111891.ui.fivecard.activity.FiveMapActivity;
import com.pelmevex.app111891.ui.fivecard.activity.FiveShopInfoActivity;
import com.pelmevex.app111891.ui.fivecard.activity.FiveShopcastActivity;
import com.pelmevex.app111891.ui.fivecard.activity.MerchantsEntranceActivity;
import com.pelmevex.app111891.ui.fivecard.activity.Merchantsback;
import com.pelmevex.app111891.ui.fivecard.activity.RegistActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The merchant's side: login, the consumption list, registering a scanned card, the shop's info and map, its password. */
@RunWith(RobolectricTestRunner.class)
public class MerchantTest extends FiveTestBase {

    /**
     * A new entrance screen is opened on each call. It returns without waiting, so the caller
     * reads the alert or the started activity that follows.
     */
    private static MerchantsEntranceActivity entrance(String username, String password) {
        MerchantsEntranceActivity entrance = open(MerchantsEntranceActivity.class, new Intent());
        ((EditText) entrance.findViewById(R.id.username)).setText(username);
        ((EditText) entrance.findViewById(R.id.password)).setText(password);
        entrance.findViewById(R.id.sure).performClick();
        return entrance;
    }

    /** Logs in as the cinema (a shop of level 2) and returns its back office. */
    private static Merchantsback login() throws Exception {
        // cinema/shop123 is the seed's merchant account. follow then asserts the next started
        // activity is Merchantsback.
        entrance("cinema", "shop123");
        return follow(Merchantsback.class);
    }

    /**
     * type fills the old password, the new one and its repeat, in that order, then submits.
     */
    private static void type(EdiytPwdActivity screen, String old, String pwd, String again) {
        ((EditText) screen.findViewById(R.id.old_pwd)).setText(old);
        ((EditText) screen.findViewById(R.id.new_pwd)).setText(pwd);
        ((EditText) screen.findViewById(R.id.new_pwd2)).setText(again);
        screen.findViewById(R.id.sure).performClick();
    }

    @Test
    public void aMerchantLogsInWithItsAccountOnly() throws Exception {
        // With empty fields only an alert is shown.
        entrance("", "");
        assertEquals("请输入商家账号！", alert());
        confirm();
        // A wrong password gets the server's error alert.
        entrance("cinema", "wrong");
        assertEquals("账号或密码错误", alert());
        confirm();
        // Neither failed attempt started an activity or stored a merchant user.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNull(AppApplication.getsUserItem());
        login();
        // A successful login stores the server's sauth for this merchant.
        assertEquals("sauth-cinema", AppApplication.getsUserItem().getSauth());
    }

    @Test
    public void consumptionListPagesFiltersByDateAndShowsAllAgain() throws Exception {
        StringBuilder records = new StringBuilder();
        for (int i = 1; i <= 11; i++) {
            // Record i has number Ni. Its create_time is 2017-06-10 only for i=1 and 2017-06-11
            // for the other ten, so N1 is the one record dated 06-10.
            records.append(i == 1 ? "" : ",").append("{\"uid\":\"7\",\"username\":\"alice\",\"sid\":\"2\",\"name\":\"星光影院\",\"price\":\"10\",")
                    .append("\"discount_price\":\"8\",\"number\":\"N").append(i).append("\",\"level\":\"1\",\"create_time\":\"2017-06-1")
                    .append(i == 1 ? 0 : 1).append(" 12:00:00\"}");
        }
        seed("{\"five_records\":[" + records + "]}");
        // mback2 opens the shop's consumption list.
        login().findViewById(R.id.mback2).performClick();
        final FiveShopcastActivity cast = follow(FiveShopcastActivity.class);
        RecyclerView list = (RecyclerView) cast.findViewById(R.id.myListView);
        // Waits for the first page, which holds 10 of the 11 records.
        waitFor(() -> list.getAdapter().getItemCount() > 1);
        // a full first page, then a date with one consumption: its short page ends the list
        cast.findViewById(R.id.five_datepick).performClick();
        // Idling the main looper lets the date picker dialog appear.
        shadowOf(Looper.getMainLooper()).idle();
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months count from 0, so 5 is June and the date is 2017-06-10.
        picker.updateDate(2017, 5, 10);
        picker.getButton(android.app.DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2017-06-10", text(cast, R.id.five_datepick));
        // the date's page comes back before the list is scrolled, which would ask for a second page
        waitFor(() -> list.getAdapter().getItemCount() < 10);
        // The dated page holds only N1, and the request carried page 1, the date and the
        // merchant's sauth.
        assertEquals("N1", ((CardBuyInfoMain.CardBuyInfo) rows(list, 1).get(0)).getNumber());
        assertEquals("{\"page\":1,\"date\":\"2017-06-10\",\"sauth\":\"sauth-cinema\"}", last("shopadmin/index/orderlist").toString());
        // The server has seen two list calls so far: the first unfiltered page and the dated page.
        assertEquals(2, server.received("shopadmin/index/orderlist").size());
        cast.commonTitleBar.lay_tv_right.performClick(); // 显示全部
        // The picker's text is reset and the filter is dropped.
        assertEquals("请选择日期", text(cast, R.id.five_datepick));
        // Eleven rows mean both unfiltered pages arrived. N1 comes last, on page 2.
        assertEquals("N1", ((CardBuyInfoMain.CardBuyInfo) rows(list, 11).get(10)).getNumber());
        // The cleared filter is sent as an empty date string.
        assertEquals("{\"page\":2,\"date\":\"\",\"sauth\":\"sauth-cinema\"}", last("shopadmin/index/orderlist").toString());
        list.scrollToPosition(0);
        // Scrolling back and drawing binds row 0 again so its holder can be read.
        frames();
        assertEquals("用户：alice", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card_item_name)).getText().toString());
    }

    @Test
    public void aScannedCardIsRegisteredAndShowsInBothConsumptionLists() throws Exception {
        // mback1 opens the scanner screen.
        login().findViewById(R.id.mback1).performClick();
        CaptureActivity scan = follow(CaptureActivity.class);
        // The first child of the scanner's content view holds the code field at index 0 and its
        // submit view at index 1.
        ViewGroup form = (ViewGroup) ((ViewGroup) scan.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText("2,7");
        // Submitting the code 2,7 starts the register screen with uid 7, as asserted next.
        form.getChildAt(1).performClick();
        RegistActivity regist = follow(RegistActivity.class);
        assertEquals("7", regist.getIntent().getStringExtra("uid"));
        shows(regist, R.id.user_p, "当前卡为普通权益卡");
        // For an ordinary card the second choice in rd_ly is hidden.
        assertEquals(View.GONE, ((RadioGroup) regist.findViewById(R.id.rd_ly)).getChildAt(1).getVisibility());
        ((EditText) regist.findViewById(R.id.price)).setText("100");
        ((EditText) regist.findViewById(R.id.cprice)).setText("120");
        // A discounted price of 120 above the price of 100 is refused before any request.
        regist.findViewById(R.id.sure).performClick();
        assertEquals("折后价不能大于原价！", alert());
        confirm();
        ((EditText) regist.findViewById(R.id.cprice)).setText(".");
        // A lone "." is rejected as a price.
        regist.findViewById(R.id.sure).performClick();
        assertEquals("请输入正确的价格！", alert());
        confirm();
        ((EditText) regist.findViewById(R.id.cprice)).setText("90");
        ((EditText) regist.findViewById(R.id.mNum)).setText("B2002");
        regist.findViewById(R.id.sure).performClick();
        // With valid input a confirmation lists the price, the discounted price and the serial
        // number. Confirming it sends the record.
        assertEquals("原价：100\n折后价：90\n流水号：B2002\n", alert());
        confirm();
        assertEquals("提交成功！", alert());
        // The record carries the card's level 1, both prices as typed, the serial, the scanned uid
        // as imageauth, and the merchant's sauth.
        assertEquals("{\"level\":\"1\",\"price\":\"100\",\"discount_price\":\"90\",\"number\":\"B2002\",\"imageauth\":\"7\",\"sauth\":\"sauth-cinema\"}",
                last("shopadmin/index/record").toString());
        // Confirming the success alert closes the register screen.
        confirm();
        assertTrue(regist.isFinishing());
        FiveShopcastActivity cast = open(FiveShopcastActivity.class, new Intent());
        // The merchant's list now has two rows, with the new record first.
        assertEquals("B2002", ((CardBuyInfoMain.CardBuyInfo) rows((RecyclerView) cast.findViewById(R.id.myListView), 2).get(0)).getNumber());
        CardInfo card = new CardInfo();
        card.setLevel("1");
        CardrightsActivity rights = open(CardrightsActivity.class, new Intent().putExtra("ibean", card));
        // The same record appears first on the card holder's consumptions page for a level-1 card.
        assertEquals("B2002", ((CardBuyInfoMain.CardBuyInfo) rows(FiveCardTest.page(rights, 1), 2).get(0)).getNumber());
        // Savings reach 20.00: the default seed's 10.00 plus this record's 100 - 90 = 10.
        assertEquals("累计节省20.00元", text(rights, R.id.card_cast));
        // a code of no card
        RegistActivity none = open(RegistActivity.class, new Intent().putExtra("uid", "99"));
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("发生错误，该卡不存在！", ShadowToast.getTextOfLatestToast());
        ((EditText) none.findViewById(R.id.price)).setText("100");
        ((EditText) none.findViewById(R.id.cprice)).setText("90");
        none.findViewById(R.id.sure).performClick();
        // Submitting anyway still shows the confirmation. Confirming it sends the record, and the
        // server's refusal comes back as a toast.
        confirm();
        waitFor(() -> "该卡不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void shopInfoShowsTheShopHandsItsPlaceToTheMapAndItsPasswordChanges() throws Exception {
        // mback3 opens the shop's info screen.
        login().findViewById(R.id.mback3).performClick();
        FiveShopInfoActivity info = follow(FiveShopInfoActivity.class);
        assertEquals("星光影院", text(info, R.id.shop_name));
        assertEquals("0571-88005679", text(info, R.id.shop_tel1));
        assertEquals("休闲娱乐", text(info, R.id.shop_type));
        info.findViewById(R.id.show_map).performClick();
        // Only the map's intent is read, and the map screen itself is never opened.
        Intent map = next(FiveMapActivity.class);
        // The extras title, l and h carry the shop's name and the two values 120.16 and 30.29.
        assertEquals("星光影院/120.16/30.29", map.getStringExtra("title") + "/" + map.getStringExtra("l") + "/" + map.getStringExtra("h"));
        info.findViewById(R.id.sure).performClick();
        EdiytPwdActivity pwd = follow(EdiytPwdActivity.class);
        // A repeat that differs from the new password is refused before any request.
        type(pwd, "shop123", "new456", "new457");
        assertEquals("两次输入密码不相同，请重新输入！", alert());
        confirm();
        // A wrong old password gets the server's error alert.
        type(pwd, "wrong", "new456", "new456");
        assertEquals("原密码错误", alert());
        confirm();
        // A refused change leaves the stored sauth unchanged.
        assertEquals("sauth-cinema", AppApplication.getsUserItem().getSauth());
        type(pwd, "shop123", "new456", "new456");
        assertEquals("提交成功！", alert());
        // A successful change replaces the merchant's sauth with a new one from the server.
        assertNotEquals("sauth-cinema", AppApplication.getsUserItem().getSauth());
        confirm();
        assertTrue(pwd.isFinishing());
    }
}
