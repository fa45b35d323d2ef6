// Stand-in for HMS's native ad: a placeholder creative (a solid colour and a word).
package com.huawei.hms.ads.nativead;

import android.graphics.drawable.ColorDrawable;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.Image;

import java.util.Collections;
import java.util.List;

public class NativeAd {
    private final int creativeType;
    private final AdListener listener;

    public NativeAd(int creativeType, AdListener listener) {
        this.creativeType = creativeType;
        this.listener = listener;
    }

    public int getCreativeType() {
        return creativeType;
    }

    public String getTitle() {
        return "广告";
    }

    public String getCallToAction() {
        return "下载";
    }

    public List<Image> getImages() {
        return Collections.nCopies(3, new Image(new ColorDrawable(0xFF2E7D32)));
    }

    public void setDislikeAdListener(DislikeAdListener listener) {
    }

    public void destroy() {
    }

    /** The user leaves the app through the ad. */
    void leave() {
        listener.onAdLeave();
    }

    public interface NativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
