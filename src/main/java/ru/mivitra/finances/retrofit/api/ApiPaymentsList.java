/*
 * Wraps the History array of payment entries, filled by Gson from JSON or passed in through the
 * constructor.
 */
package ru.mivitra.finances.retrofit.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApiPaymentsList {

    public List<ApiPaymentItem> getHistory() {
        return History;
    }

    public ApiPaymentsList(List<ApiPaymentItem> history) {
        History = history;
    }

    @SerializedName("History")
    List<ApiPaymentItem> History;
}
