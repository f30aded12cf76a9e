/*
 * Feeds a RecyclerView of services in which position 0 is always a spacer header and every later
 * position shows one service, so list indexes are position minus one. Outside search mode rows
 * come from the full list given at construction. In search mode they come from a filtered copy
 * that stays empty until filterByName fills it. Tapping a row builds a service action bundle and
 * passes it to the navigation controller.
 */
package ru.mivitra.personal_cabinet.ui.servicelist.adapters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ru.mivitra.personal_cabinet.databinding.MlpcOptionRowVertSpace15xBinding;
import ru.mivitra.personal_cabinet.databinding.MlpcServicesOptionRowBinding;
import ru.mivitra.personal_cabinet.ui.navigation.NavigationController;
import ru.mivitra.personal_cabinet.ui.serviceaction.ServiceActionFragment;
import ru.mivitra.personal_cabinet.utils.OptionRecyclerViewViewHolderServices;
import ru.mivitra.personal_cabinet.utils.VertSpace15xRecyclerViewViewHolder;
import ru.mivitra.personal_cabinet.vo.OptionRecyclerViewViewHolderServicesBinder;
import ru.mivitra.personal_cabinet.vo.Service;

public class ServiceListRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ITEM = 1;
    private static final String TAG_FOR_ITEMS = "ServiceDetailedAction_";
    /**
     * The caller's list object itself, so remove changes it directly.
     */
    private ArrayList<Service> mServices;
    /**
     * Search results, rebuilt from mServices on every filterByName call.
     */
    private ArrayList<Service> innerServices = new ArrayList<>();
    private final NavigationController mNavigationController;
    private final int mServicesType;
    private final boolean mIsSearch;

    public ServiceListRecyclerViewAdapter(NavigationController navigationController, ArrayList<Service> services, int servicesType, boolean isSearch) {
        mNavigationController = navigationController;
        mServices = services;
        mServicesType = servicesType;
        mIsSearch = isSearch;
    }

    @Override
    public int getItemViewType(int position) {
        // The header sits at 0 whatever the data, which is why getItemCount adds one.
        if (position == 0) return VIEW_TYPE_HEADER;
        else return VIEW_TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ITEM) {
            final MlpcServicesOptionRowBinding binding = MlpcServicesOptionRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new OptionRecyclerViewViewHolderServices(binding);
        } else if (viewType == VIEW_TYPE_HEADER) {
            final MlpcOptionRowVertSpace15xBinding binding = MlpcOptionRowVertSpace15xBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new VertSpace15xRecyclerViewViewHolder(binding);
        } else {
            // getItemViewType returns only 0 or 1, so RecyclerView does not reach this branch
            // through it.
            throw new IllegalArgumentException("There is no type that matches the type: " + viewType +
                    ". Make sure your using types correctly.");
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Header holders need no binding; only service rows are filled.
        if (holder instanceof OptionRecyclerViewViewHolderServices) {
            Service mService;
            if (mIsSearch) {
                // Position 1 maps to index 0, skipping the header.
                mService = innerServices.get(position - 1);
            } else {
                mService = mServices.get(position - 1);
            }
            OptionRecyclerViewViewHolderServicesBinder mBinder = new OptionRecyclerViewViewHolderServicesBinder(
                    mService.getName(),
                    mService.getDescription(),
                    false,
                    false,
                    null,
                    true,
                    mService.isHasSubscriptionFee(),
                    mService.getSubscriptionFeeValue(),
                    () -> {
                        mService.getId();

                        // The bundle carries the service bound to this row when the click listener
                        // was created, together with the adapter's services type.
                        Bundle bundle = ServiceActionFragment.bundleArgs(null, mService, mServicesType);
                        mNavigationController.startActivityWithServiceAction(bundle);
                    });

            ((OptionRecyclerViewViewHolderServices) holder).bind(mBinder);
        }
    }

    @Override
    public int getItemCount() {
        // One extra for the header, so an empty search result still gives a count of 1.
        if (mIsSearch) return innerServices.size() + 1;
        else return mServices.size() + 1;
    }

    public void filterByName(String text) {
        ArrayList<Service> temp = new ArrayList<>();
        for (Service d : mServices) {
            // Null or empty text, or a service with no name, adds nothing, so clearing the search
            // text empties the results rather than restoring the full list.
            if (d.getName() != null && text != null && !text.equals("")) {
                // Matching ignores case and either branch keeps the service: "net" keeps both
                // "Internet" and "NetTV".
                if (d.getName().toLowerCase().startsWith(text.toLowerCase())) {
                    temp.add(d);
                } else if (d.getName().toLowerCase().contains(text.toLowerCase())) {
                    temp.add(d);
                }
            }
        }
        //update recyclerview
        innerServices = temp;
        // Full refresh, because the filtered list can differ from the previous one at any
        // position.
        notifyDataSetChanged();
    }

    public Service remove(int position) {
        // The index points into the full list and is not shifted for the header; out-of-range
        // input returns null and changes nothing.
        if (position < mServices.size() && position >= 0) {
            return mServices.remove(position);
        }

        return null;
    }
}
