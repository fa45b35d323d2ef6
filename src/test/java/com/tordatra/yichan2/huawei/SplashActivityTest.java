/*
 * Tests SplashActivity: the privacy alert on first launch, the stored "agreement" flag, the
 * delayed hand-off to MainActivity, the retry after a failed init, the update dialog and the back
 * key. The service stubs' statics are reset after each test. Preferences stay in place between
 * launches within one test, which is how the later-launch case sees the flag.
 */
package com.tordatra.yichan2.huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;

import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @After
    public void resetServices() {
        JosAppsClient.failure = 0;
        AppUpdateClient.update = null;
    }

    private static SplashActivity launch() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private static void agreedBefore() {
        // Stores the flag the privacy alert would store, so the launch skips the alert.
        PreferenceUtil.saveBoolean(RuntimeEnvironment.getApplication(), "agreement", true);
    }

    /**
     * Nothing may start at 1900 ms and MainActivity must have started by 2000 ms, so the delay
     * must lie in that last 100 ms window.
     */
    private static void assertOpensGameAfterDelay(SplashActivity splash) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void firstLaunchAgreeStoresFlagAndLaterLaunchSkipsAlert() {
        SplashActivity splash = launch();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(shadowOf(alert).isCancelable());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PreferenceUtil.getBoolean(splash, "agreement"));
        assertOpensGameAfterDelay(splash);

        // Counts the dialogs so far; a second launch with the flag stored must show no new one.
        int dialogs = ShadowDialog.getShownDialogs().size();
        assertOpensGameAfterDelay(launch());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void disagreeFinishesSplash() {
        SplashActivity splash = launch();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        // Disagreeing must leave the flag unset, so the next launch asks again.
        assertFalse(PreferenceUtil.getBoolean(splash, "agreement"));
    }

    @Test
    public void initFailureShowsRetryDialogThatInitsAgain() {
        agreedBefore();
        // A non-zero code makes the init call fail and must raise the retry alert.
        JosAppsClient.failure = 907135003;
        SplashActivity splash = launch();
        AlertDialog retry = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您必须先更新HMS Core，登录华为账号，才能继续游戏!", shadowOf(retry).getMessage().toString());
        assertFalse(shadowOf(retry).isCancelable());
        // Cleared before the click, so the retry succeeds and the game opens.
        JosAppsClient.failure = 0;
        retry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertOpensGameAfterDelay(splash);
    }

    @Test
    public void updateInfoShowsUpdateDialog() {
        agreedBefore();
        // Any non-null upgrade info counts as an available update.
        AppUpdateClient.update = new ApkUpgradeInfo();
        launch();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void backIsSwallowed() {
        SplashActivity splash = launch();
        // Back is consumed and must not finish the splash.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(splash.isFinishing());
    }
}
