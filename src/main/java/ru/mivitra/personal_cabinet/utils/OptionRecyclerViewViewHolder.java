/*
 * Row holder for an option item. bind sets the row's data object, and setIsLoading toggles its
 * loading state. Each call applies the binding immediately, so the row is current before it is
 * drawn.
 */
package ru.mivitra.personal_cabinet.utils;

import androidx.recyclerview.widget.RecyclerView;

import ru.mivitra.personal_cabinet.databinding.MlpcOptionRowBinding;
import ru.mivitra.personal_cabinet.vo.OptionRecyclerViewViewHolderBinder;

public class OptionRecyclerViewViewHolder extends RecyclerView.ViewHolder {

    private final MlpcOptionRowBinding mBinding;

    public OptionRecyclerViewViewHolder(MlpcOptionRowBinding binding) {
        super(binding.getRoot());
        this.mBinding = binding;
    }

    public void bind(OptionRecyclerViewViewHolderBinder optionRecyclerViewViewHolderBinder) {
        mBinding.setBinder(optionRecyclerViewViewHolderBinder);
        mBinding.executePendingBindings();
    }

    /**
     * Changes only the loading flag; the binder set by bind stays in place.
     */
    public void setIsLoading(boolean isLoading) {
        mBinding.setIsLoading(isLoading);
        mBinding.executePendingBindings();
    }

}
