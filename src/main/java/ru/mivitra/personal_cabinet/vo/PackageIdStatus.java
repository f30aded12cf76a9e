package ru.mivitra.personal_cabinet.vo;

import com.google.gson.annotations.SerializedName;

/**
 * An activated package: its id and status.
 * Gson fills the fields from the keys ApiContract names.
 */
public class PackageIdStatus {

    @SerializedName("Id")
    private final int mId;

    @SerializedName("Status")
    private final String mStatus;

    public PackageIdStatus(int id, String status) {
        this.mId = id;
        this.mStatus = status;
    }

    public int getId() {
        return mId;
    }

    public String getStatus() {
        return mStatus;
    }

    @Override
    public String toString() {
        return "PackageIdStatus{" +
                "mId=" + mId +
                ", mStatus=" + mStatus +
                '}';
    }
}
