package com.pelmevex.app111891.ui.wallet;

import static org.junit.Assert.assertEquals;
import static com.pelmevex.app111891.ui.main.SplashTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.app.AppApplication;
import com.pelmevex.app111891.greendao.Entity.UserItem;
import com.pelmevex.app111891.ui.wallet.activity.PaySuccessActivity;
import com.pelmevex.app111891.ui.wallet.activity.WalletActivity;
import com.pelmevex.app111891.ui.wallet.activity.WithdrawalsActivcity;
import com.wevey.selector.dialog.PayDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The wallet: its info is loaded with a fresh token, and a withdrawal is paid out with the pay password. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.startForApp();
        UserItem user = new UserItem();
        user.setUid("7");
        user.setUsername("alice");
        AppApplication.setUserItem(user);
        AppApplication.setWalletHead(null, 0);
        AppApplication.setWalletItem(null);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("app.server");
    }

    private WithdrawalsActivcity withdraw(String money, String pwd) throws Exception {
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        waitFor(() -> AppApplication.getWalletItem() != null);
        assertEquals("100.00", ((TextView) wallet.findViewById(R.id.balance)).getText().toString());
        WithdrawalsActivcity screen = Robolectric.buildActivity(WithdrawalsActivcity.class).setup().get();
        ((EditText) screen.findViewById(R.id.ed_money)).setText(money);
        screen.findViewById(R.id.bt_submit).performClick();
        ((PayDialog) ShadowDialog.getLatestDialog()).getPwd().setText(pwd);
        return screen;
    }

    @Test
    public void walletLoadsWithAFreshTokenAndAWithdrawalEndsInPaySuccess() throws Exception {
        withdraw("30", "123456");
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && next[0].getComponent().getClassName().equals(PaySuccessActivity.class.getName()));
        assertEquals(PaySuccessActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("30", next[0].getStringExtra("price"));
        assertEquals(1, server.received("withdrawapply").size());
    }

    @Test
    public void aWrongPayPasswordShowsTheServersMessageAndStays() throws Exception {
        WithdrawalsActivcity screen = withdraw("30", "000000");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(false, screen.isFinishing());
    }
}
