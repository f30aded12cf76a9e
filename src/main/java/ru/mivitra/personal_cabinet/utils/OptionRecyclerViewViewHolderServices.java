/*
 * Row holder for a services option item. bind sets the row's binder, and setIsLoading toggles its
 * loading state. Both apply pending bindings at once, so the row reflects the new values before it
 * is drawn.
 */
package ru.mivitra.personal_cabinet.utils;

import androidx.recyclerview.widget.RecyclerView;

import ru.mivitra.personal_cabinet.databinding.MlpcServicesOptionRowBinding;
import ru.mivitra.personal_cabinet.vo.OptionRecyclerViewViewHolderServicesBinder;

public class OptionRecyclerViewViewHolderServices extends RecyclerView.ViewHolder {

    private final MlpcServicesOptionRowBinding mBinding;

    public OptionRecyclerViewViewHolderServices(MlpcServicesOptionRowBinding binding) {
        super(binding.getRoot());
        this.mBinding = binding;
    }

    public void bind(OptionRecyclerViewViewHolderServicesBinder optionRecyclerViewViewHolderServicesBinder) {
        mBinding.setBinder(optionRecyclerViewViewHolderServicesBinder);
        mBinding.executePendingBindings();
    }

    /**
     * Changes only the loading flag and leaves the bound data untouched.
     */
    public void setIsLoading(boolean isLoading) {
        mBinding.setIsLoading(isLoading);
        mBinding.executePendingBindings();
    }

}
