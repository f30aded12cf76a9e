/*
 * Carries one expense line decoded from JSON: a name, a numeric group id with its display name,
 * and the amount kept as text. All four values are fixed at construction and read back unchanged
 * through getters.
 */
package ru.mivitra.personal_cabinet.vo;

import com.google.gson.annotations.SerializedName;

/**
 * One expense of a month: its name, group and amount (as text).
 * Gson fills the fields from the keys ApiContract names.
 */
public class ExpensesEntry {

    @SerializedName("Name")
    private final String mName;

    @SerializedName("GroupId")
    private final int mGroupId;

    @SerializedName("GroupName")
    private final String mGroupName;

    /**
     * The amount stays a string, so whoever reads it does any parsing or formatting.
     */
    @SerializedName("Amount")
    private final String mAmount;

    public ExpensesEntry(String name, int groupId, String groupName, String amount) {
        this.mName = name;
        this.mGroupId = groupId;
        this.mGroupName = groupName;
        this.mAmount = amount;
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

    public String getAmount() {
        return mAmount;
    }

    /**
     * Prints all four fields; string concatenation turns a null field into "null".
     */
    @Override
    public String toString() {
        return "ExpensesEntry{" +
                "mName=" + mName +
                ", mGroupId=" + mGroupId +
                ", mGroupName=" + mGroupName +
                ", mAmount=" + mAmount +
                '}';
    }
}
