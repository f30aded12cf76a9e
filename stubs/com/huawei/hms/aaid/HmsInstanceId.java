/*
 * Stand-in for Huawei Mobile Services (HMS Core push, aaid), written from the project's callers. It
 * stands for a device without HMS Core: no push token can be had.
 */
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.common.ApiException;

public class HmsInstanceId {
    private final Context context;

    private HmsInstanceId(Context context) {
        this.context = context;
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context);
    }

    /** Always fails: without HMS Core there is no token. */
    public String getToken(String appId, String scope) throws ApiException {
        throw new ApiException(ConnectionResult.SERVICE_MISSING, "HMS Core is not available on this device");
    }
}
