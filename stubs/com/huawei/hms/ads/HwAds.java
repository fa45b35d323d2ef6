// Stand-in for HMS ads' set-up: there is no ad service here, so it keeps nothing.
package com.huawei.hms.ads;

import android.content.Context;

public class HwAds {
    public static void init(Context context) {
    }
}
