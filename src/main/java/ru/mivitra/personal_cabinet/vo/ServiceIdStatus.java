package ru.mivitra.personal_cabinet.vo;

import com.google.gson.annotations.SerializedName;

/**
 * An activated service: its id and status.
 * Gson fills the fields from the keys ApiContract names.
 */
public class ServiceIdStatus {

    @SerializedName("Id")
    private final int mId;

    @SerializedName("Status")
    private final String mStatus;

    public ServiceIdStatus(int id, String status) {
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
        return "ServiceIdStatus{" +
                "mId=" + mId +
                ", mStatus=" + mStatus +
                '}';
    }
}
