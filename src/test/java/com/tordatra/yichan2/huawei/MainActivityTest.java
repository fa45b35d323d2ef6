/*
 * Tests MainActivity's start-up flows: silent sign-in and its retry paths, the in-app purchase
 * environment check, the buoy, the back key and the reward ad. The service stubs are steered by
 * static fields, which resetServices restores after each test. Their tasks call listeners as soon
 * as they are added, so each flow has finished by the time setup returns. Results are seen through
 * log lines under the tags checked below, alert dialogs and toasts.
 */
package com.tordatra.yichan2.huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;

import org.cocos2dx.javascript.SDKWrapper;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void resetServices() {
        HuaweiIdAuthService.failure = 0;
        // -1 is the default stub status, which makes the environment check fail, as
        // iapEnvironmentCheckIsOnlyLogged expects.
        Iap.envStatus = -1;
        RewardAd.failure = 0;
    }

    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Matches the whole message exactly, not a substring.
     */
    private static boolean logged(String tag, String message) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.equals(message));
    }

    private static void signInResult(MainActivity activity, String extra) {
        // Clears earlier logs so the checks that follow see only what this result logged.
        ShadowLog.clear();
        // A null extra gives a null Intent, which exercises the missing-data branch.
        Intent data = extra == null ? null : new Intent().putExtra("HUAWEIID_SIGNIN_RESULT", extra);
        // 6001 is the request code that MainActivity uses when it opens the sign-in screen, as
        // silentSignInFailureOpensSignInScreen checks.
        activity.onActivityResult(6001, Activity.RESULT_OK, data);
    }

    @Test
    public void silentSignInFetchesCurrentPlayer() {
        start();
        assertTrue(logged("HuaweiUtils", "onSuccess:signIn: 玩家"));
        assertTrue(logged("HuaweiUtils", "onSuccess: 玩家"));
    }

    @Test
    public void silentSignInFailureOpensSignInScreen() {
        // A failing silent sign-in must fall back to the sign-in screen.
        HuaweiIdAuthService.failure = 2001;
        MainActivity activity = start();
        assertEquals(6001, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void signInResultSuccessFetchesPlayerAnd2012RetriesSignIn() {
        MainActivity activity = start();
        signInResult(activity, "{\"status\":{\"statusCode\":0}}");
        assertTrue(logged("HuaweiUtils", "onSuccess: 玩家"));

        // Status 2012 must open an alert that cannot be cancelled, whose positive button repeats
        // the silent sign-in.
        signInResult(activity, "{\"status\":{\"statusCode\":2012}}");
        AlertDialog retry = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您必须先登录,才能进入游戏！", shadowOf(retry).getMessage().toString());
        assertFalse(shadowOf(retry).isCancelable());
        retry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the click before the log is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logged("HuaweiUtils", "onSuccess:signIn: 玩家"));

        // Status 7021 must give the real-name verification message instead.
        signInResult(activity, "{\"status\":{\"statusCode\":7021}}");
        assertEquals("根据国家相关政策,您必须完成实名认证才能进入游戏!",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void missingEmptyOrMalformedSignInResultIsOnlyLogged() {
        MainActivity activity = start();
        signInResult(activity, null);
        assertTrue(logged("HuaweiUtils", "handleSignInResult:signIn inetnt is null"));
        signInResult(activity, "");
        assertTrue(logged("HuaweiUtils", "handleSignInResult: SignIn result is empty"));
        signInResult(activity, "{");
        assertTrue(logged("HuaweiUtils", "handleSignInResult: Failed to convert json from signInResult."));
        // None of the missing, empty or malformed results may open an alert.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void iapEnvironmentCheckIsOnlyLogged() {
        MainActivity activity = start();
        assertTrue(logged("HuaweiUtils", "onFailure: isEnvReady:-1"));
        // A failed environment check is only logged; the activity keeps running.
        assertFalse(activity.isFinishing());
        Iap.envStatus = 0;
        // A second activity, started with status 0, must log success instead.
        start();
        assertTrue(logged("HuaweiUtils", "onSuccess: isEnvReady"));
    }

    @Test
    public void buoyShowsOnResumeAndHidesOnPause() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The buoy is found by its tag anywhere in the window's view tree.
        View buoy = controller.get().getWindow().getDecorView().findViewWithTag("buoy");
        assertEquals(View.VISIBLE, buoy.getVisibility());
        controller.pause();
        assertEquals(View.GONE, buoy.getVisibility());
    }

    @Test
    public void backAsksBeforeExitAndCancelStays() {
        MainActivity activity = start();
        // True means the back key was consumed rather than passed on to finish the activity.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定退出游戏吗？", shadowOf(exit).getMessage().toString());
        // Cancel must only close the alert, leaving the activity running.
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void rewardFromJavaScriptCallsJsSuccess() {
        start();
        SDKWrapper.showRewardAd();
        // The JavaScript call shows up as a log line under the bridge's tag, so this proves
        // callJsSuccess ran.
        assertTrue(logged("Cocos2dxJavascriptJavaBridge", "window.onAdSuccess && window.onAdSuccess()"));
    }

    @Test
    public void rewardLoadFailureToastsAndTellsJavaScriptNothing() {
        // A non-zero code makes the reward ad fail to load.
        RewardAd.failure = 3;
        start();
        SDKWrapper.showRewardAd();
        assertEquals("广告加载失败", ShadowToast.getTextOfLatestToast());
        // No log line under the bridge's tag means JavaScript was never told of a reward.
        assertTrue(ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge").isEmpty());
    }
}
