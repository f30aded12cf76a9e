/*
 * Carries a package's numeric id and name, filled from JSON and passable between Android
 * components as a Parcelable. The parcel constructor reads the id, then the name, in the order
 * writeToParcel writes them.
 */
package ru.mivitra.personal_cabinet.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A package that must be deactivated before another is activated: its id and name.
 * Gson fills the fields from the keys ApiContract names.
 */
public class PackageIdName implements Parcelable {

    @SerializedName("Id")
    private final int mId;

    @SerializedName("Name")
    private final String mName;

    public PackageIdName(int id, String name) {
        this.mId = id;
        this.mName = name;
    }

    /**
     * Must stay in step with writeToParcel: the id as an int first, then the name as a string,
     * which may come back null.
     */
    protected PackageIdName(Parcel in) {
        this.mId = in.readInt();
        this.mName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mId);
        dest.writeString(mName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this public static CREATOR to rebuild instances and arrays from a parcel.
     */
    public static final Creator<PackageIdName> CREATOR = new Creator<PackageIdName>() {
        @Override
        public PackageIdName createFromParcel(Parcel in) {
            return new PackageIdName(in);
        }

        @Override
        public PackageIdName[] newArray(int size) {
            return new PackageIdName[size];
        }
    };

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    @Override
    public String toString() {
        return "PackageIdName{" +
                "mId=" + mId +
                ", mName=" + mName +
                '}';
    }
}
