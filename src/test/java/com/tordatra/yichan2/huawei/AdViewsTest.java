/*
 * Drives the banner and native interstitial through SDKWrapper's entry points under Robolectric.
 * The ad stubs are steered by static fields, so resetAds restores them and removes the banner
 * after each test. The test runs on the main thread, where runOnUiThread runs its Runnable at
 * once, and the stubs load synchronously, so each assertion can follow its call directly.
 */
package com.tordatra.yichan2.huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Point;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.hms.ads.banner.BannerView;
import com.huawei.hms.ads.nativead.NativeAdLoader;

import org.cocos2dx.javascript.SDKWrapper;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdViewsTest {

    @After
    public void resetAds() {
        // Must run before the statics are reset, because the AdManager singleton would otherwise
        // keep this test's banner for the next test.
        AdManager.getInstance().destroyBanner();
        BannerView.failure = 0;
        NativeAdLoader.creativeType = 2;
    }

    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Counts only banners that hold a creative: a failed load adds no children and the stub's
     * destroy removes them, so an attached but empty BannerView counts as zero.
     */
    private static int loadedBanners() {
        ViewGroup game = SDKWrapper.getInstance().getGameView();
        int count = 0;
        for (int i = 0; i < game.getChildCount(); i++) {
            View child = game.getChildAt(i);
            if (child instanceof BannerView && ((BannerView) child).getChildCount() > 0) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void bannerIsAddedOnceAndDestroyTakesItOff() {
        start();
        SDKWrapper.showBanner("30");
        // The second call must not add a second banner while one is shown.
        SDKWrapper.showBanner("30");
        assertEquals(1, loadedBanners());
        SDKWrapper.destroyBanner();
        assertEquals(0, loadedBanners());
    }

    @Test
    public void bannerLoadFailureLetsLaterCallShowIt() {
        start();
        // A non-zero code makes the stub report onAdFailed instead of adding a creative.
        BannerView.failure = 3;
        SDKWrapper.showBanner("30");
        assertEquals(0, loadedBanners());
        BannerView.failure = 0;
        SDKWrapper.showBanner("30");
        assertEquals(1, loadedBanners());
    }

    @Test
    public void closedBannerComesBackAfterInterval() {
        start();
        SDKWrapper.showBanner("30");
        // The stub tags its close control "close"; clicking it reports onAdClosed.
        SDKWrapper.getInstance().getGameView().findViewWithTag("close").performClick();
        assertEquals(0, loadedBanners());
        // Advances the clock by exactly the 30 seconds passed to showBanner.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(1, loadedBanners());
    }

    @Test
    public void nativeAdShowsTheViewOfItsCreativeTypeAndCloses() {
        MainActivity activity = start();
        // Each row lists two creative types that must map to the layout at the same index in
        // layouts, e.g. 103 and 106 both give native_app_download.
        int[][] types = {{2, 102}, {3, 6}, {103, 106}, {7, 107}, {8, 108}};
        int[] layouts = {R.id.native_image_only, R.id.native_medium, R.id.native_app_download,
                R.id.native_small_image, R.id.native_three_images};
        for (int i = 0; i < types.length; i++) {
            for (int type : types[i]) {
                NativeAdLoader.creativeType = type;
                SDKWrapper.showNativeAd();
                Dialog dialog = ShadowDialog.getLatestDialog();
                assertTrue(dialog.isShowing());
                assertNotNull(dialog.findViewById(layouts[i]));
                assertEquals("广告", ((TextView) dialog.findViewById(R.id.ad_title)).getText().toString());
                assertNotNull(((ImageView) dialog.findViewById(R.id.ad_image)).getDrawable());
                dialog.findViewById(R.id.ad_close).performClick();
                assertFalse(dialog.isShowing());
            }
        }
        // The last dialog shown is type 108, three images, so its third slot must be filled too.
        assertNotNull(((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.ad_image3)).getDrawable());

        NativeAdLoader.creativeType = 103;
        SDKWrapper.showNativeAd();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("下载", ((TextView) dialog.findViewById(R.id.ad_call_to_action)).getText().toString());
        Point screen = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screen);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Height is four fifths of the screen height and width four thirds of that, e.g. a screen
        // 800 high gives 640 by 853 with integer division.
        assertEquals(screen.y * 4 / 5, lp.height);
        assertEquals(lp.height * 4 / 3, lp.width);
        SDKWrapper.showNativeAd();
        // Showing again must dismiss the dialog that is still open.
        assertFalse(dialog.isShowing());
        dialog = ShadowDialog.getLatestDialog();
        // Clicking the NativeView root makes the stub leave through the ad, which must also close
        // the dialog.
        dialog.findViewById(R.id.native_app_download).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void nativeAdOfUnknownTypeShowsNothing() {
        start();
        // Type 1 maps to no layout, so no dialog may be shown in this test.
        NativeAdLoader.creativeType = 1;
        SDKWrapper.showNativeAd();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
