/*
 * Checks the wallet home, a withdrawal, opening and binding a wallet, and the retry after a
 * refused token, through their screens and the base-class steps. The default user starts with a
 * 100.00 balance, while the other login has no wallet and is led to open or bind one. Several
 * tests reset the stored wallet head mid-flow. They then count the server's calls by kind to show
 * whether a token was renewed and which calls were repeated.
 */
package com.pelmevex.app111891.ui.wallet;

import static com.pelmevex.app111891.ui.main.SplashTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.app.AppApplication;
import com.pelmevex.app111891.ui.wallet.activity.BindingActivity;
import com.pelmevex.app111891.ui.wallet.activity.OpenWalletActivity;
import com.pelmevex.app111891.ui.wallet.activity.PaySuccessActivity;
import com.pelmevex.app111891.ui.wallet.activity.WalletActivity;
import com.pelmevex.app111891.ui.wallet.activity.WithdrawalsActivcity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The wallet home, a withdrawal, opening and binding a wallet, and a token the server no longer takes. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest extends WalletCase {

    @Test
    public void walletLoadsWithAFreshTokenAndAWithdrawalEndsInPaySuccess() throws Exception {
        assertEquals("100.00", balance("100.00"));
        withdraw("30", "123456");
        // A withdrawal that succeeds starts the pay-success screen with the typed amount as its
        // price, and the balance drops from 100.00 to 70.00.
        Intent paid = next(PaySuccessActivity.class);
        assertEquals("30", paid.getStringExtra("price"));
        assertEquals(1, server.received("withdrawapply").size());
        assertEquals("70.00", balance("70.00"));
    }

    @Test
    public void aWrongPayPasswordShowsTheServersMessageAndStays() throws Exception {
        assertEquals("100.00", balance("100.00"));
        // With a wrong password the server's message is shown as a toast and the withdrawal screen
        // stays open.
        WithdrawalsActivcity screen = withdraw("30", "000000");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(false, screen.isFinishing());
    }

    @Test
    public void aUserWithoutAWalletIsLedToOpenOne() throws Exception {
        // For a user without a wallet, the home starts the open-wallet screen, shows a toast and
        // closes.
        login("dave");
        WalletActivity home = open(WalletActivity.class, new Intent());
        assertNotNull(next(OpenWalletActivity.class));
        assertEquals("您未开通云钱包，请先开通！", ShadowToast.getTextOfLatestToast());
        assertTrue(home.isFinishing());
    }

    @Test
    public void openingAWalletChecksTheCodeEvenAfterTheTokenExpired() throws Exception {
        login("dave");
        final OpenWalletActivity screen = open(OpenWalletActivity.class, new Intent());
        code(screen, "13700137000", "000000");
        ((EditText) screen.findViewById(R.id.pay_pwd)).setText("135790");
        // Dropping the stored token after the code was sent makes submit fetch a second token
        // before the code is checked.
        AppApplication.setWalletHead(null, 0);
        submit(screen, () -> server.received("checkverify").size() == 1 && server.received("token").size() == 2);
        // With a wrong code no registration is sent and the screen stays open.
        assertEquals(0, server.received("register").size());
        assertEquals(false, screen.isFinishing());
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) screen.findViewById(R.id.ed_code)).setText("2468");
        // With the right code the screen closes and the home starts, and the stored wallet holds a
        // zero balance and the typed phone.
        submit(screen, screen::isFinishing);
        assertNotNull(next(WalletActivity.class));
        assertEquals("0.00", AppApplication.getWalletItem().getBalance());
        assertEquals("13700137000", AppApplication.getWalletItem().getPhone());
        assertEquals("0.00", balance("0.00"));
    }

    @Test
    public void bindingAnExistingWalletByItsPhone() throws Exception {
        login("dave");
        final BindingActivity screen = open(BindingActivity.class, new Intent());
        code(screen, "13900139000", "0000");
        // The code typed in the code step is replaced before each submit, so the wrong one is
        // checked first.
        submitCode(screen, "0000", "验证码错误");
        submitCode(screen, "2468", "恭喜，绑定成功");
        assertTrue(screen.isFinishing());
        assertNotNull(next(WalletActivity.class));
        assertEquals("20.00", balance("20.00"));
        // A number with no wallet is refused with the server's message.
        BindingActivity none = open(BindingActivity.class, new Intent());
        code(none, "13700137000", "2468");
        submitCode(none, "2468", "该手机号未开通云钱包");
    }

    @Test
    public void aRefusedTokenIsRenewedAndTheFailedCallRepeated() throws Exception {
        // A stale token is refused once, renewed and the account query repeated, so two queries
        // reach the server.
        AppApplication.setWalletHead("Bearer stale", 7200);
        assertEquals("100.00", balance("100.00"));
        assertEquals(2, server.received("getaccount").size());

        login("dave");
        final BindingActivity screen = open(BindingActivity.class, new Intent());
        code(screen, "13900139000", "2468");
        // The code-request count is taken after the code step, so the retry below must not send
        // another request.
        int codes = server.received("getverify").size();
        AppApplication.setWalletHead("Bearer stale", 7200);
        submit(screen, screen::isFinishing);
        assertEquals(codes, server.received("getverify").size());
        // Two code checks, the refused one and its repeat, but only one binding.
        assertEquals(2, server.received("checkverify").size());
        assertEquals(1, server.received("binding").size());
    }
}
