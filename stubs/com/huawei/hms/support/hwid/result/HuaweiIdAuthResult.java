// Stand-in for HMS's sign-in result: it reads {"status":{"statusCode":N}}.
package com.huawei.hms.support.hwid.result;

import com.huawei.hms.common.Status;

import org.json.JSONException;
import org.json.JSONObject;

public class HuaweiIdAuthResult {
    private Status status;

    public HuaweiIdAuthResult fromJson(String json) throws JSONException {
        status = new Status(new JSONObject(json).getJSONObject("status").getInt("statusCode"));
        return this;
    }

    public Status getStatus() {
        return status;
    }
}
