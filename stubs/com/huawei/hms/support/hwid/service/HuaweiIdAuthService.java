// Stand-in for HMS's sign-in service.
package com.huawei.hms.support.hwid.service;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

public class HuaweiIdAuthService {
    /** Status code of the ApiException that silentSignIn fails with; 0 succeeds. Only a test sets it. */
    public static int failure;

    public Task<AuthHuaweiId> silentSignIn() {
        return Task.complete(failure, new AuthHuaweiId("玩家"));
    }

    public Intent getSignInIntent() {
        return new Intent("com.huawei.hms.SIGN_IN");
    }
}
