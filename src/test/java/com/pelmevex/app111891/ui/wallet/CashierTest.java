/*
 * Drives the wallet cashier and top-up screens end to end under Robolectric, against the server
 * the shared base class starts. Orders are built as plain beans and handed to the cashier through
 * the base class's cashier step. They are paid from the balance with a pay password and then
 * checked three ways: the alert text, the request bodies the server recorded, and the balance the
 * wallet home shows afterwards. Alipay and top-up attempts are checked only up to the failure
 * toast and the precharge body, and the web choice only up to the page it opens.
 */
package com.pelmevex.app111891.ui.wallet;

import static com.pelmevex.app111891.ui.main.SplashTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.ui.bbs.activity.ThreadInfoActivity;
import com.pelmevex.app111891.ui.wallet.activity.CastplatActivity;
import com.pelmevex.app111891.ui.wallet.activity.RechargeActivity;
import com.pelmevex.app111891.ui.wallet.bean.Castplatbean;
import com.pelmevex.common.baserx.RxManager;
import com.wevey.selector.dialog.PayDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/** The cashier, as the live recharge and a reward open it, and the top-up; Alipay stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class CashierTest extends WalletCase {

    /** The order LivePresenter.skip hands the cashier. */
    private static Castplatbean liveRecharge(String money) {
        // Fills a live-recharge order; the order number set here is what the first test looks for
        // in the consume request.
        Castplatbean bean = new Castplatbean();
        bean.setName("alice");
        bean.setMoney(money);
        bean.setRemark("直播");
        bean.setOuttradeno("KK1001");
        bean.setOuttradetitle("直播充值");
        bean.setOuttradedetail("为直播充值");
        bean.setAppcode("YOUR_APP_CODE");
        bean.setKkuserid("9001");
        bean.setAttachmsg("为直播充值");
        return bean;
    }

    /** A reward to the author of a thread: the author's name and wallet phone. */
    private static Castplatbean reward(String money) {
        // A reward sets the author's phone, thread id and author id rather than an order number
        // and app code.
        Castplatbean bean = new Castplatbean();
        bean.setName("carol");
        bean.setPhone("13900139000");
        bean.setMoney(money);
        bean.setRemark("打赏帖子");
        bean.setTid("101");
        bean.setType("1");
        bean.setAuthorid("8");
        return bean;
    }

    /** The "PAYSUCCESS" events posted from now on. */
    private static List<Boolean> paySuccess() {
        // The listener is registered before the cashier opens, so an event posted while paying
        // lands here; the list is empty when returned and filled later by the callback.
        final List<Boolean> posted = new ArrayList<>();
        new RxManager().on("PAYSUCCESS", new Action1<Boolean>() {
            @Override
            public void call(Boolean paid) {
                posted.add(paid);
            }
        });
        return posted;
    }

    /** Pays that order at the cashier from the balance, confirms the alert and checks that "PAYSUCCESS" is posted. */
    private void paidFromTheBalance(Castplatbean bean, String title, String done) throws Exception {
        // Waits for a 100.00 balance before paying, so the later balance checks can be read as
        // differences from it.
        balance("100.00");
        List<Boolean> posted = paySuccess();
        CastplatActivity screen = cashier(bean);
        assertEquals(title, ((TextView) screen.findViewById(R.id.name)).getText().toString());
        payFromBalance(screen, "123456");
        assertEquals(done, alert());
        ok();
        // The pay-success event may arrive after the alert is confirmed, so the list is polled
        // rather than read at once.
        waitFor(() -> !posted.isEmpty());
        assertEquals(true, posted.get(0));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theLiveRechargeIsPaidFromTheBalance() throws Exception {
        // A 6 order paid from 100.00 leaves 94.00; balance returns the shown text only once it
        // matches its argument, so the last equality restates that the wait ended on that value.
        paidFromTheBalance(liveRecharge("6"), "直播充值", "支付成功");
        // The first body recorded for the consume call must carry the order number set in the
        // bean.
        assertEquals("KK1001", new org.json.JSONObject(server.received("consume").get(0)).getString("outtradeno"));
        assertEquals("94.00", balance("94.00"));
    }

    @Test
    public void aRewardMovesTheMoneyToTheAuthorsWallet() throws Exception {
        // The payer's 100.00 drops by the 5 reward to 95.00, and after switching the logged-in
        // user to the author the test expects 25.00 there.
        paidFromTheBalance(reward("5"), "打赏", "打赏成功");
        assertEquals("95.00", balance("95.00"));
        login("carol");
        assertEquals("25.00", balance("25.00"));
    }

    @Test
    public void aWrongPayPasswordAndAShortBalanceAreRefusedWithTheirMessages() throws Exception {
        balance("100.00");
        CastplatActivity screen = cashier(liveRecharge("6"));
        // A pay password other than the one the paying tests use is refused with an alert.
        payFromBalance(screen, "000000");
        assertEquals("支付密码错误", alert());
        ok();
        // After the refusal alert is confirmed, the pay-password dialog must be the latest dialog
        // again, no screen may have started, and the cashier must stay open.
        assertTrue(ShadowDialog.getLatestDialog() instanceof PayDialog);
        assertNull(org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity());
        assertEquals(false, screen.isFinishing());

        // An order of 500 against a 100.00 balance: the hint shows the balance in brackets, the
        // balance option is disabled and rd3 is hidden.
        screen = cashier(liveRecharge("500"));
        assertEquals("您的余额不足(100.00)", ((TextView) screen.findViewById(R.id.r3text_hint)).getText().toString());
        assertEquals(false, screen.findViewById(R.id.mypay).isEnabled());
        assertEquals(View.GONE, screen.findViewById(R.id.rd3).getVisibility());
    }

    @Test
    public void alipayOrdersStayUnpaidAndAWebOrderOpensItsPage() throws Exception {
        balance("100.00");
        // Tapping pay without choosing the balance first sends a precharge and ends in a failure
        // toast; that body's busitype is checked below.
        cashier(liveRecharge("6")).findViewById(R.id.bt_pay).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals("2", new org.json.JSONObject(server.received("precharge").get(0)).getString("busitype"));

        // Clearing the toast lets the next wait see only the top-up's own toast.
        ShadowToast.reset();
        RechargeActivity recharge = open(RechargeActivity.class, new Intent());
        recharge.findViewById(R.id.bt_pay).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // The top-up, paid with no amount typed, is the second precharge body and carries 5.00.
        assertEquals("5.00", new org.json.JSONObject(server.received("precharge").get(1)).getString("money"));
        assertEquals(false, recharge.isFinishing());

        ((android.widget.RadioButton) recharge.findViewById(R.id.rd1)).setChecked(true);
        recharge.findViewById(R.id.bt_pay).performClick();
        Intent page = next(ThreadInfoActivity.class);
        assertTrue(page.getStringExtra("url").contains("h5pay?tradeno="));
        assertTrue(recharge.isFinishing());
        assertEquals("100.00", balance("100.00"));
    }
}
