/*
 * Sets up app-wide SDKs once per process before any activity: Umeng analytics for the huawei
 * channel with automatic activity page tracking, the HMS application context, and the HMS ads SDK.
 */
package com.tordatra.yichan2.huawei;

import android.app.Application;

import com.huawei.hms.ads.HwAds;
import com.huawei.hms.api.HuaweiMobileServicesUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        UMConfigure.init(this, "UMENG_APPKEY_PLACEHOLDER",
                "huawei", UMConfigure.DEVICE_TYPE_PHONE, null);

        //统计页面--自动采集Activity
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        HuaweiMobileServicesUtil.setApplication(this);
        HwAds.init(this);
    }
}
