/*
 * Holder for a footer row whose content is fixed by its layout. It keeps no binding reference, so
 * nothing in the row can be updated after creation.
 */
package ru.mivitra.personal_cabinet.utils;

import androidx.recyclerview.widget.RecyclerView;

import ru.mivitra.personal_cabinet.databinding.MlpcFragmentPackageCategoriesBinding;

public class PackageRemaindersFooterRecyclerViewViewHolder extends RecyclerView.ViewHolder {

    public PackageRemaindersFooterRecyclerViewViewHolder(MlpcFragmentPackageCategoriesBinding binding) {
        super(binding.getRoot());
    }

}
