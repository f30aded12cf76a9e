package ru.mivitra.personal_cabinet.vo;

import com.google.gson.annotations.SerializedName;

/**
 * What remains of an activated package (or of the tariff plan, "IsRate"): a header and a body text.
 * Gson fills the fields from the keys ApiContract names.
 */
public class ActivatedPackageRemainder {

    @SerializedName("Header")
    private final String mHeader;

    @SerializedName("Body")
    private final String mBody;

    @SerializedName("IsRate")
    private final boolean mTariffPlan;

    public ActivatedPackageRemainder(String header, String body, boolean tariffPlan) {
        this.mHeader = header;
        this.mBody = body;
        this.mTariffPlan = tariffPlan;
    }

    public String getHeader() {
        return mHeader;
    }

    public String getBody() {
        return mBody;
    }

    public boolean isTariffPlan() {
        return mTariffPlan;
    }

    @Override
    public String toString() {
        return "ActivatedPackageRemainder{" +
                "mHeader=" + mHeader +
                ", mBody=" + mBody +
                ", mTariffPlan=" + mTariffPlan +
                '}';
    }
}
