/*
 * Stand-in for Huawei Mobile Services (HMS Core location), written from the project's callers. It
 * stands for a device without HMS Core: the last location cannot be had.
 */
package com.huawei.hms.location;

import android.app.Activity;

public class LocationServices {
    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient(activity);
    }
}
