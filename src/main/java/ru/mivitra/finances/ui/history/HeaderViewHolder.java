/*
 * Holds the date text view of an inflated day-header row so the adapter can set that day's label
 * when binding.
 */
package ru.mivitra.finances.ui.history;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.mivitra.finances.R;

class HeaderViewHolder extends RecyclerView.ViewHolder {

    public TextView date;

    public HeaderViewHolder(View itemView) {
        super(itemView);
        date = itemView.findViewById(R.id.date);
    }
}
