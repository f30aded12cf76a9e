/*
 * Generic holder for a JSON list stored under the key "Array", compared and hashed by the list's
 * contents.
 */
package ru.mivitra.personal_cabinet.vo;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class ValueObjects<T> {

    @SerializedName("Array")
    private final List<T> mValue;

    public ValueObjects(List<T> mValue) {
        // A non-null list is wrapped in an unmodifiable view so getValue callers cannot change it;
        // null stays null, so getValue may return null.
        if (mValue != null) {
            this.mValue = Collections.unmodifiableList(mValue);
        } else {
            this.mValue = null;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ValueObjects<?> that = (ValueObjects<?>) o;
        return mValue != null ? mValue.equals(that.mValue) : that.mValue == null;
    }

    @Override
    public int hashCode() {
        return mValue != null ? mValue.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "ValueObjects{" +
                "mValue=" + mValue +
                '}';
    }

    public List<T> getValue() {
        return mValue;
    }
}
