package ru.mivitra.personal_cabinet.vo;

import com.google.gson.annotations.SerializedName;

/**
 * A tariff plan the subscriber may change to: its id and version.
 * Gson fills the fields from the keys ApiContract names.
 */
public class TariffPack {

    @SerializedName("RtplId")
    private final int mRtplId;

    @SerializedName("Version")
    private final int mVersion;

    public TariffPack(int rtplId, int version) {
        this.mRtplId = rtplId;
        this.mVersion = version;
    }

    public int getRtplId() {
        return mRtplId;
    }

    public int getVersion() {
        return mVersion;
    }

    @Override
    public String toString() {
        return "TariffPack{" +
                "mRtplId=" + mRtplId +
                ", mVersion=" + mVersion +
                '}';
    }
}
