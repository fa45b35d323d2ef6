/*
 * Drives three kinds of HMS ads over the Cocos game view through one eagerly created singleton. A
 * banner is inflated into the game view and guarded by a static flag so calls don't stack banners.
 * When the banner is closed, it is torn down and shown again after a delay. Rewarded ads are
 * loaded and played at once, and a completed reward is reported back to JavaScript through
 * SDKWrapper. Native interstitials are loaded, turned into a view chosen by creative type, and
 * shown in a bottom-anchored Dialog; dismiss() closes that dialog and is also used by the leave
 * and dislike callbacks.
 */
package com.tordatra.yichan2.huawei;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Point;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.VideoConfiguration;
import com.huawei.hms.ads.banner.BannerView;
import com.huawei.hms.ads.nativead.DislikeAdListener;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeAdConfiguration;
import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.huawei.hms.ads.reward.Reward;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.ads.reward.RewardAdLoadListener;
import com.huawei.hms.ads.reward.RewardAdStatusListener;

import org.cocos2dx.javascript.SDKWrapper;

public class AdManager implements AdDismissable {

    private static final String TAG = "AdManager";
    /**
     * Created in the static block when the class loads, so getInstance never returns null.
     */
    private static AdManager instance;
    /**
     * Holds the ad from the latest showRewardAd call; its load listener reads this field rather
     * than a local copy.
     */
    private RewardAd rewardAd;
    /**
     * The native ad currently held; showNativeAd destroys it before a newer one takes its place.
     */
    private NativeAd nativeAd;
    private BannerView bannerView;
    /**
     * Set true once a dialog is shown and cleared by dismiss.
     */
    private static boolean nativeDialogShowing = false;
    /**
     * Created only in showNativeAd, so it is null until the first native ad with a supported
     * creative type is shown.
     */
    public Dialog nativeDialog;

    /**
     * Static re-entry guard: showBanner returns early while it is set. Load failure and
     * destroyBanner clear it, which lets a retry or the refresh cycle show a new banner.
     */
    private static boolean bannerShowing = false;
    /**
     * Game view the banner was added to, cached so destroyBanner can remove the banner from it.
     */
    private FrameLayout gameContainer;
    /**
     * Inflated layout that wraps the BannerView and is added to the game view.
     */
    private View bannerContainer;

    private AdManager() {

    }

    static {
        instance = new AdManager();
    }

    public static AdManager getInstance() {
        return instance;
    }

    /**
     * 展示banner
     *
     * @param activity        activity
     * @param intervalSeconds 每几秒刷新
     */
    public void showBanner(final Activity activity, final String intervalSeconds) {
        // A second call while a banner is loading or shown is ignored, so repeated calls don't add
        // more containers.
        if (bannerShowing) {
            return;
        }
        bannerShowing = true;
        // Inflated against the game view with attachToRoot false, so its layout params resolve for
        // that parent; it is attached only at the end, after the load request.
        bannerContainer = LayoutInflater.from(activity).inflate(R.layout.hw_banner_view, SDKWrapper.getInstance().getGameView(), false);
        gameContainer = SDKWrapper.getInstance().getGameView();
        bannerView = bannerContainer.findViewById(R.id.hw_banner_view);

        // Load failure clears the guard so a later showBanner can retry; closing the ad starts the
        // destroy-and-reshow cycle in refreshBannerLater.
        bannerView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.w(TAG, "onAdLoaded: Ad loaded.");
            }

