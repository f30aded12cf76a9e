package ru.mivitra.personal_cabinet.vo;

import com.google.gson.annotations.SerializedName;

/**
 * A top-up of the balance: its date and amount, as text.
 * Gson fills the fields from the keys ApiContract names.
 */
public class BalanceReplenishmentEntry {

    @SerializedName("Date")
    private final String mDate;

    @SerializedName("Amount")
    private final String mAmount;

    public BalanceReplenishmentEntry(String date, String amount) {
        this.mDate = date;
        this.mAmount = amount;
    }

    public String getDate() {
        return mDate;
    }

    public String getAmount() {
        return mAmount;
    }

    @Override
    public String toString() {
        return "BalanceReplenishmentEntry{" +
                "mDate=" + mDate +
                ", mAmount=" + mAmount +
                '}';
    }
}
