/*
 * Immutable tariff plan record whose fields map to JSON keys through Gson's SerializedName
 * annotations, and which Android can pass between components as a Parcelable. The Parcel
 * constructor and writeToParcel must handle the ten fields in exactly the same order and types,
 * and CREATOR hands the Parcel constructor to the framework. equals and hashCode both cover all
 * ten fields, so two plans match only when every value, including order and version, is identical.
 */
package ru.mivitra.personal_cabinet.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TariffPlan implements Parcelable {

    @SerializedName("Id")
    private final int mId;

    @SerializedName("GroupId")
    private final int mGroupId;

    @SerializedName("GroupName")
    private final String mGroupName;

    @SerializedName("Name")
    private final String mName;

    /**
     * The JSON key names differ from the field names here and below: Info fills mDescription,
     * HasAbonFee fills mHasSubscriptionFee and AbonFeeInfo fills mSubscriptionFeeValue, so
     * renaming a field is harmless only while its annotation keeps the key.
     */
    @SerializedName("Info")
    private final String mDescription;

    @SerializedName("Link")
    private final String mLink;

    @SerializedName("HasAbonFee")
    private final boolean mHasSubscriptionFee;

    @SerializedName("AbonFeeInfo")
    private final String mSubscriptionFeeValue;

    @SerializedName("Order")
    private final int mOrder;

    @SerializedName("Version")
    private final int mVersion;

    public TariffPlan(int mId, int mGroupId, String mGroupName, String mName, String mDescription,
                      String mLink, boolean mHasSubscriptionFee, String mSubscriptionFeeValue,
                      int mOrder, int mVersion) {
        this.mId = mId;
        this.mGroupId = mGroupId;
        this.mGroupName = mGroupName;
        this.mName = mName;
        this.mDescription = mDescription;
        this.mLink = mLink;
        this.mHasSubscriptionFee = mHasSubscriptionFee;
        this.mSubscriptionFeeValue = mSubscriptionFeeValue;
        this.mOrder = mOrder;
        this.mVersion = mVersion;
    }

    /**
     * Reads in the order writeToParcel writes: two ints, four strings, a byte, a string, two ints;
     * changing the order on one side only shifts every later value into the wrong field.
     */
    protected TariffPlan(Parcel in) {
        mId = in.readInt();
        mGroupId = in.readInt();
        mGroupName = in.readString();
        mName = in.readString();
        mDescription = in.readString();
        mLink = in.readString();
        // Any nonzero byte counts as true, while writeToParcel only ever writes 1 or 0.
        mHasSubscriptionFee = in.readByte() != 0;
        mSubscriptionFeeValue = in.readString();
        mOrder = in.readInt();
        mVersion = in.readInt();
    }

    /**
     * Android looks this field up by the name CREATOR to rebuild plans from a Parcel; newArray
     * supplies a typed array of the requested size.
     */
    public static final Creator<TariffPlan> CREATOR = new Creator<TariffPlan>() {
        @Override
        public TariffPlan createFromParcel(Parcel in) {
            return new TariffPlan(in);
        }

        @Override
        public TariffPlan[] newArray(int size) {
            return new TariffPlan[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero declares that the parcelled contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mId);
        dest.writeInt(mGroupId);
        dest.writeString(mGroupName);
        dest.writeString(mName);
        dest.writeString(mDescription);
        dest.writeString(mLink);
        // The flag travels as a single byte, 1 for true and 0 for false.
        dest.writeByte((byte) (mHasSubscriptionFee ? 1 : 0));
        dest.writeString(mSubscriptionFeeValue);
        dest.writeInt(mOrder);
        dest.writeInt(mVersion);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means an instance of a subclass never equals a TariffPlan, even with
        // identical field values.
        if (o == null || getClass() != o.getClass()) return false;
        TariffPlan that = (TariffPlan) o;
        if (mId != that.mId) return false;
        if (mGroupId != that.mGroupId) return false;
        if (mHasSubscriptionFee != that.mHasSubscriptionFee) return false;
        // Null-safe string comparison: two nulls are equal, a null against a non-null string is
        // not.
        if (mGroupName != null ? !mGroupName.equals(that.mGroupName) : that.mGroupName != null)
            return false;
        if (mName != null ? !mName.equals(that.mName) : that.mName != null) return false;
        if (mDescription != null ? !mDescription.equals(that.mDescription) : that.mDescription != null)
            return false;
        if (mLink != null ? !mLink.equals(that.mLink) : that.mLink != null) return false;
        if (mSubscriptionFeeValue != null ? !mSubscriptionFeeValue.equals(that.mSubscriptionFeeValue) : that.mSubscriptionFeeValue != null)
            return false;
        if (mOrder != that.mOrder) return false;
        return mVersion == that.mVersion;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with the multiplier 31, e.g. mId 1 and mGroupId 2
        // give 31*1+2=33 before the strings are added; null strings count 0 and the flag 1 or 0,
        // so plans equal under equals hash alike, and overflow simply wraps.
        int result = mId;
        result = 31 * result + mGroupId;
        result = 31 * result + (mGroupName != null ? mGroupName.hashCode() : 0);
        result = 31 * result + (mName != null ? mName.hashCode() : 0);
        result = 31 * result + (mDescription != null ? mDescription.hashCode() : 0);
        result = 31 * result + (mLink != null ? mLink.hashCode() : 0);
        result = 31 * result + (mHasSubscriptionFee ? 1 : 0);
        result = 31 * result + (mSubscriptionFeeValue != null ? mSubscriptionFeeValue.hashCode() : 0);
        result = 31 * result + mOrder;
        result = 31 * result + mVersion;
        return result;
    }

    @Override
    public String toString() {
        return "TariffPlan{" +
                "mId=" + mId +
                ", mGroupId=" + mGroupId +
                ", mGroupName='" + mGroupName + '\'' +
                ", mName='" + mName + '\'' +
                ", mDescription='" + mDescription + '\'' +
                ", mLink='" + mLink + '\'' +
                ", mHasSubscriptionFee=" + mHasSubscriptionFee +
                ", mSubscriptionFeeValue='" + mSubscriptionFeeValue + '\'' +
                ", mOrder=" + mOrder +
                ", mVersion=" + mVersion +
                '}';
    }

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

    public int getOrder() {
        return mOrder;
    }

    public int getVersion() {
        return mVersion;
    }
}
