/*
 * Recycler adapter that shows label and action pairs, one TextViewHolder per row. Assigning items
 * rebinds the whole list. A row with a null action is drawn inactive, and tapping it does nothing,
 * while tapping any other row runs its action.
 */
package ru.mivitra.torronor.shared.android.view.dialog

import ru.mivitra.torronor.shared.android.view.adapter.BaseAdapter
import ru.mivitra.torronor.shared.android.view.databinding.CommonsDialogListitemBinding

class ListDialogAdapter : BaseAdapter<TextViewHolder, CommonsDialogListitemBinding>(CommonsDialogListitemBinding::inflate) {
    var items: List<Pair<String, (() -> Unit)?>> = emptyList()
        set(value) {
            field = value
            // The whole list is rebound on every assignment, since there is no per-item diffing.
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = items.size

    override fun provideViewHolder(binding: CommonsDialogListitemBinding, viewType: Int) = TextViewHolder(binding, ::onClick)

    override fun onBindViewHolder(holder: TextViewHolder, position: Int) =
            holder.bind(items[position].first, items[position].second == null)

    /**
     * The position comes from the holder's click callback and indexes the current items list at
     * click time.
     */
    private fun onClick(position: Int) {
        items[position].second?.invoke()
    }
}
