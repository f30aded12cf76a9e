/*
 * Row holder for a package-remainders header. It keeps its binding so the text can be set when the
 * row is bound, and applies the text immediately so a recycled header never shows stale text.
 */
package ru.mivitra.personal_cabinet.utils;

import androidx.recyclerview.widget.RecyclerView;

import ru.mivitra.personal_cabinet.databinding.MlpcFragmentPackagesPackageRemainderHeaderBinding;

public class PackageRemaindersHeaderRecyclerViewViewHolder extends RecyclerView.ViewHolder {

    private final MlpcFragmentPackagesPackageRemainderHeaderBinding mBinding;

    public PackageRemaindersHeaderRecyclerViewViewHolder(MlpcFragmentPackagesPackageRemainderHeaderBinding binding) {
        super(binding.getRoot());
        this.mBinding = binding;
    }

    public void setText(String text) {
        mBinding.setText(text);
        mBinding.executePendingBindings();
    }

}
