/*
 * Holds the integer mapped from the JSON key echeckState; a missing key yields 0.
 */
package ru.mivitra.finances.retrofit.api;

import com.google.gson.annotations.SerializedName;

public class ApiEmailCheck {
    @SerializedName("echeckState")
    private int state;

    public ApiEmailCheck(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
