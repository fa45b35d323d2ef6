// Stand-in for HMS's native ad loader: it loads at once.
package com.huawei.hms.ads.nativead;

import android.content.Context;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;

public class NativeAdLoader {
    /** Ad error code that loadAd reports; 0 loads. Only a test sets it. */
    public static int failure;
    /** Creative type of the loaded ad. Only a test sets it. */
    public static int creativeType = 2;
    private final Builder builder;

    private NativeAdLoader(Builder builder) {
        this.builder = builder;
    }

    public void loadAd(AdParam param) {
        if (failure != 0) {
            builder.adListener.onAdFailed(failure);
        } else {
            builder.loadedListener.onNativeAdLoaded(new NativeAd(creativeType, builder.adListener));
        }
    }

    public static class Builder {
        private NativeAd.NativeAdLoadedListener loadedListener;
        private AdListener adListener = new AdListener();

        public Builder(Context context, String adId) {
        }

        public Builder setNativeAdLoadedListener(NativeAd.NativeAdLoadedListener listener) {
            loadedListener = listener;
            return this;
        }

        public Builder setAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public Builder setNativeAdOptions(NativeAdConfiguration configuration) {
            return this;
        }

        public NativeAdLoader build() {
            return new NativeAdLoader(this);
        }
    }
}
