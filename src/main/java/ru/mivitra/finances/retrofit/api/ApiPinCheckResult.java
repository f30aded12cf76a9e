/*
 * Gson-mapped PIN check reply: whether a PIN and a phone exist, attempts left and wait before
 * retry.
 */
package ru.mivitra.finances.retrofit.api;

import com.google.gson.annotations.SerializedName;

public class ApiPinCheckResult {
    /**
     * Missing keys leave false, 0 or 0L, so a missing key cannot be told apart from a false or
     * zero value.
     */
    @SerializedName("PinExist")
    boolean PinExist;

    @SerializedName("AttemptsLeft")
    int AttemptsLeft;

    @SerializedName("WaitBeforeRetry")
    long WaitBeforeRetry;

    @SerializedName("TelExist")
    boolean TelExist;

    public boolean isPinExist() {
        return PinExist;
    }

    public int getAttemptsLeft() {
        return AttemptsLeft;
    }

    public long getWaitBeforeRetry() {
        return WaitBeforeRetry;
    }

    public boolean isTelExist() {
        return TelExist;
    }
}
