/*
 * Checks the wallet's record list and its detail, the payout account editor, the pay-password
 * change and the two-step phone change through their screens, using the shared base-class steps.
 * Each test first waits for the 100.00 balance so the wallet is loaded. It then drives taps and
 * typed text and reads back the screen texts, the app's stored wallet data and how many calls of
 * each kind the server received. The records test makes its own top-up and withdrawal first, so
 * the list it reads holds those two requests.
 */
package com.pelmevex.app111891.ui.wallet;

import static com.pelmevex.app111891.ui.main.SplashTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.app.AppApplication;
import com.pelmevex.app111891.ui.wallet.activity.AccountActivity;
import com.pelmevex.app111891.ui.wallet.activity.CastplatActivity;
import com.pelmevex.app111891.ui.wallet.activity.ConsumptionInfoActivity;
import com.pelmevex.app111891.ui.wallet.activity.EdPhoneActivity;
import com.pelmevex.app111891.ui.wallet.activity.EdpwdActivity;
import com.pelmevex.app111891.ui.wallet.activity.RechargeActivity;
import com.pelmevex.app111891.ui.wallet.activity.TranrecordActivity;
import com.pelmevex.app111891.ui.wallet.bean.Castplatbean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The records and their detail, the payout accounts, the pay password and the wallet's phone. */
@RunWith(RobolectricTestRunner.class)
public class WalletSettingsTest extends WalletCase {

    @Test
    public void theRecordsListTheMonthsTopUpsAndWithdrawalsAndOpenTheirDetail() throws Exception {
        balance("100.00");
        // The top-up only needs to reach the server and answer with a toast; its 5.00 precharge
        // becomes one of the two records.
        open(RechargeActivity.class, new Intent()).findViewById(R.id.bt_pay).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // The withdrawal of 30 is waited on through its screen closing, since the withdraw step
        // itself does not wait.
        waitFor(withdraw("30", "123456")::isFinishing);

        final TranrecordActivity records = open(TranrecordActivity.class, new Intent());
        final RecyclerView list = (RecyclerView) records.findViewById(R.id.recyclerview);
        // Both rows, the withdrawal and the top-up, must load before the texts are read.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        String shown = texts(records);
        // The assertion's message is the whole shown text, so a failure prints what the list
        // holds; the month summary comes first, then the withdrawal row, and the top-up's +5.00
        // ends the text.
        assertTrue(shown, shown.contains("收入 ¥0.00  支出 ¥30.00\n提现\n") && shown.contains("-30.00\n充值\n") && shown.endsWith("+5.00\n"));

        // Tapping the first row, the withdrawal, starts the detail screen; next picks up that
        // start, and the screen is built from its intent.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        String detail = texts(open(ConsumptionInfoActivity.class, next(ConsumptionInfoActivity.class)));
        assertTrue(detail, detail.contains("提现状态\n处理中\n提现方式\n支付宝"));

        // The right header image opens a month picker; idling the main looper lets the dialog show
        // before it is read.
        tap(records, R.id.lay_image_right);
        shadowOf().idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so index 5 shows as the sixth month in the header
        // text waited for below.
        picker.updateDate(2017, 5, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> texts(records).contains("2017-06"));
        shown = texts(records);
        // The picked month's summary and its two rows, each with a time and a signed amount,
        // replace the current month's.
        assertTrue(shown, shown.contains("收入 ¥120.00  支出 ¥20.00\n消费\n2017-06-02 12:00\n-20.00\n充值\n2017-06-01 10:00\n+120.00"));
    }

