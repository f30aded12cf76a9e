package ru.mivitra.finances.retrofit.api;

import com.google.gson.annotations.SerializedName;

/**
 * One row of a payment's details as the server words it: a name and its value.
 */
public class ApiPaymentInfoRow {
    @SerializedName("Name")
    private final String name;

    @SerializedName("Value")
    private final String value;

    public ApiPaymentInfoRow(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
