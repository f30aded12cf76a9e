/*
 * Gson-mapped authentication response holding attempts left, retry wait, access token, Ttl and
 * PinTemp, read through getters only.
 */
package ru.mivitra.finances.retrofit.api;

import com.google.gson.annotations.SerializedName;

public class ApiAuthResult {
    /**
     * The fields have no setters; Gson fills them by reflection, and a key absent from the JSON
     * leaves 0, false or null.
     */
    @SerializedName("AttemptsLeft")
    int AttemptsLeft;

    @SerializedName("WaitBeforeRetry")
    long WaitBeforeRetry;

    @SerializedName("TokenAccess")
    String TokenAccess;

    @SerializedName("Ttl")
    int Ttl;

    @SerializedName("PinTemp")
    boolean PinTemp;

    public int getAttemptsLeft() {
        return AttemptsLeft;
    }

    public long getWaitBeforeRetry() {
        return WaitBeforeRetry;
    }

    public String getTokenAccess() {
        return TokenAccess;
    }

    public int getTtl() {
        return Ttl;
    }

    public boolean getPinTemp() {
        return PinTemp;
    }
}
