/*
 * Stand-in for Huawei Mobile Services (HMS Core base), written from the project's callers. It
 * stands for a device without HMS Core: its availability check answers SERVICE_MISSING.
 */
package com.huawei.hms.api;

public class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;

    private ConnectionResult() {
    }
}
