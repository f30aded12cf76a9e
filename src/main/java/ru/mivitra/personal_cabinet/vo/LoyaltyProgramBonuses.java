package ru.mivitra.personal_cabinet.vo;

import com.google.gson.annotations.SerializedName;

/**
 * The loyalty programme's bonus balance (request code 1), as text under "Info".
 * Gson fills the fields from the keys ApiContract names.
 */
public class LoyaltyProgramBonuses {

    @SerializedName("Info")
    private final String mValue;

    public LoyaltyProgramBonuses(String value) {
        this.mValue = value;
    }

    public String getValue() {
        return mValue;
    }

    @Override
    public String toString() {
        return "LoyaltyProgramBonuses{" +
                "mValue=" + mValue +
                '}';
    }
}
