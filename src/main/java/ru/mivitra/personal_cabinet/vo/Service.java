/*
 * Describes one service decoded from JSON and passed between Android components as a Parcelable.
 * Its eleven fields are final and are read back unchanged through getters. writeToParcel and the
 * parcel constructor walk the fields in one fixed order: id, group id, group name, name,
 * description, link, fee flag, fee text, status, order, version. The Creator rebuilds instances
 * from that stream.
 */
package ru.mivitra.personal_cabinet.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A service: as TariffPlan, plus its status.
 * Gson fills the fields from the keys ApiContract names.
 */
public class Service implements Parcelable {

    @SerializedName("Id")
    private final int mId;

    @SerializedName("GroupId")
    private final int mGroupId;

    @SerializedName("GroupName")
    private final String mGroupName;

    @SerializedName("Name")
    private final String mName;

    @SerializedName("Info")
    private final String mDescription;

    @SerializedName("Link")
    private final String mLink;

    /**
     * The fee flag and the fee text are decoded separately; nothing here makes one depend on the
     * other.
     */
    @SerializedName("HasAbonFee")
    private final boolean mHasSubscriptionFee;

    @SerializedName("AbonFeeInfo")
    private final String mSubscriptionFeeValue;

    @SerializedName("Status")
    private final String mStatus;

    /**
     * An integer from the reply for ordering; this class never sorts by it.
     */
    @SerializedName("Order")
    private final int mOrder;

    @SerializedName("Version")
    private final int mVersion;

    /**
     * Unlike PackageForItem's constructor, this one takes groupId and groupName before name and
     * has no acceptable flag. Keep argument positions matched when converting between the two.
     */
    public Service(int id, int groupId, String groupName, String name, String description, String link, boolean hasSubscriptionFee, String subscriptionFeeValue, String status, int order, int version) {
        this.mId = id;
        this.mGroupId = groupId;
        this.mGroupName = groupName;
        this.mName = name;
        this.mDescription = description;
        this.mLink = link;
        this.mHasSubscriptionFee = hasSubscriptionFee;
        this.mSubscriptionFeeValue = subscriptionFeeValue;
        this.mStatus = status;
        this.mOrder = order;
        this.mVersion = version;
    }

    /**
     * Reads the eleven values in exactly the order writeToParcel writes them, and the fee flag is
     * true for any non-zero byte. This order differs from PackageForItem's, so parcel code copied
     * between the two must be reordered.
     */
    protected Service(Parcel in) {
        this.mId = in.readInt();
        this.mGroupId = in.readInt();
        this.mGroupName = in.readString();
        this.mName = in.readString();
        this.mDescription = in.readString();
        this.mLink = in.readString();
        this.mHasSubscriptionFee = in.readByte() != 0;
        this.mSubscriptionFeeValue = in.readString();
        this.mStatus = in.readString();
        this.mOrder = in.readInt();
        this.mVersion = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mId);
        dest.writeInt(mGroupId);
        dest.writeString(mGroupName);
        dest.writeString(mName);
        dest.writeString(mDescription);
        dest.writeString(mLink);
        // Written as byte 1 or 0, so the readByte() != 0 on the reading side restores it.
        dest.writeByte((byte) (mHasSubscriptionFee ? 1 : 0));
        dest.writeString(mSubscriptionFeeValue);
        dest.writeString(mStatus);
        dest.writeInt(mOrder);
        dest.writeInt(mVersion);
    }

    /**
     * Zero: the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must stay public, static and named CREATOR for Android to unparcel Service.
     */
    public static final Creator<Service> CREATOR = new Creator<Service>() {
        @Override
        public Service createFromParcel(Parcel in) {
            return new Service(in);
        }

        @Override
        public Service[] newArray(int size) {
            return new Service[size];
        }
    };

    public int getId() {
        return mId;
    }

    public int getGroupId() {
        return mGroupId;
    }

    public String getGroupName() {
        return mGroupName;
    }

    public String getName() {
        return mName;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getLink() {
        return mLink;
    }

    public boolean isHasSubscriptionFee() {
        return mHasSubscriptionFee;
    }

    public String getSubscriptionFeeValue() {
        return mSubscriptionFeeValue;
    }

    public String getStatus() {
        return mStatus;
    }

    public int getOrder() {
        return mOrder;
    }

    public int getVersion() {
        return mVersion;
    }

    @Override
    public String toString() {
        return "Service{" +
                "mId=" + mId +
                ", mGroupId=" + mGroupId +
                ", mGroupName=" + mGroupName +
                ", mName=" + mName +
                ", mDescription=" + mDescription +
                ", mLink=" + mLink +
                ", mHasSubscriptionFee=" + mHasSubscriptionFee +
                ", mSubscriptionFeeValue=" + mSubscriptionFeeValue +
                ", mStatus=" + mStatus +
                ", mOrder=" + mOrder +
                ", mVersion=" + mVersion +
                '}';
    }
}
