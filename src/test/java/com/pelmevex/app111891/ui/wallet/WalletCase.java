package com.pelmevex.app111891.ui.wallet;

import static com.pelmevex.app111891.ui.main.SplashTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.app.AppApplication;
import com.pelmevex.app111891.greendao.Entity.UserItem;
import com.pelmevex.app111891.ui.wallet.activity.CastplatActivity;
import com.pelmevex.app111891.ui.wallet.activity.WalletActivity;
import com.pelmevex.app111891.ui.wallet.activity.WithdrawalsActivcity;
import com.pelmevex.app111891.ui.wallet.bean.Castplatbean;
import com.wevey.selector.dialog.PayDialog;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** What the wallet tests share: the server stand-in on the seed, a logged-in user, and steps through the wallet's screens. */
public abstract class WalletCase {
    protected StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.startForApp();
        login("alice");
    }

    @After
    public void tearDown() {
        server.stop();
        // The property is cleared so it does not carry into the next test.
        System.clearProperty("app.server");
    }

    /** Logs in a user of that name, with no wallet token or wallet info kept yet. */
    static void login(String username) {
        UserItem user = new UserItem();
        // Only "alice" gets uid "7"; every other name gets "120".
        user.setUid(username.equals("alice") ? "7" : "120");
        user.setUsername(username);
        AppApplication.setUserItem(user);
        // Clearing the head and wallet item keeps the previous user's token and wallet out of the
        // new login.
        AppApplication.setWalletHead(null, 0);
        AppApplication.setWalletItem(null);
    }

    /** Opens the wallet home, waits for it to show that balance, and returns the balance it shows. */
    static String balance(String expected) throws Exception {
        // Each call builds a new wallet home. The balance loads asynchronously, so this waits for
        // the text; returning it lets callers assert with a readable message.
        WalletActivity home = Robolectric.buildActivity(WalletActivity.class).setup().get();
        final TextView balance = (TextView) home.findViewById(R.id.balance);
        waitFor(() -> balance.getText().toString().equals(expected));
        return balance.getText().toString();
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The next screen of that class that the app starts, waited for; null if none is. */
    static Intent next(final Class<? extends Activity> screen) throws Exception {
        final Intent[] found = new Intent[1];
        waitFor(() -> {
            // Started intents are taken in order and those of other classes are dropped; dropped
            // ones are consumed and no later call sees them.
            for (Intent i; found[0] == null && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                found[0] = i.getComponent().getClassName().equals(screen.getName()) ? i : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Opens the cashier as its callers do and waits for it to check the wallet's balance. */
    CastplatActivity cashier(Castplatbean bean) throws Exception {
        // The count is taken first so the wait is for this cashier's own getaccount query, not an
        // earlier screen's.
        final int queries = server.received("getaccount").size();
        // startAction needs a starting activity, so a blank one launches it; the intent it starts
        // is then opened as the real cashier.
        CastplatActivity.startAction(Robolectric.buildActivity(Activity.class).setup().get(), bean);
        CastplatActivity screen = open(CastplatActivity.class, next(CastplatActivity.class));
        waitFor(() -> server.received("getaccount").size() > queries);
        return screen;
    }

    /** Pays from the balance with that pay password and waits for the answer's alert. */
    static void payFromBalance(CastplatActivity screen, String pwd) throws Exception {
        // mypay picks the balance before bt_pay; each tap is idled so the PayDialog exists before
        // its field is read.
        tap(screen, R.id.mypay);
        tap(screen, R.id.bt_pay);
        ((PayDialog) ShadowDialog.getLatestDialog()).getPwd().setText(pwd);
        // No confirm tap follows: typing the password is what leads to the alert awaited here.
        waitFor(() -> alert() != null);
    }

    /** Opens the withdrawal, asks for that money and gives that pay password. */
    static WithdrawalsActivcity withdraw(String money, String pwd) {
        WithdrawalsActivcity screen = open(WithdrawalsActivcity.class, new Intent());
        ((TextView) screen.findViewById(R.id.ed_money)).setText(money);
        tap(screen, R.id.bt_submit);
        ((PayDialog) ShadowDialog.getLatestDialog()).getPwd().setText(pwd);
        // Returns without waiting; callers wait for the screen to finish, a toast or the next
        // screen.
        return screen;
    }

    /** Types the phone (unless null) and asks for a code; waits for its countdown, then types the code. */
    static void code(final Activity screen, String phone, String code) throws Exception {
        if (phone != null) {
            ((TextView) screen.findViewById(R.id.phone_num)).setText(phone);
        }
        final TextView getcode = (TextView) screen.findViewById(R.id.tv_getcode);
        tap(screen, R.id.tv_getcode);
        // The countdown text shows the code request went through before the code is typed.
        waitFor(() -> getcode.getText().toString().endsWith("秒后重新获取"));
        ((TextView) screen.findViewById(R.id.ed_code)).setText(code);
    }

    /** Taps a view of the screen, and lets the app take the tap in. */
    static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Idling runs the work the tap posted to the main looper, so the next step sees its
        // effects.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Taps the screen's submit button and waits for the dialog or screen it leads to. */
    static void submit(Activity screen, java.util.concurrent.Callable<Boolean> done) throws Exception {
        tap(screen, R.id.bt_submit);
        waitFor(done);
    }

    /** Types that code, taps submit and waits for the toast with that message. */
    static void submitCode(Activity screen, String code, final String toast) throws Exception {
        ((TextView) screen.findViewById(R.id.ed_code)).setText(code);
        submit(screen, () -> toast.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }

    /** The texts a screen shows, one a line. */
    static String texts(Activity screen) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        StringBuilder out = new StringBuilder();
        texts(screen.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void texts(android.view.View view, StringBuilder out) {
        // isShown skips hidden views and those under hidden parents; the walk is depth-first, so
        // lines follow layout order, which the assertions on joined texts rely on.
        if (view instanceof TextView && view.isShown()) {
            out.append(((TextView) view).getText()).append('\n');
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            texts(((android.view.ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The message of the alert the app shows last, or null. */
    static String alert() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a showing AppCompat alert counts; a PayDialog or a dismissed alert gives null,
        // which is what waiting on alert() != null relies on.
        TextView message = dialog instanceof android.support.v7.app.AlertDialog && dialog.isShowing() ? (TextView) dialog.findViewById(android.R.id.message) : null;
        return message == null ? null : message.getText().toString();
    }

    /** Taps the alert's positive button. */
    static void ok() {
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
