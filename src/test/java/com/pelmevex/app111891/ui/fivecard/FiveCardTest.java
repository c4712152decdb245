/*
 * Drives the card holder's screens with Robolectric against the stub server that FiveTestBase
 * starts, with uid 7 logged in. Each test opens an activity, clicks its views, follows the
 * activity it starts, then waits on shown texts, alerts, list rows or the request bodies the
 * server recorded. rights() goes from the main page to the rights page and keeps the controller,
 * so a purchase test can pause and resume that page and see it reload. The static
 * CardrightsActivity.buyDay is shared across tests and is reset in setUp.
 */
package com.pelmevex.app111891.ui.fivecard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.bean.BuyCardMain;
import com.pelmevex.app111891.bean.CardBuyInfoMain;
import com.pelmevex.app111891.bean.CardInfo;
import com.pelmevex.app111891.bean.FiveMainShopInfo;
import com.pelmevex.app111891.ui.fivecard.activity.CardrightsActivity;
import com.pelmevex.app111891.ui.fivecard.activity.FiveAgreementActivity;
import com.pelmevex.app111891.ui.fivecard.activity.FiveBuyActivity;
import com.pelmevex.app111891.ui.fivecard.activity.FivelistInfoActivity;
import com.pelmevex.app111891.ui.fivecard.activity.FivemainActivity;
import com.pelmevex.app111891.ui.wallet.activity.CastplatActivity;
import com.pelmevex.app111891.ui.wallet.bean.Castplatbean;
import com.pelmevex.common.baserx.RxManager;
import com.wevey.selector.dialog.PayDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The card holder's side: the card main page and its shops, the card's rights and records, buying and activating it, praising a shop. */
@RunWith(RobolectricTestRunner.class)
public class FiveCardTest extends FiveTestBase {

    /** The rights page, reached from the card row of the main page, with its controller (to resume it). */
    private ActivityController<CardrightsActivity> rights() throws Exception {
        // shows waits until the card row reads as not yet opened, so the click below only happens
        // after that text has appeared.
        final FivemainActivity main = open(FivemainActivity.class, new Intent());
        shows(main, R.id.card_state, "我的权益卡：未开通");
        main.findViewById(R.id.card_ly).performClick();
        // The rights page is built from the intent the main page started, which next() checks is
        // for CardrightsActivity. setup() runs it to resumed, and returning the controller lets a
        // test pause and resume it later.
        return Robolectric.buildActivity(CardrightsActivity.class, next(CardrightsActivity.class)).setup();
    }

    /** The list of a page of the rights screen (1: consumptions, 2: card purchases). */
    static RecyclerView page(CardrightsActivity rights, int index) {
        ViewPager pager = (ViewPager) rights.findViewById(R.id.vp);
        // The page view is taken from the adapter's mViews list rather than from the pager's child
        // views, and the cast only holds while the pager's adapter is a RecentMsgPagerAdapter.
        return (RecyclerView) ((CardrightsActivity.RecentMsgPagerAdapter) pager.getAdapter()).mViews.get(index).findViewById(R.id.myListView);
    }

