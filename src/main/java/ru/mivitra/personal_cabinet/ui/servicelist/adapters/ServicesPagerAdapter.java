/*
 * Splits one list of services into tabs, one per distinct group id. Tabs are ordered by ascending
 * group id and titled with the group name. Each page is a new ServiceListFragment that holds only
 * that group's services and is built in non-search mode.
 */
package ru.mivitra.personal_cabinet.ui.servicelist.adapters;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import ru.mivitra.personal_cabinet.ui.servicelist.ServiceListFragment;
import ru.mivitra.personal_cabinet.vo.Service;

public class ServicesPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<String> tabTitles;
    private ArrayList<Integer> tabGroupIds;
    private Class<? extends ViewModel> mActivityViewModelClass;
    ArrayList<Service> services;
    int type;

    public ServicesPagerAdapter(FragmentManager fm, int behavior, Class<? extends ViewModel> activityViewModelClass, ArrayList<Service> services, int type) {
        super(fm, behavior);
        mActivityViewModelClass = activityViewModelClass;
        // Also fills tabGroupIds as a side effect, and getItem depends on it; titles and ids share
        // the same order.
        this.tabTitles = getTabTitlesFromServicePackages(services);
        this.services = services;
        this.type = type;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // A fresh filtered list is built on every call: with group ids 3, 1, 3, position 0 gets
        // the group 1 service and position 1 gets both group 3 services.
        ArrayList<Service> temp = new ArrayList<>();
        for (Service service : services) {
            // Groups are matched by id, not by name.
            if (tabGroupIds.get(position).equals(service.getGroupId())) {
                temp.add(service);
            }
        }
        return ServiceListFragment.newInstance(mActivityViewModelClass, temp, type, false);
    }

    @Override
    public int getCount() {
        return tabTitles.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles.get(position);
    }

    private ArrayList<String> getTabTitlesFromServicePackages(ArrayList<Service> services) {
        Map<Integer, String> map = new TreeMap<Integer, String>();
        for (Service service : services) {
            // TreeMap sorts keys ascending and keeps one entry per group id; if services in one
            // group carry different names, the last one seen wins.
            map.put(service.getGroupId(), service.getGroupName());
        }
        ArrayList<String> listTabTitles = new ArrayList<>(map.values());
        tabGroupIds = new ArrayList<>(map.keySet());
        return listTabTitles;
    }

}
