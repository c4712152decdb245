package com.pelmevex.app111891.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.pelmevex.app111891.WBShareActivity;
import com.pelmevex.app111891.ui.member.activity.AgreementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The share and sign-in callbacks: WeChat and Weibo reach the app's declared screens, and a share ends in the listener's toast. */
@RunWith(RobolectricTestRunner.class)
public class CallbackTest {

    @Test
    public void weChatAndWeiboReachTheirDeclaredCallbackScreensWhichCloseAfterTheCallback() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // WeChat starts <package>.wxapi.WXEntryActivity from its own app; Weibo asks for its SDK action in this package
        ActivityInfo wx = app.getPackageManager().getActivityInfo(
                new android.content.ComponentName(app, app.getPackageName() + ".wxapi.WXEntryActivity"), 0);
        assertTrue(wx.exported);
        Intent weibo = new Intent("com.sina.weibo.sdk.action.ACTION_SDK_REQ_ACTIVITY").setPackage(app.getPackageName());
        assertEquals(WBShareActivity.class.getName(),
                app.getPackageManager().resolveActivity(weibo, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);

        Activity wxScreen = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        Activity wbScreen = Robolectric.buildActivity(WBShareActivity.class, weibo).setup().get();
        assertTrue(wxScreen.isFinishing());
        assertTrue(wbScreen.isFinishing());
    }

    @Test
    public void theShareSheetsWeChatRowEndsInTheListenersToast() {
        AgreementActivity screen = Robolectric.buildActivity(AgreementActivity.class).setup().get();
        screen.setShareMenubiu("", "标题", "内容", "http://www.portal.example/t/1", null, false);
        RecyclerView rows = (RecyclerView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        rows.measure(0, 0);
        rows.layout(0, 0, 720, 400);
        rows.getChildAt(0).performClick(); // 微信
        shadowOf(Looper.getMainLooper()).idle();
        // the share stand-in reports to the screen's UMShareListener, whose toast is the only one shown
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }
}
