/*
 * Bridges the Cocos game and the ad code. AppActivity must call init before any static entry point
 * runs, or instance.activity is null and the call throws. Each static entry point is called by
 * JavaScript and moves to the UI thread with runOnUiThread before it touches AdManager.
 * callJsSuccess goes the other way, posting onto the GL thread where the JavaScript runs.
 */
package org.cocos2dx.javascript;

import android.widget.FrameLayout;

import com.tordatra.yichan2.huawei.AdManager;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Holds the running game activity and its view; its static methods are the entry points that the
 * JavaScript game calls through jsb.reflection.callStaticMethod("org/cocos2dx/javascript/SDKWrapper", ...).
 */
public class SDKWrapper {
    /**
     * Created eagerly, one per process; init overwrites its fields whenever a new AppActivity is
     * created.
     */
    private static SDKWrapper instance = new SDKWrapper();
    private Cocos2dxActivity activity;
    private FrameLayout gameView;

    public static SDKWrapper getInstance() {
        return instance;
    }

    public void init(Cocos2dxActivity activity, FrameLayout gameView) {
        this.activity = activity;
        this.gameView = gameView;
    }

    public FrameLayout getGameView() {
        return gameView;
    }

    /**
     * 通知JS广告奖励成功
     */
    public void callJsSuccess() {
        activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // The guard makes this a no-op when the game has not defined window.onAdSuccess.
                Cocos2dxJavascriptJavaBridge.evalString("window.onAdSuccess && window.onAdSuccess()");
            }
        });
    }

    /**
     * The interval goes to AdManager as the string JavaScript sent; with "30", a closed banner
     * returns after 30 seconds, as AdViewsTest checks.
     */
    public static void showBanner(final String intervalSeconds) {
        // The activity is read once, when the call is made, and copied into a final local so the
        // Runnable can use it.
        final Cocos2dxActivity activity = instance.activity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().showBanner(activity, intervalSeconds);
            }
        });
    }

    public static void destroyBanner() {
        instance.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().destroyBanner();
            }
        });
    }

    public static void showRewardAd() {
        final Cocos2dxActivity activity = instance.activity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().showRewardAd(activity);
            }
        });
    }

    /**
     * Only asks AdManager to load; the dialog appears once the ad has loaded, which the stub
     * loader does at once.
     */
    public static void showNativeAd() {
        final Cocos2dxActivity activity = instance.activity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().loadNativeAd(activity);
            }
        });
    }
}
