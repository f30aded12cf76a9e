/*
 * Holds the State string of a payment as sent, null if the key is missing.
 */
package ru.mivitra.finances.retrofit.api;

import com.google.gson.annotations.SerializedName;

public class ApiPaymentState {
    @SerializedName("State")
    private String state;

    public String getState() {
        return state;
    }
}
