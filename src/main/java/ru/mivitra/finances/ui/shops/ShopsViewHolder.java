package ru.mivitra.finances.ui.shops;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.mivitra.finances.R;

/**
 * A shop row (category_list_item): its title and logo; a tap reaches the listener with the row's
 * position.
 */
class ShopsViewHolder extends RecyclerView.ViewHolder {

    final TextView title;
    final ImageView image;

    ShopsViewHolder(View itemView, RecyclerViewClickListener listener) {
        super(itemView);
        title = itemView.findViewById(R.id.title);
        image = itemView.findViewById(R.id.image);
        itemView.setOnClickListener(v -> listener.onClick(v, getAdapterPosition()));
    }
}
