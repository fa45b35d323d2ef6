// Stand-in for HMS Core's set-up: there is no HMS Core here, so it keeps nothing.
package com.huawei.hms.api;

import android.app.Application;

public class HuaweiMobileServicesUtil {
    public static void setApplication(Application application) {
    }
}
