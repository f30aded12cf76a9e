/*
 * Stand-in for Huawei Mobile Services (HMS Core base), written from the project's callers. It
 * stands for a device without HMS Core: its availability check answers SERVICE_MISSING, unless the
 * system property hms.available is true (a device with HMS Core: tools/run.sh's HMS=true, or a test).
 */
package com.huawei.hms.api;

import android.content.Context;

/** Whether HMS Core can be used (for the project's HmsGmsUtil): never here. */
public class HuaweiApiAvailability {
    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

    private HuaweiApiAvailability() {
    }

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isHuaweiMobileServicesAvailable(Context context) {
        return Boolean.getBoolean("hms.available") ? ConnectionResult.SUCCESS : ConnectionResult.SERVICE_MISSING;
    }
}
