/*
 * Holds four decoded values for one package: its numeric id, a type id, a version number and an
 * acceptable flag. All are final and are read back unchanged through getters.
 */
package ru.mivitra.personal_cabinet.vo;

import com.google.gson.annotations.SerializedName;

/**
 * A package the subscriber may activate or deactivate: its id, type (ApiContract.TypeId) and version.
 * Gson fills the fields from the keys ApiContract names.
 */
public class PackagePackIdTypeId {

    @SerializedName("PackId")
    private final int mPackId;

    /**
     * Kept as a raw int; nothing here checks it against any set of known type values.
     */
    @SerializedName("TypeId")
    private final int mTypeId;

    @SerializedName("Version")
    private final int mVersion;

    @SerializedName("Acceptable")
    private final boolean mAcceptable;

    public PackagePackIdTypeId(int packId, int typeId, int version, boolean acceptable) {
        this.mPackId = packId;
        this.mTypeId = typeId;
        this.mVersion = version;
        this.mAcceptable = acceptable;
    }

    public int getPackId() {
        return mPackId;
    }

    public int getTypeId() {
        return mTypeId;
    }

    public int getVersion() {
        return mVersion;
    }

    /**
     * Returns mAcceptable as decoded; a missing key leaves it at the default false.
     */
    public boolean getAcceptable() {
        return mAcceptable;
    }

    @Override
    public String toString() {
        return "PackagePackIdTypeId{" +
                "mPackId=" + mPackId +
                ", mTypeId=" + mTypeId +
                ", mVersion=" + mVersion +
                ", mAcceptable=" + mAcceptable +
                '}';
    }
}
