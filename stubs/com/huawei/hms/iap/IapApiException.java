// Stand-in for HMS IAP's error.
package com.huawei.hms.iap;

import com.huawei.hms.common.ApiException;

public class IapApiException extends ApiException {
    public IapApiException(int statusCode) {
        super(statusCode);
    }
}
