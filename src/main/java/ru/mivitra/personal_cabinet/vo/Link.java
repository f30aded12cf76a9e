/*
 * Carries a page address, a redirect value and an integer timeout, decoded from JSON and passed
 * between Android components as a Parcelable. The parcel constructor reads the fields in exactly
 * the order writeToParcel writes them.
 */
package ru.mivitra.personal_cabinet.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A page to open (the appeal page, request code 46): its address, whether it redirects, and a timeout.
 * Gson fills the fields from the keys ApiContract names.
 */
public class Link implements Parcelable {

    @SerializedName("url")
    private final String mUrl;

    /**
     * Stored as text, not as a boolean flag.
     */
    @SerializedName("redirect")
    private final String mRedirect;

    @SerializedName("timeout")
    private final int mTimeout;

    public Link(String url, String redirect, int timeout) {
        this.mUrl = url;
        this.mRedirect = redirect;
        this.mTimeout = timeout;
    }

    /**
     * Reads url, redirect, then timeout. Changing this order without matching writeToParcel would
     * shift values into the wrong fields.
     */
    protected Link(Parcel in) {
        this.mUrl = in.readString();
        this.mRedirect = in.readString();
        this.mTimeout = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mUrl);
        dest.writeString(mRedirect);
        dest.writeInt(mTimeout);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this field by name to rebuild Link objects from a parcel, so it must stay
     * public, static and named CREATOR.
     */
    public static final Creator<Link> CREATOR = new Creator<Link>() {
        @Override
        public Link createFromParcel(Parcel in) {
            return new Link(in);
        }

        @Override
        public Link[] newArray(int size) {
            return new Link[size];
        }
    };

    public String getUrl() {
        return mUrl;
    }

    public String getRedirect() {
        return mRedirect;
    }

    public int getTimeout() {
        return mTimeout;
    }

    @Override
    public String toString() {
        return "Link{" +
                "mUrl=" + mUrl +
                ", mRedirect=" + mRedirect +
                ", mTimeout=" + mTimeout +
                '}';
    }
}
