/*
 * Feeds a RecyclerView with activated package remainders followed by one footer row, or with only
 * a header and the footer when the list is empty. getItemCount and getItemViewType map positions
 * to the three view types using the list size captured at construction. onCreateViewHolder
 * inflates the matching data-binding layout, and onBindViewHolder fills only item rows. Header and
 * footer are fully set up when they are created, so they need no per-position binding.
 */
package ru.mivitra.personal_cabinet.ui.packages.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.mivitra.personal_cabinet.R;
import ru.mivitra.personal_cabinet.databinding.MlpcFragmentPackageCategoriesBinding;
import ru.mivitra.personal_cabinet.databinding.MlpcFragmentPackagesPackageRemainderHeaderBinding;
import ru.mivitra.personal_cabinet.databinding.MlpcFragmentPackagesPackageRemainderRowBinding;
import ru.mivitra.personal_cabinet.ui.navigation.NavigationController;
import ru.mivitra.personal_cabinet.utils.PackageRemaindersFooterRecyclerViewViewHolder;
import ru.mivitra.personal_cabinet.utils.PackageRemaindersHeaderRecyclerViewViewHolder;
import ru.mivitra.personal_cabinet.utils.PackageRemaindersRecyclerViewViewHolder;
import ru.mivitra.personal_cabinet.vo.ActivatedPackageRemainder;

public class PackagesRecyclerViewAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @NonNull
    private final NavigationController mNavigationController;

    @NonNull
    private final List<ActivatedPackageRemainder> mActivatedPackageRemainders;

    /**
     * Read once in the constructor, so adding to or removing from the list afterwards changes
     * neither the row count nor the footer position.
     */
    private final int mListSize;

    /**
     * View type ids are returned by getItemViewType and switched on in onCreateViewHolder; any
     * other value makes onCreateViewHolder throw IllegalArgumentException.
     */
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ITEM = 1;
    private static final int VIEW_TYPE_FOOTER = 2;

    public PackagesRecyclerViewAdapter(
            @NonNull final NavigationController navigationController,
            @NonNull final List<ActivatedPackageRemainder> list) {

        mNavigationController = navigationController;
        mActivatedPackageRemainders = list;
        mListSize = mActivatedPackageRemainders.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent,
            int viewType) {

        RecyclerView.ViewHolder holder;

        if (viewType == VIEW_TYPE_ITEM) {

            MlpcFragmentPackagesPackageRemainderRowBinding rowBinding =
                    MlpcFragmentPackagesPackageRemainderRowBinding.inflate(
                            LayoutInflater.from(parent.getContext()),
                            parent,
                            false);

            holder = new PackageRemaindersRecyclerViewViewHolder(rowBinding);

        } else if (viewType == VIEW_TYPE_FOOTER) {

            MlpcFragmentPackageCategoriesBinding rowBinding =
                    MlpcFragmentPackageCategoriesBinding.inflate(
                            LayoutInflater.from(parent.getContext()),
                            parent,
                            false);
            // The footer layout gets the navigation controller here, and executePendingBindings
            // applies it at once instead of on the next frame.
            rowBinding.setNavigationController(mNavigationController);
            rowBinding.executePendingBindings();

            holder = new PackageRemaindersFooterRecyclerViewViewHolder(rowBinding);

        } else if (viewType == VIEW_TYPE_HEADER) {

            MlpcFragmentPackagesPackageRemainderHeaderBinding rowBinding =
                    MlpcFragmentPackagesPackageRemainderHeaderBinding.inflate(
                            LayoutInflater.from(parent.getContext()),
                            parent,
                            false);
            // The header shows a fixed string resource and appears only when there are no
            // remainders, so its text is set once at creation.
            rowBinding.setText(
                    parent.getContext().getString(
                            R.string.mlpc_fragment_packages_activated_packages_not_exist));
            rowBinding.executePendingBindings();

            holder = new PackageRemaindersHeaderRecyclerViewViewHolder(rowBinding);


        } else {
            throw new IllegalArgumentException("There is no type " +
                    "that matches the type: " +
                    viewType +
                    ". Make sure your using types correctly.");
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(
            @NonNull RecyclerView.ViewHolder holder,
            int position) {

        // Header and footer holders are skipped. Position equals the list index because no header
        // precedes items when items exist: with three remainders, positions 0 to 2 bind list
        // entries 0 to 2.
        if (holder instanceof PackageRemaindersRecyclerViewViewHolder) {
            ((PackageRemaindersRecyclerViewViewHolder) holder).bind(
                    mActivatedPackageRemainders.get(position));
        }
    }

    @Override
    public int getItemCount() {
        int itemCount;
        // Empty list: the count is the value of VIEW_TYPE_FOOTER, which is 2. Non-empty example:
        // three remainders give 3 + 1 = 4 rows.
        if (mListSize == 0) {
            // Если пакетов нет, то в списке будет только заголовок и футер
            itemCount = VIEW_TYPE_FOOTER;
        } else {
            // В противном случае учитывается только футер
            itemCount = mListSize + 1;
        }
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        int itemViewType;
        if (mListSize == 0) {
            // Позиции 0 и 1 - заголовок и футер соответственно
            if (position == 0) {
                itemViewType = VIEW_TYPE_HEADER;
            } else if (position == 1) {
                itemViewType = VIEW_TYPE_FOOTER;
            } else {
                itemViewType = VIEW_TYPE_ITEM;
            }
        } else {
            // Если пакеты есть, то последний элемент является футером, остальные - элементы
            if (position == mListSize) {
                itemViewType = VIEW_TYPE_FOOTER;
            } else {
                itemViewType = VIEW_TYPE_ITEM;
            }
        }
        return itemViewType;
    }
}
