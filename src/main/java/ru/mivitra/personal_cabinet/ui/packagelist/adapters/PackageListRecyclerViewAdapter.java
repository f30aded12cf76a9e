/*
 * Builds the rows of a RecyclerView: a spacer row at position 0, then one option row for each
 * Package in the list. Each option row opens that package's action screen when tapped. All
 * position logic depends on the spacer. getItemCount adds one row for it, getItemViewType marks
 * position 0 as the header, and onBindViewHolder subtracts one to turn an adapter position back
 * into a list index. The list reference is kept as passed in, so the adapter reads whatever the
 * list holds when rows are bound.
 */
package ru.mivitra.personal_cabinet.ui.packagelist.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.mivitra.personal_cabinet.databinding.MlpcOptionRowBinding;
import ru.mivitra.personal_cabinet.databinding.MlpcOptionRowVertSpace15xBinding;
import ru.mivitra.personal_cabinet.ui.navigation.NavigationController;
import ru.mivitra.personal_cabinet.utils.OptionRecyclerViewViewHolder;
import ru.mivitra.personal_cabinet.utils.VertSpace15xRecyclerViewViewHolder;
import ru.mivitra.personal_cabinet.vo.OptionRecyclerViewViewHolderBinder;
import ru.mivitra.personal_cabinet.vo.Package;

public class PackageListRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ITEM = 1;

    /**
     * The id of the tapped package is appended to this prefix, e.g. id 7 gives
     * "PackageDetailedAction_7". The result is passed as both string arguments of
     * navigateToPackageAction.
     */
    private static final String TAG_FOR_ITEMS = "PackageDetailedAction_";

    private final NavigationController mNavigationController;

    private final List<Package> mPackages;

    public PackageListRecyclerViewAdapter(NavigationController navigationController, List<Package> packages) {
        mNavigationController = navigationController;
        mPackages = packages;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the two constants returned by getItemViewType are expected here; any other viewType
        // reaches the throw below.
        if (viewType == VIEW_TYPE_ITEM) {
            MlpcOptionRowBinding binding = MlpcOptionRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new OptionRecyclerViewViewHolder(binding);
        } else if (viewType == VIEW_TYPE_HEADER) {
            MlpcOptionRowVertSpace15xBinding binding = MlpcOptionRowVertSpace15xBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new VertSpace15xRecyclerViewViewHolder(binding);
        }

        throw new IllegalArgumentException("There is no type that matches the type: " + viewType + ". Make sure your using types correctly.");
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header holders are plain spacer rows with nothing to bind, so only option rows are
        // filled.
        if (holder instanceof OptionRecyclerViewViewHolder) {
            // position 0 is the header row, so items are shifted by one
            Package p = mPackages.get(position - 1);
            boolean hasSubscriptionFee = p.isHasSubscriptionFee();
            String subscriptionFeeValue = p.getSubscriptionFeeValue();
            // The fee flag is passed twice negated and once as is, each time alongside the fee
            // value, so the binder can place the fee according to whether one applies. The lambda
            // captures p, so every row navigates with its own package.
            OptionRecyclerViewViewHolderBinder binder = new OptionRecyclerViewViewHolderBinder(p.getName(), p.getDescription(), !hasSubscriptionFee, !hasSubscriptionFee, subscriptionFeeValue, true, hasSubscriptionFee, subscriptionFeeValue, () -> {
                String message = TAG_FOR_ITEMS + p.getId();
                mNavigationController.navigateToPackageAction(message, message, p);
            });
            ((OptionRecyclerViewViewHolder) holder).bind(binder);
        }
    }

    @Override
    public int getItemCount() {
        // The extra row is the spacer, so an empty list still yields one row.
        return mPackages.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position after 0 is an item, which matches the minus-one offset in
        // onBindViewHolder.
        if (position == 0) return VIEW_TYPE_HEADER;
        return VIEW_TYPE_ITEM;
    }
}
