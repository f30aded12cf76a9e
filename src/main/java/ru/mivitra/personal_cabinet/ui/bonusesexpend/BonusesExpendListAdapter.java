/*
 * Fills each row binding from the PackageForItem at its position: the name becomes the title and
 * the subscription fee value the value. A row gets a click task only when both the view model and
 * the navigation controller are non-null; that task converts the pack with DtoToEntityToDto and
 * navigates to BonusesActivateFragment. The list is kept as passed in, so changes to it show only
 * after the caller notifies the adapter.
 */
package ru.mivitra.personal_cabinet.ui.bonusesexpend;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.mivitra.personal_cabinet.commons.DtoToEntityToDto;
import ru.mivitra.personal_cabinet.databinding.MlpcBonusesExpendRowBinding;
import ru.mivitra.personal_cabinet.ui.bonusesactivate.BonusesActivateFragment;
import ru.mivitra.personal_cabinet.ui.navigation.NavigationController;
import ru.mivitra.personal_cabinet.vo.PackageForItem;

/**
 * The packs of one bonuses page: a row per pack with its name and price. With a view model (the
 * available packs) a row opens the pack's activation; without one (the packs the bonuses don't
 * cover yet) rows only show.
 */
public class BonusesExpendListAdapter extends RecyclerView.Adapter<BonusesExpendListAdapter.ViewHolder> {

    private final NavigationController mNavigationController;
    private final Context mContext;
    private final List<PackageForItem> mPackages;
    private final ListBonusesExpendViewModel mViewModel;

    public BonusesExpendListAdapter(NavigationController navigationController, Context context,
                                    List<PackageForItem> packages, ListBonusesExpendViewModel viewModel) {
        mNavigationController = navigationController;
        mContext = context;
        mPackages = packages;
        mViewModel = viewModel;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(MlpcBonusesExpendRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The list must not be null here; getItemCount reports 0 for a null list, so no position
        // is asked for then.
        PackageForItem pack = mPackages.get(position);
        holder.binding.setTitle(pack.getName());
        holder.binding.setValue(pack.getSubscriptionFeeValue());
        if (mViewModel != null && mNavigationController != null) {
            // The lambda captures this row's pack, so rebinding a recycled holder replaces it with
            // the new pack's task.
            holder.binding.setOnClickTask(() -> mNavigationController.navigateToBonusesActivate(
                    BonusesActivateFragment.TAG, BonusesActivateFragment.TAG,
                    DtoToEntityToDto.Companion.packageForItemToPackage(pack)));
        } else {
            // An explicit null clears a task left on a recycled holder by an earlier pack.
            holder.binding.setOnClickTask(null);
        }
        // Applies the values now instead of on the next frame, so a recycled row never briefly
        // shows the previous pack.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mPackages == null ? 0 : mPackages.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final MlpcBonusesExpendRowBinding binding;

        ViewHolder(MlpcBonusesExpendRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
