/*
 * Row holder for one activated package remainder. bind sets the remainder as the row's binder, and
 * setIsLoading toggles its loading state. Both apply pending bindings at once, so the row is
 * current before it is drawn.
 */
package ru.mivitra.personal_cabinet.utils;

import androidx.recyclerview.widget.RecyclerView;

import ru.mivitra.personal_cabinet.databinding.MlpcFragmentPackagesPackageRemainderRowBinding;
import ru.mivitra.personal_cabinet.vo.ActivatedPackageRemainder;

public class PackageRemaindersRecyclerViewViewHolder extends RecyclerView.ViewHolder {

    private final MlpcFragmentPackagesPackageRemainderRowBinding mBinding;

    public PackageRemaindersRecyclerViewViewHolder(MlpcFragmentPackagesPackageRemainderRowBinding binding) {
        super(binding.getRoot());
        this.mBinding = binding;
    }

    public void bind(ActivatedPackageRemainder activatedPackageRemainder) {
        mBinding.setBinder(activatedPackageRemainder);
        mBinding.executePendingBindings();
    }

    /**
     * Updates only the loading flag; the remainder set by bind stays bound.
     */
    public void setIsLoading(boolean isLoading) {
        mBinding.setIsLoading(isLoading);
        mBinding.executePendingBindings();
    }

}
