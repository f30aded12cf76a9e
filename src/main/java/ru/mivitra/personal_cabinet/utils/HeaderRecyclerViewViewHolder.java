/*
 * Row holder for a header item that keeps its data binding so the header text can be set each time
 * the row is bound.
 */
package ru.mivitra.personal_cabinet.utils;

import androidx.recyclerview.widget.RecyclerView;

import ru.mivitra.personal_cabinet.databinding.MlpcOptionRowHeaderBinding;

public class HeaderRecyclerViewViewHolder extends RecyclerView.ViewHolder {

    private final MlpcOptionRowHeaderBinding mBinding;

    public HeaderRecyclerViewViewHolder(MlpcOptionRowHeaderBinding binding) {
        super(binding.getRoot());
        this.mBinding = binding;
    }

    public void setText(String text) {
        mBinding.setText(text);
        // Applies the text at once instead of on the next frame, so a recycled row never shows its
        // old header.
        mBinding.executePendingBindings();
    }

}
