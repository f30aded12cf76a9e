/*
 * Holder for a spacer row fixed by its layout; it keeps no binding, so nothing can be changed
 * after creation.
 */
package ru.mivitra.personal_cabinet.utils;

import androidx.recyclerview.widget.RecyclerView;

import ru.mivitra.personal_cabinet.databinding.MlpcOptionRowVertSpace15xBinding;

public class VertSpace15xRecyclerViewViewHolder extends RecyclerView.ViewHolder {

    public VertSpace15xRecyclerViewViewHolder(MlpcOptionRowVertSpace15xBinding binding) {
        super(binding.getRoot());
    }

}
