package ru.mivitra.personal_cabinet.vo;

import com.google.gson.annotations.SerializedName;

/**
 * The subscriber's balance (request code 0): the amount as text under "Info".
 * Gson fills the fields from the keys ApiContract names.
 */
public class Balance {

    @SerializedName("Info")
    private final String mValue;

    public Balance(String value) {
        this.mValue = value;
    }

    public String getValue() {
        return mValue;
    }

    @Override
    public String toString() {
        return "Balance{" +
                "mValue=" + mValue +
                '}';
    }
}
