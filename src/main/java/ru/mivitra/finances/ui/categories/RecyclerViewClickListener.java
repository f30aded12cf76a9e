package ru.mivitra.finances.ui.categories;

import android.view.View;

/**
 * Item click callback. It is passed from the fragment through the adapter to each view holder.
 */
interface RecyclerViewClickListener {
    /**
     * Called when the view is clicked.
     *
     * @param v        view that is clicked
     * @param position of the clicked item
     */
    void onClick(View v, int position);
}
