/*
 * Carries one package record, with keys for Gson JSON mapping and Android Parcelable support. Gson
 * matches JSON keys through the SerializedName annotations. The Parcel path writes the ten fields
 * in a fixed order in writeToParcel and reads them back in the same order in the protected Parcel
 * constructor, which CREATOR calls. Every field is final and set once. Equals and hashCode cover
 * all ten fields, so a record rebuilt from a Parcel equals the one written.
 */
package ru.mivitra.personal_cabinet.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Package implements Parcelable {
    /**
     * Each annotation string is the JSON key that fills the field, so the Java name can change
     * freely, but changing the string changes which key is read.
     */
    @SerializedName("Id") private final int mId;
    @SerializedName("Name") private final String mName;
    @SerializedName("GroupId") private final int mGroupId;
    @SerializedName("GroupName") private final String mGroupName;
    @SerializedName("HasAbonFee") private final boolean mHasAbonFee;
    @SerializedName("AbonFeeInfo") private final String mAbonFeeInfo;
    @SerializedName("Info") private final String mInfo;
    @SerializedName("Link") private final String mLink;
    @SerializedName("Order") private final int mOrder;
    @SerializedName("Version") private final int mVersion;

    public Package(int id, String name, int groupId, String groupName, boolean hasAbonFee, String abonFeeInfo,
                   String info, String link, int order, int version) {
        this.mId = id;
        this.mName = name;
        this.mGroupId = groupId;
        this.mGroupName = groupName;
        this.mHasAbonFee = hasAbonFee;
        this.mAbonFeeInfo = abonFeeInfo;
        this.mInfo = info;
        this.mLink = link;
        this.mOrder = order;
        this.mVersion = version;
    }

    /**
     * Reads must follow exactly the order writeToParcel writes, because Parcel data has no field
     * names. Moving or adding a read on one side only would shift every later value into the wrong
     * field. Any non-zero byte reads back as true.
     */
    protected Package(Parcel in) {
        this.mId = in.readInt();
        this.mName = in.readString();
        this.mGroupId = in.readInt();
        this.mGroupName = in.readString();
        this.mHasAbonFee = in.readByte() != 0;
        this.mAbonFeeInfo = in.readString();
        this.mInfo = in.readString();
        this.mLink = in.readString();
        this.mOrder = in.readInt();
        this.mVersion = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mId);
        dest.writeString(this.mName);
        dest.writeInt(this.mGroupId);
        dest.writeString(this.mGroupName);
        // The boolean is written as the byte 1 or 0 to match the readByte in the Parcel
        // constructor.
        dest.writeByte((byte) (this.mHasAbonFee ? 1 : 0));
        dest.writeString(this.mAbonFeeInfo);
        dest.writeString(this.mInfo);
        dest.writeString(this.mLink);
        dest.writeInt(this.mOrder);
        dest.writeInt(this.mVersion);
    }

    @Override
    public int describeContents() {
        // 0 declares no file descriptors in the parcel, which fits since only ints, strings and
        // one byte are written.
        return 0;
    }

    /**
     * Android finds this static CREATOR field by name to rebuild Package objects from a Parcel.
     * newArray gives typed arrays when Package arrays are unparcelled.
     */
    public static final Parcelable.Creator<Package> CREATOR = new Parcelable.Creator<Package>() {
        @Override
        public Package createFromParcel(Parcel source) {
            return new Package(source);
        }

        @Override
        public Package[] newArray(int size) {
            return new Package[size];
        }
    };

    /**
     * Exact class match is required, and string fields are compared null-safely, with two nulls
     * counting as equal.
     */
    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Package aPackage = (Package) o;

        if (mId != aPackage.mId) return false;
        if (mName != null ? !mName.equals(aPackage.mName) : aPackage.mName != null) return false;
        if (mGroupId != aPackage.mGroupId) return false;
        if (mGroupName != null ? !mGroupName.equals(aPackage.mGroupName) : aPackage.mGroupName != null)
            return false;
        if (mHasAbonFee != aPackage.mHasAbonFee) return false;
        if (mAbonFeeInfo != null ? !mAbonFeeInfo.equals(aPackage.mAbonFeeInfo) : aPackage.mAbonFeeInfo != null)
            return false;
        if (mInfo != null ? !mInfo.equals(aPackage.mInfo) : aPackage.mInfo != null) return false;
        if (mLink != null ? !mLink.equals(aPackage.mLink) : aPackage.mLink != null) return false;
        if (mOrder != aPackage.mOrder) return false;
        return mVersion == aPackage.mVersion;

    }

    /**
     * Example: with order 2, version 5 and every other field 0, false or null, the value stays 0
     * up to the order step, becomes 2 there, then 2*31+5 = 67.
     */
    @Override public int hashCode() {
        int result = mId;
        result = 31 * result + (mName != null ? mName.hashCode() : 0);
        result = 31 * result + mGroupId;
        result = 31 * result + (mGroupName != null ? mGroupName.hashCode() : 0);
        result = 31 * result + (mHasAbonFee ? 1 : 0);
        result = 31 * result + (mAbonFeeInfo != null ? mAbonFeeInfo.hashCode() : 0);
        result = 31 * result + (mInfo != null ? mInfo.hashCode() : 0);
        result = 31 * result + (mLink != null ? mLink.hashCode() : 0);
        result = 31 * result + mOrder;
        result = 31 * result + mVersion;
        return result;
    }

    /**
     * mOrder and mVersion are printed in single quotes like strings.
     */
    @Override public String toString() {
        return "Package{" +
                "mId=" + mId +
                ", mName=" + mName +
                ", mGroupId=" + mGroupId +
                ", mGroupName='" + mGroupName + '\'' +
                ", mHasAbonFee=" + mHasAbonFee +
                ", mAbonFeeInfo='" + mAbonFeeInfo + '\'' +
                ", mInfo='" + mInfo + '\'' +
                ", mLink='" + mLink + '\'' +
                ", mOrder='" + mOrder + '\'' +
                ", mVersion='" + mVersion + '\'' +
                '}';
    }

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

    /**
     * Returns the HasAbonFee field under a subscription-fee name. The next two getters likewise
     * return AbonFeeInfo and Info, so getter names do not match the JSON keys one for one.
     */
    public boolean isHasSubscriptionFee() {
        return mHasAbonFee;
    }

    public String getSubscriptionFeeValue() {
        return mAbonFeeInfo;
    }

    public String getDescription() {
        return mInfo;
    }

    public String getLink() {
        return mLink;
    }

    public int getOrder() {
        return mOrder;
    }

    public int getVersion() {
        return mVersion;
    }
}
