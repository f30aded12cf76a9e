/*
 * Stand-in for Huawei Mobile Services (HMS Core location), written from the project's callers. It
 * stands for a device without HMS Core: the last location cannot be had.
 */
package com.huawei.hms.location;

import android.app.Activity;
import android.location.Location;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.Tasks;
import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.common.ApiException;

public class FusedLocationProviderClient {
    private final Activity activity;

    FusedLocationProviderClient(Activity activity) {
        this.activity = activity;
    }

    /** A failed task: the fused location service is part of HMS Core. */
    public Task<Location> getLastLocation() {
        return Tasks.fromException(
                new ApiException(ConnectionResult.SERVICE_MISSING, "HMS Core is not available on this device"));
    }
}
