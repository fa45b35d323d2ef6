// Stand-in for HMS's banner: a placeholder creative (a solid colour and a word) with a close control.
package com.huawei.hms.ads.banner;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;

public class BannerView extends FrameLayout {
    /** Ad error code that loadAd reports; 0 loads. Only a test sets it. */
    public static int failure;
    private AdListener listener = new AdListener();

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * The ad id, size and refresh setters ignore their arguments here, unlike HMS, which uses them
     * for its requests.
     */
    public void setAdId(String adId) {
    }

    public void setBannerAdSize(BannerAdSize size) {
    }

    public void setBannerRefresh(long seconds) {
    }

    /**
     * Loads at once on the calling thread, unlike HMS, which fetches the ad asynchronously.
     */
    public void loadAd(AdParam param) {
        if (failure != 0) {
            listener.onAdFailed(failure);
            return;
        }
        TextView creative = new TextView(getContext());
        creative.setText("广告");
        creative.setTextColor(Color.WHITE);
        creative.setBackgroundColor(0xFF1565C0);
        creative.setGravity(Gravity.CENTER);
        float density = getResources().getDisplayMetrics().density;
        addView(creative, new LayoutParams((int) (360 * density), (int) (57 * density)));
        TextView close = new TextView(getContext());
        close.setText("关闭");
        close.setTag("close");
        close.setTextColor(Color.BLACK);
        close.setBackgroundColor(Color.LTGRAY);
        close.setOnClickListener(v -> listener.onAdClosed());
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END));
        listener.onAdLoaded();
    }

    public void destroy() {
        removeAllViews();
    }
}
