/*
 * Checks the wallet request signature, a channel's login rule, and the login and phone-number
 * helpers, each against an activity built for the test. Started screens are read from that
 * activity's shadow, which hands out each start once. The logged-in user is cleared after every
 * test.
 */
package com.pelmevex.app111891.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.pelmevex.app111891.app.AppApplication;
import com.pelmevex.app111891.bean.Mods;
import com.pelmevex.app111891.greendao.Entity.UserItem;
import com.pelmevex.app111891.ui.member.login.activity.LoginMainActivity;
import com.pelmevex.app111891.ui.wallet.utils.SignUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rules the jobs rest on: wallet signatures, a channel's login rule, login and mobile checks. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own activity and its own queue of
     * started screens.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @After
    public void logout() {
        AppApplication.setUserItem(null);
    }

    /**
     * Each call consumes one started intent, so a second call returns the next one or null.
     */
    private Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void walletSignatureSortsKeysAndSkipsSignAndEmptyValues() throws Exception {
        JSONObject map = new JSONObject();
        map.put("phone", "13800138000").put("paypwd", "123456").put("username", "").put("channelcode", "111891");
        // The empty value is left out of the signature, and adding the signature itself under sign
        // must not change a recomputed one.
        String sign = SignUtil.createSign(map);
        assertEquals("c80449981f82e1cc0c1e807f965be868", sign);
        map.put("sign", sign);
        assertEquals(sign, SignUtil.createSign(map));
    }

    @Test
    public void channelThatNeedsLoginOpensLoginWhenLoggedOut() {
        Mods mods = new Mods();
        mods.setCode("forum");
        mods.setData("{\"fid\":\"11\"}");
        mods.setRequiredlogin("1");
        // A channel marked as needing login, with no user set, starts the login screen and nothing
        // else.
        SkipUtil.jump(activity, mods);
        assertEquals(LoginMainActivity.class.getName(), started().getComponent().getClassName());
        assertEquals(null, started());
    }

    @Test
    public void loginAndMobileChecks() {
        // With no user both checks fail; a user with an id counts as logged in and starts no login
        // screen, and the mobile check passes only while that user has no mobile.
        assertFalse(BaseUtil.isLogin());
        assertFalse(BaseUtil.checkUserMobileOptional(activity));
        UserItem user = new UserItem();
        user.setUid("7");
        AppApplication.setUserItem(user);
        assertTrue(BaseUtil.isLogin());
        assertTrue(BaseUtil.checkLogin(activity));
        assertEquals(null, started());
        assertTrue(BaseUtil.checkUserMobileOptional(activity));
        user.setMobile("13800138000");
        assertFalse(BaseUtil.checkUserMobileOptional(activity));
        // An 11-digit number starting 13 passes, while one of the same length starting 12, or one
        // digit short, fails.
        assertTrue(BaseUtil.IsTelephone("13800138000"));
        assertFalse(BaseUtil.IsTelephone("12800138000"));
        assertFalse(BaseUtil.IsTelephone("1380013800"));
    }
}
