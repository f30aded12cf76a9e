/*
 * Records one spending of loyalty bonuses decoded from JSON: two subscriber numbers, an amount as
 * text, the package's numeric id and name, and start and end dates as text. Every field is final
 * and is set once, by the constructor or by Gson; the class only reads them back.
 */
package ru.mivitra.personal_cabinet.vo;

import com.google.gson.annotations.SerializedName;

/**
 * Bonuses spent on a package: who spent them (A), for whom (B), the amount, the package and its period.
 * Gson fills the fields from the keys ApiContract names.
 */
public class LoyaltyProgramBonusSpendingEntry {

    @SerializedName("MsisdnA")
    private final String mMsisdnA;

    @SerializedName("MsisdnB")
    private final String mMsisdnB;

    @SerializedName("Amount")
    private final String mAmount;

    @SerializedName("PackId")
    private final int mPackId;

    @SerializedName("PackName")
    private final String mPackName;

    /**
     * Both dates stay strings. Nothing here parses or compares them, so their format is whatever
     * the reply sends.
     */
    @SerializedName("StartDate")
    private final String mStartDate;

    @SerializedName("EndDate")
    private final String mEndDate;

    /**
     * Takes its seven values in field order. Keep the two numbers and the two dates in their
     * positions, since swapped strings compile without error.
     */
    public LoyaltyProgramBonusSpendingEntry(String msisdnA, String msisdnB, String amount, int packId, String packName, String startDate, String endDate) {
        this.mMsisdnA = msisdnA;
        this.mMsisdnB = msisdnB;
        this.mAmount = amount;
        this.mPackId = packId;
        this.mPackName = packName;
        this.mStartDate = startDate;
        this.mEndDate = endDate;
    }

    public String getMsisdnA() {
        return mMsisdnA;
    }

    public String getMsisdnB() {
        return mMsisdnB;
    }

    public String getAmount() {
        return mAmount;
    }

    public int getPackId() {
        return mPackId;
    }

    public String getPackName() {
        return mPackName;
    }

    public String getStartDate() {
        return mStartDate;
    }

    public String getEndDate() {
        return mEndDate;
    }

    @Override
    public String toString() {
        return "LoyaltyProgramBonusSpendingEntry{" +
                "mMsisdnA=" + mMsisdnA +
                ", mMsisdnB=" + mMsisdnB +
                ", mAmount=" + mAmount +
                ", mPackId=" + mPackId +
                ", mPackName=" + mPackName +
                ", mStartDate=" + mStartDate +
                ", mEndDate=" + mEndDate +
                '}';
    }
}
