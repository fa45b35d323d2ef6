// Stand-in for HMS game services' app init.
package com.huawei.hms.jos;

import com.huawei.hmf.tasks.Task;

public class JosAppsClient {
    /** Status code of the ApiException that init fails with; 0 succeeds. Only a test sets it. */
    public static int failure;

    public Task<Void> init(AppParams params) {
        return Task.complete(failure, null);
    }
}
