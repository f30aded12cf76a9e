/*
 * Gson-mapped reply to a payment confirmation holding State, AuthUrl and AuthRedirectUrl as raw
 * strings, with no constructor or setters.
 */
package ru.mivitra.finances.retrofit.api;

import com.google.gson.annotations.SerializedName;

public class ApiConfirmPayment {
    @SerializedName("AuthRedirectUrl")
    private String authRedirectUrl;

    @SerializedName("AuthUrl")
    private String authUrl;

    @SerializedName("State")
    private String state;

    public String getState() {
        return state;
    }


    public String getAuthUrl() {
        return authUrl;
    }

    public String getAuthRedirectUrl() {
        return authRedirectUrl;
    }
}
