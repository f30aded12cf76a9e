/*
 * Holds one decoded expenses reply: a version number beside the list of entries, both set once and
 * returned exactly as stored.
 */
package ru.mivitra.personal_cabinet.vo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A month's expenses (request code 22): the data's version and its entries.
 */
public class ExpensesCombo {

    @SerializedName("Version")
    private final int mVersion;

    /**
     * The getter hands out this same list object, not a copy.
     */
    @SerializedName("Array")
    private final List<ExpensesEntry> mArray;

    public ExpensesCombo(int version, List<ExpensesEntry> array) {
        this.mVersion = version;
        this.mArray = array;
    }

    public int getVersion() {
        return mVersion;
    }

    public List<ExpensesEntry> getArray() {
        return mArray;
    }
}
