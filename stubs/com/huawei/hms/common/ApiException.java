/*
 * Stand-in for Huawei Mobile Services (HMS Core base), written from the project's callers. It
 * stands for a device without HMS Core: calls into HMS fail with this exception.
 */
package com.huawei.hms.common;

/** An HMS call failed; the status code says why (ConnectionResult codes). */
public class ApiException extends Exception {
    private final int statusCode;

    public ApiException(int statusCode, String message) {
        super(statusCode + ": " + message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
