/*
 * Stand-in for timehop's sticky-headers-recyclerview (served by no registry the build reads),
 * written from the project's callers: the adapter side that names each item's header.
 */
package com.timehop.stickyheadersrecyclerview;

import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

/** An adapter whose items are grouped under headers; items with the same header id share one. */
public interface StickyRecyclerHeadersAdapter<VH extends RecyclerView.ViewHolder> {
    /** The header of the item at position; a negative id means the item has none. */
    long getHeaderId(int position);

    VH onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(VH holder, int position);

    int getItemCount();
}
