// Stand-in for HMS's native ad view: a click on it, once its ad is set, leaves through the ad.
package com.huawei.hms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class NativeView extends LinearLayout {
    public NativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(NativeAd ad) {
        setOnClickListener(v -> ad.leave());
    }
}
