package ru.mivitra.personal_cabinet.vo;

import com.google.gson.annotations.SerializedName;

/**
 * A service the subscriber may switch on or off: its id and version.
 * Gson fills the fields from the keys ApiContract names.
 */
public class ServicePack {

    @SerializedName("SrlsId")
    private final int mSrlsId;

    @SerializedName("Version")
    private final int mVersion;

    public ServicePack(int srlsId, int version) {
        this.mSrlsId = srlsId;
        this.mVersion = version;
    }

    public int getSrlsId() {
        return mSrlsId;
    }

    public int getVersion() {
        return mVersion;
    }

    @Override
    public String toString() {
        return "ServicePack{" +
                "mSrlsId=" + mSrlsId +
                ", mVersion=" + mVersion +
                '}';
    }
}
