/*
 * Builds one tab per distinct package group and gives each tab a ListBonusesExpendFragment holding
 * only that group's packages. The constructor derives the ordered titles and group ids once from
 * the package list. getItem, getCount and getPageTitle all index into those two lists, which stay
 * aligned position by position.
 */
package ru.mivitra.personal_cabinet.ui.bonusesexpend;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.TreeMap;

import ru.mivitra.personal_cabinet.vo.PackageForItem;

public class BonusesPagerAdapter extends FragmentStatePagerAdapter {

    private Class<? extends ViewModel> mActivityViewModelClass;
    private ArrayList<String> tabTitles;
    private ArrayList<Object> tabGroupIds;
    private ArrayList<PackageForItem> packages;

    public BonusesPagerAdapter(FragmentManager fm, int behavior, Class<? extends ViewModel> activityViewModelClass, ArrayList<PackageForItem> packages) {
        super(fm, behavior);
        mActivityViewModelClass = activityViewModelClass;
        this.packages = packages;
        convertPackagesToGroupName();
    }

    @Override
    public Fragment getItem(int i) {

        ArrayList<PackageForItem> packagesForFragm = new ArrayList<PackageForItem>();
        // A tab's packages are found by matching the group id, not the group name.
        for(PackageForItem pack : packages) {
            if(tabGroupIds.get(i).equals(pack.getGroupId())) {
                packagesForFragm.add(pack);
            }
        }

        return ListBonusesExpendFragment.newInstance(mActivityViewModelClass, packagesForFragm, i);
    }

    @Override
    public int getCount() {
        return tabTitles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles.get(position);
    }

    /**
     * TreeMap orders tabs by group id and keeps the last name seen for a repeated id. values() and
     * keySet() iterate in the same key order, so title i belongs to group id i. Example: groups
     * (2, B), (1, A), (2, C) give titles [A, C] and ids [1, 2].
     */
    void convertPackagesToGroupName() {
        TreeMap tm = new TreeMap();
        for(PackageForItem pack : packages) {
            tm.put(pack.getGroupId(), pack.getGroupName());
        }
        tabTitles = new ArrayList<>(tm.values());
        tabGroupIds = new ArrayList<Object>(tm.keySet());
    }
}
