/*
 * Supplies one ExpensesChartFragment per month to a ViewPager, with totalPeriodInMonth pages
 * ordered so the last page has offset 0. It keeps a position-to-fragment map of the pages
 * currently instantiated, and it makes the pager rebuild every page when the data set changes.
 */
package ru.mivitra.personal_cabinet.ui.expensesreplenishments;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModel;

public class ExpensesPagerAdapter extends FragmentStatePagerAdapter {
    Class<? extends ViewModel> activityViewModelClass;
    /**
     * Holds only pages that are currently instantiated: added in instantiateItem, removed in
     * destroyItem.
     */
    SparseArray<Fragment> registeredFragments;
    int totalPeriodInMonth;

    public ExpensesPagerAdapter(
            FragmentManager manager,
            int behavior,
            Class<? extends ViewModel> activityViewModelClass,
            int totalPeriodInMonth) {
        super(manager, behavior);

        this.activityViewModelClass = activityViewModelClass;
        this.totalPeriodInMonth = totalPeriodInMonth;
        this.registeredFragments = new SparseArray<>();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The cast holds because getItem in this adapter only returns ExpensesChartFragment
        // instances.
        ExpensesChartFragment fragment = (ExpensesChartFragment) super.instantiateItem(container, position);

        registeredFragments.put(position, fragment);

        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public Fragment getItem(int position) {
        if (position < 0) {
            return ExpensesChartFragment.newInstance(activityViewModelClass, 0);
        } else {
            // Offsets count down with position: with totalPeriodInMonth 12, position 0 gets offset
            // 11 and position 11 gets offset 0; a negative position falls back to offset 0.
            return ExpensesChartFragment.newInstance(activityViewModelClass, totalPeriodInMonth - (position + 1));
        }
    }



    @Override
    public int getCount() {
        return totalPeriodInMonth;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager recreate every page on notifyDataSetChanged, so each
        // page's offset is computed again.
        return POSITION_NONE;
    }
}
