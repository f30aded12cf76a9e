/*
 * Adapter base that builds each item's ViewBinding through the inflate function given to the
 * constructor and leaves creating the holder to subclasses via provideViewHolder.
 */
package ru.mivitra.torronor.shared.android.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseAdapter<VH : BaseViewHolder, VB : ViewBinding>(
    protected val inflater: (LayoutInflater, parent: ViewGroup, Boolean) -> VB,
) : RecyclerView.Adapter<VH>() {

    protected lateinit var context: Context

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // onCreateViewHolder relies on this, since reading the lateinit context before attachment
        // throws.
        context = recyclerView.context
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val layoutInflater = LayoutInflater.from(context)
        // false leaves attaching the item view to RecyclerView.
        return provideViewHolder(
            binding = inflater(layoutInflater, parent, false),
            viewType = viewType,
        )
    }

    abstract fun provideViewHolder(binding: VB, viewType: Int): VH
}
