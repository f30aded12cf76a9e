package ru.mivitra.personal_cabinet.vo;

import com.google.gson.annotations.SerializedName;

/**
 * A package bought with loyalty bonuses: its id, whether it can be activated now, and its version.
 * Gson fills the fields from the keys ApiContract names.
 */
public class BonusPack {

    @SerializedName("PackId")
    private final int mPackId;

    @SerializedName("Enable")
    private final boolean mEnable;

    @SerializedName("Version")
    private final int mVersion;

    public BonusPack(int packId, boolean enable, int version) {
        this.mPackId = packId;
        this.mEnable = enable;
        this.mVersion = version;
    }

    public int getPackId() {
        return mPackId;
    }

    public boolean getAcceptable() {
        return mEnable;
    }

    public int getVersion() {
        return mVersion;
    }

    @Override
    public String toString() {
        return "BonusPack{" +
                "mPackId=" + mPackId +
                ", mEnable=" + mEnable +
                ", mVersion=" + mVersion +
                '}';
    }
}
