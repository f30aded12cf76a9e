/*
 * Describes one package or service row decoded from JSON and carried between screens, either as an
 * Android Parcelable or by Java serialization. Its twelve fields are final and are read back
 * unchanged through getters. writeToParcel and the parcel constructor must walk the fields in the
 * same order, and the Creator lets Android rebuild the object on the receiving side.
 */
package ru.mivitra.personal_cabinet.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A package or service as the lists show it: Package's fields, its status and whether it can be taken now.
 * Gson fills the fields from the keys ApiContract names.
 */
public class PackageForItem implements Parcelable, java.io.Serializable {

    @SerializedName("Id")
    private final int mId;

    @SerializedName("Name")
    private final String mName;

    @SerializedName("GroupId")
    private final int mGroupId;

    @SerializedName("GroupName")
    private final String mGroupName;

    /**
     * The fee flag and the fee text are decoded independently, and nothing here ties one to the
     * other.
     */
    @SerializedName("HasAbonFee")
    private final boolean mHasSubscriptionFee;

    @SerializedName("AbonFeeInfo")
    private final String mSubscriptionFeeValue;

    @SerializedName("Info")
    private final String mDescription;

    @SerializedName("Link")
    private final String mLink;

    @SerializedName("Status")
    private final String mStatus;

    /**
     * An integer the reply supplies for ordering; nothing in this class sorts by it.
     */
    @SerializedName("Order")
    private final int mOrder;

    @SerializedName("Version")
    private final int mVersion;

    @SerializedName("Acceptable")
    private final boolean mAcceptable;

    /**
     * Takes the values in field order. Runs of same-typed ints and strings let swapped arguments
     * compile silently, so check positions whenever a field is added.
     */
    public PackageForItem(int id, String name, int groupId, String groupName, boolean hasSubscriptionFee, String subscriptionFeeValue, String description, String link, String status, int order, int version, boolean acceptable) {
        this.mId = id;
        this.mName = name;
        this.mGroupId = groupId;
        this.mGroupName = groupName;
        this.mHasSubscriptionFee = hasSubscriptionFee;
        this.mSubscriptionFeeValue = subscriptionFeeValue;
        this.mDescription = description;
        this.mLink = link;
        this.mStatus = status;
        this.mOrder = order;
        this.mVersion = version;
        this.mAcceptable = acceptable;
    }

    /**
     * Reads the twelve values in the order writeToParcel writes them. The two booleans arrive as
     * bytes, and any non-zero byte means true.
     */
    protected PackageForItem(Parcel in) {
        this.mId = in.readInt();
        this.mName = in.readString();
        this.mGroupId = in.readInt();
        this.mGroupName = in.readString();
        this.mHasSubscriptionFee = in.readByte() != 0;
        this.mSubscriptionFeeValue = in.readString();
        this.mDescription = in.readString();
        this.mLink = in.readString();
        this.mStatus = in.readString();
        this.mOrder = in.readInt();
        this.mVersion = in.readInt();
        this.mAcceptable = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mId);
        dest.writeString(mName);
        dest.writeInt(mGroupId);
        dest.writeString(mGroupName);
        // Each boolean is written as one byte, 1 for true and 0 for false, which the readByte() !=
        // 0 in the parcel constructor restores.
        dest.writeByte((byte) (mHasSubscriptionFee ? 1 : 0));
        dest.writeString(mSubscriptionFeeValue);
        dest.writeString(mDescription);
        dest.writeString(mLink);
        dest.writeString(mStatus);
        dest.writeInt(mOrder);
        dest.writeInt(mVersion);
        dest.writeByte((byte) (mAcceptable ? 1 : 0));
    }

    /**
     * Zero says the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field by name to unparcel the class; newArray only sizes
     * an empty array.
     */
    public static final Creator<PackageForItem> CREATOR = new Creator<PackageForItem>() {
        @Override
        public PackageForItem createFromParcel(Parcel in) {
            return new PackageForItem(in);
        }

        @Override
        public PackageForItem[] newArray(int size) {
            return new PackageForItem[size];
        }
    };

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public int getGroupId() {
        return mGroupId;
    }

    public String getGroupName() {
        return mGroupName;
    }

    public boolean isHasSubscriptionFee() {
        return mHasSubscriptionFee;
    }

    public String getSubscriptionFeeValue() {
        return mSubscriptionFeeValue;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getLink() {
        return mLink;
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

    /**
     * Returns the "Acceptable" flag as decoded; when the key is absent, the field keeps Java's
     * default of false.
     */
    public boolean getAcceptable() {
        return mAcceptable;
    }

    @Override
    public String toString() {
        return "PackageForItem{" +
                "mId=" + mId +
                ", mName=" + mName +
                ", mGroupId=" + mGroupId +
                ", mGroupName=" + mGroupName +
                ", mHasSubscriptionFee=" + mHasSubscriptionFee +
                ", mSubscriptionFeeValue=" + mSubscriptionFeeValue +
                ", mDescription=" + mDescription +
                ", mLink=" + mLink +
                ", mStatus=" + mStatus +
                ", mOrder=" + mOrder +
                ", mVersion=" + mVersion +
                ", mAcceptable=" + mAcceptable +
                '}';
    }
}