            @Override
            public void onAdFailed(int errorCode) {
                bannerShowing = false;
                Log.w(TAG, "Ad failed to load with error code" + errorCode);
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdLeave() {

            }

            @Override
            public void onAdClosed() {
                refreshBannerLater(activity, intervalSeconds);
            }
        });
        bannerView.setAdId("BANNER_AD_ID_PLACEHOLDER");
        bannerView.setBannerAdSize(BannerAdSize.BANNER_SIZE_360_57);
        // Passes 60 to the SDK's own refresh setting; intervalSeconds only sets the delay before
        // the banner is shown again after a close.
        bannerView.setBannerRefresh(60);

        AdParam adParam = new AdParam.Builder().build();
        bannerView.loadAd(adParam);

        SDKWrapper.getInstance().getGameView().addView(bannerContainer);
    }

    /**
     * 销毁banner
     */
    public void destroyBanner() {
        // Clears the guard first, so showBanner works again even if no banner view was ever
        // created.
        bannerShowing = false;
        if (bannerView != null) {
            // Removes the view from the cached game container and has the SDK release it.
            gameContainer.removeView(bannerView);
            bannerView.destroy();
        }
    }

    /**
     * 广告关闭后，间隔指定秒数重新展示banner
     *
     * @param activity activity
     */
    private void refreshBannerLater(final Activity activity, final String intervalSeconds) {
        // intervalSeconds must be a decimal integer string, or Integer.valueOf throws
        // NumberFormatException; for example "30" gives a 30000 ms delay below.
        int seconds = Integer.valueOf(intervalSeconds);
        //禁用banner
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread because it removes a view. The Handler created here binds
                // to the main looper, so the delayed showBanner also runs there.
                destroyBanner();
                // 在刷新间隔再次加载和应用banner广告
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showBanner(activity, intervalSeconds);
                    }
                }, seconds * 1000);
            }
        });
    }

    /**
     * 展示激励式广告
     *
     * @param activity activity
     */
    public void showRewardAd(final Activity activity) {
        // 创建RewardAd实例
        rewardAd = new RewardAd(activity, "REWARD_AD_ID_PLACEHOLDER");
        // 创建广告请求
        AdParam adParam = new AdParam.Builder().build();
        // 加载激励广告
        rewardAd.loadAd(adParam, new RewardAdLoadListener() {
            @Override
            public void onRewardedLoaded() {
                // The ad is shown as soon as it finishes loading, so each call both fetches and
                // plays one rewarded video.
                if (rewardAd.isLoaded()) {
                    rewardAd.show(activity, new RewardAdStatusListener() {
                        @Override
                        //激励视频广告关闭时调用该函数。
                        public void onRewardAdClosed() {
                        }

                        //激励视频广告播放失败时调用该函数。
                        @Override
                        public void onRewardAdFailedToShow(int errorCode) {
                            Log.w(TAG, "onRewardAdFailedToShow: 广告展示失败" + errorCode);
                        }

                        //激励视频广告广告成功展示的时候调用该函数。
                        @Override
                        public void onRewardAdOpened() {
                        }

                        //激励视频广告播放完用户可获得奖励时调用该函数。
                        @Override
                        public void onRewarded(Reward reward) {
                            // Only a finished reward fires the JavaScript success callback;
                            // closing early or a failed show sends nothing back to the game.
                            SDKWrapper.getInstance().callJsSuccess();
                        }
                    });
                }
            }

            @Override
            public void onRewardAdFailedToLoad(int errorCode) {
                Log.w(TAG, "onRewardAdFailedToLoad: 激励视频加载失败" + errorCode);
                // The player sees a short toast for a load failure as well as the log entry; the
                // game side gets no callback.
                Toast.makeText(activity, "广告加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 加载原生插屏广告
     *
     * @param activity activity
     */
    public void loadNativeAd(final Activity activity) {
        // 广告位id
        NativeAdLoader.Builder builder = new NativeAdLoader.Builder(activity, "NATIVE_AD_ID_PLACEHOLDER");

        builder.setNativeAdLoadedListener(new NativeAd.NativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd ad) {
                // A loaded ad goes straight to showNativeAd, with the game view as the parent used
                // for inflation.
                showNativeAd(activity, ad, SDKWrapper.getInstance().getGameView());
            }
        }).setAdListener(new AdListener() {
            @Override
            public void onAdFailed(int errorCode) {
                Log.w(TAG, "onAdFailed: 原生插屏广告加载失败了");
            }

            @Override
            public void onAdLeave() {
                // The interstitial dialog is closed when the user leaves the app through the ad.
                dismiss();
            }
        });

        VideoConfiguration mVideoConfiguration = new VideoConfiguration.Builder()
                .setStartMuted(true)
                .build();

        // Asking for custom dislike works with the dislike listener set in showNativeAd, which
        // closes the dialog.
        NativeAdConfiguration mNativeAdConfiguration = new NativeAdConfiguration.Builder()
                .setChoicesPosition(1)
                .setVideoConfiguration(mVideoConfiguration)
                .setRequestCustomDislikeThisAd(true)
                .setRequestMultiImages(true)
                .build();

        // 设置广告选项。

        NativeAdLoader nativeAdLoader = builder.setNativeAdOptions(mNativeAdConfiguration).build();

        // Each call makes a fresh request; a successful load replaces and destroys any earlier
        // native ad.
        nativeAdLoader.loadAd(new AdParam.Builder().build());
    }

    /**
     * Maps the ad's creative type to one of the NativeAdViewFactory layouts and passes this
     * AdManager as the dismiss hook; a type not listed below returns null.
     */
    private View createNativeAdView(NativeAd ad, ViewGroup parent) {
        int adType = ad.getCreativeType(); // 获取广告类型。
        Log.i(TAG, "Native ad createType is " + adType);
        View nativeAdView = null;
        if (adType == 2 || adType == 102) {
            nativeAdView = NativeAdViewFactory.createImageOnlyView(ad, parent, this);
        } else if (adType == 3 || adType == 6) {
            nativeAdView = NativeAdViewFactory.createMediumView(ad, parent, this);
        } else if (adType == 103 || adType == 106) {
            nativeAdView = NativeAdViewFactory.createAppDownloadView(ad, parent, this);
        } else if (adType == 7 || adType == 107) {
            nativeAdView = NativeAdViewFactory.createSmallImageView(ad, parent, this);
        } else if (adType ==8 || adType == 108) {
            nativeAdView = NativeAdViewFactory.createThreeImagesView(ad, parent, this);
        }
        return nativeAdView;
    }

    private void showNativeAd(final Activity activity, NativeAd nativeAd, ViewGroup parent) {
        // 在展示新的广告前，需要调用原生广告类的destroy方法销毁之前的广告。
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
        }
        this.nativeAd = nativeAd;
        View adView = createNativeAdView(nativeAd, SDKWrapper.getInstance().getGameView());
        // A null view means an unsupported creative type: the ad is still kept in this.nativeAd,
        // but no dialog appears.
        if (adView != null) {
            // 用户选择dislike某广告时，会收到此回调。
            this.nativeAd.setDislikeAdListener(new DislikeAdListener() {
                @Override
                public void onAdDisliked() {
                    // 关闭插屏广告
                    AdManager.this.dismiss();
                }
            });

            // 关闭仍在显示的上一个插屏，再换成新的对话框。
            dismiss();
            // Not cancelable, so the back key and outside taps don't close it; it closes through
            // dismiss().
            nativeDialog = new Dialog(activity, R.style.native_insert_dialog);
            nativeDialog.setCancelable(false);
            nativeDialog.setContentView(adView);
            final Window window = nativeDialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            Point outSize = new Point();
            activity.getWindowManager().getDefaultDisplay().getSize(outSize);
            // Height is four fifths of the screen height and width is four thirds of that height,
            // using integer division; a 1080-pixel-tall screen gives 864 high by 1152 wide.
            int height = (outSize.y * 4) / 5;
            int width = (height * 4) / 3;
            lp.height = height;
            lp.width = width;
            // With bottom gravity, this y is an offset of 30 pixels up from the bottom edge.
            lp.y = 30;
            window.setAttributes(lp);
            nativeDialog.show();
            window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            nativeDialogShowing = true;
        }
    }

    @Override
    public void dismiss() {
        // Can be called before any dialog exists. It runs before each new dialog and from the
        // leave and dislike callbacks.
        nativeDialogShowing = false;
        if (nativeDialog != null) {
            nativeDialog.dismiss();
        }
    }
}
