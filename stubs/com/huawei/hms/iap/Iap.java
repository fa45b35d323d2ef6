// Stand-in for HMS IAP (billing): its environment is not ready unless a test says otherwise.
package com.huawei.hms.iap;

import android.app.Activity;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.entity.IsEnvReadyResult;

public class Iap {
    /** Status code of the IapApiException that isEnvReady fails with; 0 is ready. Only a test sets it. */
    public static int envStatus = -1;

    public static Iap getIapClient(Activity activity) {
        return new Iap();
    }

    public Task<IsEnvReadyResult> isEnvReady() {
        return envStatus == 0 ? new Task<>(new IsEnvReadyResult(), null)
                : new Task<IsEnvReadyResult>(null, new IapApiException(envStatus));
    }
}