    /**
     * Zero-argument helper for the main looper's shadow; it differs from the library method of the
     * same name only by arity.
     */
    private static org.robolectric.shadows.ShadowLooper shadowOf() {
        return org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper());
    }

    @Test
    public void thePayoutAccountsAreSet() throws Exception {
        balance("100.00");
        AccountActivity screen = open(AccountActivity.class, new Intent());
        // The Alipay button starts with the label the WeChat button only reaches after a save, and
        // the WeChat button with an empty field just shows a toast.
        assertEquals("修改", ((TextView) screen.findViewById(R.id.al_btn)).getText().toString());
        tap(screen, R.id.wx_btn);
        assertEquals("请输入您的微信账号！", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.wx_ed)).setText("alice_wx");
        tap(screen, R.id.wx_btn);
        final TextView wx = (TextView) screen.findViewById(R.id.wx_btn);
        waitFor(() -> wx.getText().toString().equals("修改"));
        // The save updates the app's stored wallet item, not only the button label.
        assertEquals("alice_wx", AppApplication.getWalletItem().getWepurse());

        // The first tap puts the Alipay field into editing, and the second sends it.
        tap(screen, R.id.al_btn);
        ((EditText) screen.findViewById(R.id.ali_ed)).setText("alice@new.example");
        tap(screen, R.id.al_btn);
        waitFor(() -> "alice@new.example".equals(AppApplication.getWalletItem().getAlipay()));
        // Changing Alipay keeps the WeChat account, and the server sees one modify call per saved
        // account.
        assertEquals("alice_wx", AppApplication.getWalletItem().getWepurse());
        assertEquals(2, server.received("modifythirdpayaccount").size());
    }

    @Test
    public void aNewPayPasswordIsWhatTheCashierTakes() throws Exception {
        balance("100.00");
        final EdpwdActivity screen = open(EdpwdActivity.class, new Intent());
        // A null phone leaves the phone field as the screen filled it before the code is asked
        // for.
        code(screen, null, "2468");
        ((EditText) screen.findViewById(R.id.ed_pwd)).setText("222222");
        ((EditText) screen.findViewById(R.id.ed_spwd)).setText("333333");
        // The mismatch toast is read right after the tap with no wait, so it is shown before any
        // request is made.
        tap(screen, R.id.bt_submit);
        assertEquals("两次密码输入不一致！", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.ed_spwd)).setText("222222");
        // A wrong code is refused before the right one is tried.
        submitCode(screen, "0000", "验证码错误");
        ((EditText) screen.findViewById(R.id.ed_code)).setText("2468");
        submit(screen, () -> alert() != null);
        assertEquals("修改支付密码成功", alert());
        ok();
        assertTrue(screen.isFinishing());
        // After the change the stored wallet head is cleared, so the cashier below must get a
        // token again.
        assertNull(AppApplication.getWalletHead());

        // An order with only money, title, number and app code is enough for the cashier.
        Castplatbean order = new Castplatbean();
        order.setMoney("6");
        order.setOuttradetitle("权益卡");
        order.setOuttradeno("C2001");
        order.setAppcode("YOUR_APP_CODE");
        CastplatActivity cashier = cashier(order);
        // Waits for the third account query of this test before paying.
        waitFor(() -> server.received("getaccount").size() == 3);
        // The new password is the one now accepted at the cashier.
        payFromBalance(cashier, "222222");
        assertEquals("支付成功", alert());
    }

    @Test
    public void theWalletsPhoneIsChangedAfterBothNumbersAreChecked() throws Exception {
        balance("100.00");
        final EdPhoneActivity screen = open(EdPhoneActivity.class, new Intent());
        // The first step shows the wallet's phone masked.
        assertEquals("138****8000", ((TextView) screen.findViewById(R.id.phone_num)).getText().toString());
        code(screen, null, "0000");
        // A wrong code is refused; the right one moves the screen to its second step, seen as the
        // label change below.
        submitCode(screen, "0000", "验证码错误");
        ((EditText) screen.findViewById(R.id.ed_code)).setText("2468");
        final TextView label = (TextView) screen.findViewById(R.id.phone_text);
        submit(screen, () -> label.getText().toString().equals("新手机号： "));
        ((EditText) screen.findViewById(R.id.phone_num)).setText("13800138000");
        // Asking for a code for the same number is refused with a toast before any countdown.
        tap(screen, R.id.tv_getcode);
        assertEquals("新旧手机号不能相同！", ShadowToast.getTextOfLatestToast());

        code(screen, "13700137000", "2468");
        submit(screen, () -> alert() != null);
        assertEquals("手机号修改成功!", alert());
        assertEquals("13700137000", AppApplication.getWalletItem().getPhone());
        // Three code checks: the wrong one, the old number's and the new number's.
        assertEquals(3, server.received("checkverify").size());
    }
}