    @Test
    public void mainPageListsShopsAndACategoryPagesOnAndOpensAShop() throws Exception {
        // Shop i is named 店i, with date 2017-06-0(i%3+1) and level i%2+1. For example, i=1 gives
        // 2017-06-02 and level 2, and i=12 gives 2017-06-01 and level 1.
        StringBuilder shops = new StringBuilder();
        for (int i = 1; i <= 12; i++) {
            shops.append(i == 1 ? "" : ",").append("{\"sid\":\"").append(i).append("\",\"name\":\"店").append(i)
                    .append("\",\"pic\":\"\",\"date\":\"2017-06-0").append(i % 3 + 1).append("\",\"level\":\"").append(i % 2 + 1)
                    .append("\",\"shop_des\":\"\",\"category\":\"1\",\"tel\":[],\"praise\":[]}");
        }
        // The thirteenth shop, 影院, is the only one in category 2 and has level 2.
        seed("{\"five_shops\":[" + shops + ",{\"sid\":\"13\",\"name\":\"影院\",\"level\":\"2\",\"category\":\"2\",\"tel\":[],\"praise\":[]}]}");
        FivemainActivity main = open(FivemainActivity.class, new Intent());
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recyclerview);
        // Only 10 of the 12 category-1 shops arrive at first. The rest need a second page.
        assertEquals(10, rows(list, 10).size());
        GridView areas = (GridView) main.findViewById(R.id.area_grid);
        // The category grid holds 4 cells.
        assertEquals(4, areas.getAdapter().getCount());
        areas.getOnItemClickListener().onItemClick(areas, null, 1, 0); // 经典美食
        // Twelve rows means the second page added the last two shops, so 店12 ends the list.
        assertEquals("店12", ((FiveMainShopInfo) rows(list, 12).get(11)).getName());
        assertEquals("{\"category\":\"1\",\"page\":2}", server.received("api/shop/get_list").get(1));
        // This scrolls to the end once more. rows is already satisfied, but the scroll would ask
        // for a third page if the list were still open.
        rows(list, 12);
        // These are the category's two calls. Its second page held 2 rows, fewer than 10.
        assertEquals(2, server.received("api/shop/get_list").size()); // a short page ends the list
        main.commonTitleBar.lay_tv_right.performClick(); // 高级商家
        // Seven rows are expected: level i%2+1 is 2 for the six odd-numbered shops and for 影院,
        // which comes last.
        assertEquals("影院", ((FiveMainShopInfo) rows(list, 7).get(6)).getName());
        list.scrollToPosition(0);
        // The rows near the top have to be bound again before findViewHolderForAdapterPosition can
        // return a holder for position 0.
        frames();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        FivelistInfoActivity shop = follow(FivelistInfoActivity.class);
        assertEquals("1", shop.getIntent().getStringExtra("sid"));
        // Row 0 of the level-2 list is 店1 (i=1 is odd), so the shop page opens with sid 1 and that
        // title.
        assertEquals("店1", shop.commonTitleBar.tv_title.getText().toString());
    }

    @Test
    public void rightsPageShowsTheCardItsRecordsAndItsRules() throws Exception {
        CardrightsActivity rights = rights().get();
        shows(rights, R.id.open_type_h, "未开通");
        // The savings total comes from the default seed's consumption records for this card.
        shows(rights, R.id.card_cast, "累计节省10.00元");
        assertEquals("星光影院", ((CardBuyInfoMain.CardBuyInfo) rows(page(rights, 1), 1).get(0)).getName());
        // Waiting for zero rows checks that the purchases page starts empty for uid 7. The
        // purchase test later expects one row there.
        rows(page(rights, 2), 0);
        rights.findViewById(R.id.card_agreement).performClick();
        FiveAgreementActivity agreement = follow(FiveAgreementActivity.class);
        assertTrue(text(agreement, R.id.five_text).startsWith("1. 权益卡限本人使用。"));
    }

    @Test
    public void aPaidOrderExtendsTheCardAndTheRightsPageShowsTheNewExpiry() throws Exception {
        // The controller is kept so the rights page can be paused and resumed after the card is
        // bought.
        ActivityController<CardrightsActivity> rights = rights();
        rights.get().findViewById(R.id.sure).performClick();
        FiveBuyActivity buy = follow(FiveBuyActivity.class);
        // Picks the 90-day term. Its order carries duration 90 and the money 80.00 checked below.
        buy.findViewById(R.id.rd_90).performClick();
        buy.findViewById(R.id.sure).performClick();
        CastplatActivity cashier = follow(CastplatActivity.class);
        Castplatbean order = cashier.getIntent().getParcelableExtra("bean");
        assertEquals("80.00", order.getMoney());
        assertEquals("FIVECARD", order.getAppcode());
        assertEquals("{\"uid\":\"7\",\"duration\":90}", last("api/user/createOrder").toString());
        // Creating the order alone never calls cardcreate.
        assertTrue(server.received("api/user/cardcreate").isEmpty()); // not paid yet
        // Posting the pay-success event without paying makes the buy page call cardcreate for its
        // unpaid order, which the server refuses.
        new RxManager().post("PAYSUCCESS", true); // without a payment the order opens nothing
        assertEquals("订单未支付", alert());
        confirm();
        // Submitting again creates a new order. Only this one is paid, and its outtradeno is the
        // one cardcreate must carry.
        buy.findViewById(R.id.sure).performClick();
        cashier = follow(CastplatActivity.class);
        order = cashier.getIntent().getParcelableExtra("bean");
        // Choosing the wallet balance means the pay dialog below asks for the password.
        cashier.findViewById(R.id.mypay).performClick(); // paid from the wallet's balance
        cashier.onClick(cashier.findViewById(R.id.bt_pay)); // as its (debounced) click listener calls it
        ((PayDialog) ShadowDialog.getLatestDialog()).getPwd().setText("123456");
        assertEquals("支付成功", alert());
        confirm();
        assertEquals("开通成功！", alert());
        // cardcreate receives the paid order's number, not the first one's.
        assertEquals(order.getOuttradeno(), last("api/user/cardcreate").get("outtradeno").getAsString());
        confirm();
        assertTrue(buy.isFinishing());
        // A second event after the buy page has finished must not open the card again, which the
        // final count confirms.
        new RxManager().post("PAYSUCCESS", true);
        // Pausing and resuming makes the rights page reload the card.
        rights.pause().resume();
        // The expected expiry is now plus 90 days: 90*24*3600 = 7,776,000 seconds, and multiplying
        // by 1000L gives 7,776,000,000 ms as a long. The date is formatted in the default time
        // zone, and startsWith allows the text that follows it.
        String end = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 90 * 24 * 3600 * 1000L));
        assertTrue(text(rights.get(), R.id.open_type_thime).startsWith("（有效期至" + end));
        assertEquals("已开通", text(rights.get(), R.id.open_type_h));
        // The purchases page now holds the one bought card, with duration 90.
        assertEquals("90", ((BuyCardMain.BuyCardInfo) rows(page(rights.get(), 2), 1).get(0)).getDuration());
        assertEquals(2, server.received("api/user/cardcreate").size()); // the unpaid order and the paid one, which opens once
    }

    @Test
    public void aCodeActivatesTheCardOnceAndOtherCodesAreRefused() throws Exception {
        // Only the card's level is set. The buy page reads the card from the ibean extra.
        CardInfo card = new CardInfo();
        card.setLevel("1");
        FiveBuyActivity buy = open(FiveBuyActivity.class, new Intent().putExtra("ibean", card));
        // Submitting with an empty code field only raises an alert.
        buy.findViewById(R.id.act_sure).performClick();
        assertEquals("请输入激活码！", alert());
        confirm();
        ((EditText) buy.findViewById(R.id.act_code)).setText("CARD2017");
        buy.findViewById(R.id.act_sure).performClick();
        assertEquals("激活成功！", alert());
        // Activation by code sets the static buyDay to 30.
        assertEquals(30, CardrightsActivity.buyDay);
        confirm();
        // buyDay is reset so that 0 below proves the second attempt left it unchanged.
        CardrightsActivity.buyDay = 0;
        FiveBuyActivity again = open(FiveBuyActivity.class, new Intent().putExtra("ibean", card));
        ((EditText) again.findViewById(R.id.act_code)).setText("CARD2017");
        again.findViewById(R.id.act_sure).performClick();
        // The code has already been used once, so the server refuses it.
        assertEquals("激活码无效", alert());
        assertEquals(0, CardrightsActivity.buyDay);
    }

    @Test
    public void aShopIsPraisedAndUnpraised() throws Exception {
        FivelistInfoActivity shop = open(FivelistInfoActivity.class, new Intent().putExtra("sid", "2").putExtra("title", "星光影院"));
        // The seed records one praise for this shop by this user, so the button starts in its
        // praised state.
        shows(shop, R.id.praise, "已赞 1");
        assertTrue(text(shop, R.id.five_text).contains("地址：城北路8号"));
        // Each click toggles the praise, and the count moves with it, 1 to 0 and back to 1.
        shop.findViewById(R.id.praise).performClick();
        shows(shop, R.id.praise, "赞 0");
        shop.findViewById(R.id.praise).performClick();
        shows(shop, R.id.praise, "已赞 1");
    }
}
