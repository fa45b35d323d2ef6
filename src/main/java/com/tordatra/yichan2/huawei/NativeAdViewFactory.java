/*
 * Builds the view for a loaded native ad. Each public method picks one of five layouts and hands
 * off to create, which inflates it, fills the title, up to three images and an optional
 * call-to-action, wires the close control to the given AdDismissable and binds the ad to the view.
 * The returned view is not attached to parent, so the caller must add it.
 */
package com.tordatra.yichan2.huawei;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.hms.ads.Image;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeView;

import java.util.List;

/**
 * 原生插屏广告的视图，每种素材类型一个布局
 */
public class NativeAdViewFactory {
    private static final int[] IMAGE_IDS = {R.id.ad_image, R.id.ad_image2, R.id.ad_image3};

    public static View createImageOnlyView(NativeAd ad, ViewGroup parent, AdDismissable dismissable) {
        return create(R.layout.native_image_only, ad, parent, dismissable);
    }

    public static View createMediumView(NativeAd ad, ViewGroup parent, AdDismissable dismissable) {
        return create(R.layout.native_medium, ad, parent, dismissable);
    }

    public static View createAppDownloadView(NativeAd ad, ViewGroup parent, AdDismissable dismissable) {
        return create(R.layout.native_app_download, ad, parent, dismissable);
    }

    public static View createSmallImageView(NativeAd ad, ViewGroup parent, AdDismissable dismissable) {
        return create(R.layout.native_small_image, ad, parent, dismissable);
    }

    public static View createThreeImagesView(NativeAd ad, ViewGroup parent, AdDismissable dismissable) {
        return create(R.layout.native_three_images, ad, parent, dismissable);
    }

    private static View create(int layout, NativeAd ad, ViewGroup parent, final AdDismissable dismissable) {
        // Every layout's root must be a NativeView, or this cast throws; attachToRoot is false, so
        // parent only supplies layout parameters.
        NativeView adView = (NativeView) LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        ((TextView) adView.findViewById(R.id.ad_title)).setText(ad.getTitle());
        // Each layout holds as many image views as its creative shows, one to three.
        List<Image> images = ad.getImages();
        // Stops at the shorter of the three slots and the ad's images; with three images and a
        // one-slot layout, the ids for slots two and three find nothing and the null check skips
        // them.
        for (int i = 0; i < IMAGE_IDS.length && i < images.size(); i++) {
            ImageView image = adView.findViewById(IMAGE_IDS[i]);
            if (image != null) {
                image.setImageDrawable(images.get(i).getDrawable());
            }
        }
        TextView callToAction = adView.findViewById(R.id.ad_call_to_action);
        if (callToAction != null) {
            callToAction.setText(ad.getCallToAction());
        }
        // Unlike the images and call-to-action, the title and close control must be in every
        // layout, since they are used without a null check.
        adView.findViewById(R.id.ad_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissable.dismiss();
            }
        });
        adView.setNativeAd(ad);
        return adView;
    }
}
