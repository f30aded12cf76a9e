/*
 * Groups flat expense entries by group id into summary objects, each with a running total, a
 * display color and its own list of rows. newInstancesMapFromList is the only code that fills
 * them. It parses each entry's amount text, creates a group the first time an id appears, and adds
 * later amounts to that group. It also appends a reformatted row for every entry, using the
 * private total increment and the live list that getEntries returns.
 */
package ru.mivitra.personal_cabinet.entities;

import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import ru.mivitra.personal_cabinet.R;
import ru.mivitra.personal_cabinet.di.Injector;
import ru.mivitra.personal_cabinet.utils.LocalTextUtils;
import ru.mivitra.personal_cabinet.vo.ExpensesEntry;

public class ExpensesGroup {
    private final int mGroupId;
    private final String mGroupName;
    private final List<ExpensesEntry> mEntries;
    private float mTotalExpenses;
    private final int mColor;


    public ExpensesGroup(int groupId, String groupName, float totalExpenses, int color) {
        mGroupId = groupId;
        mGroupName = groupName;
        mEntries = new ArrayList<>();
        mTotalExpenses = totalExpenses;
        mColor = color;
    }


    /**
     * Returns an empty map for an empty list. The TreeMap orders groups by ascending id, while
     * colors follow the order in which groups first appear in the input.
     */
    public static Map<Integer, ExpensesGroup> newInstancesMapFromList(List<ExpensesEntry> entries) {
        Resources resources = Injector.Companion.getInstance().provideAppContext().getResources();
        int[] colors = resources.getIntArray(R.array.mlpc_bb);
        int length = colors.length;
        Map<Integer, ExpensesGroup> result = new TreeMap<>();
        int index = 0;
        for (ExpensesEntry entry : entries) {
            String groupExpensesSum = entry.getAmount();
            float sum = 0;
            if (groupExpensesSum != null) {
                groupExpensesSum = groupExpensesSum.replaceAll(",", ".");
                // A null amount counts as zero, and text that still fails to parse throws
                // NumberFormatException. Example: "12,50 rub" becomes "12.50 rub", and its first
                // space-separated part gives 12.5.
                sum = Float.parseFloat(groupExpensesSum.split(" ")[0]);
            }
            ExpensesGroup group = result.get(entry.getGroupId());
            if (group == null) {
                // The first entry of a group fixes the group's name and opening total. Colors
                // cycle, so with three colors the fourth new group gets colors[0].
                group = new ExpensesGroup(entry.getGroupId(), entry.getGroupName(), sum,
                        colors[index % length]);
                index++;
                result.put(entry.getGroupId(), group);
            } else {
                group.increaseTotalExpenses(sum);
            }
            // Each source entry adds one row that keeps only its name and reformatted amount,
            // appended through the live list that getEntries returns.
            group.getEntries().add(new ExpensesEntry(
                    entry.getName(),
                    -1,
                    null,
                    LocalTextUtils.getPrettyStringFromNumber(sum)));
        }
        return result;
    }

    public int getGroupId() {
        return mGroupId;
    }

    public String getGroupName() {
        return mGroupName;
    }

    public List<ExpensesEntry> getEntries() {
        return mEntries;
    }

    public float getTotalExpenses() {
        return mTotalExpenses;
    }

    public int getColor() {
        return mColor;
    }

    private void increaseTotalExpenses(float value) {
        mTotalExpenses += value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ExpensesGroup that = (ExpensesGroup) o;

        if (mGroupId != that.mGroupId) return false;
        // Float.compare counts NaN as equal to itself and 0.0f as unequal to -0.0f.
        if (Float.compare(that.mTotalExpenses, mTotalExpenses) != 0) return false;
        if (mColor != that.mColor) return false;
        if (mGroupName != null ? !mGroupName.equals(that.mGroupName) : that.mGroupName != null)
            return false;
        return mEntries.equals(that.mEntries);

    }

    @Override
    public int hashCode() {
        int result = mGroupId;
        result = 31 * result + (mGroupName != null ? mGroupName.hashCode() : 0);
        result = 31 * result + mEntries.hashCode();
        result = 31 * result + (mTotalExpenses != +0.0f ? Float.floatToIntBits(mTotalExpenses) : 0);
        result = 31 * result + mColor;
        return result;
    }

    @Override
    public String toString() {
        return "ExpensesGroup{" +
                "mGroupId=" + mGroupId +
                ", mGroupName='" + mGroupName + '\'' +
                ", mEntries=" + mEntries +
                ", mTotalExpenses=" + mTotalExpenses +
                ", mColor=" + mColor +
                '}';
    }
}
