/*
 * Shows a list of labels in a RecyclerView and runs the action paired with a label when its row is
 * clicked. Assigning items replaces the whole list, and each holder gets onClick, which looks up
 * the pair by position in the list held at click time.
 */
package ru.mivitra.components.commons.view.dialog

import android.view.View
import ru.mivitra.components.commons.R
import ru.mivitra.components.commons.view.adapter.BaseAdapter

internal class ListDialogAdapter : BaseAdapter<TextViewHolder>() {

    var items: List<Pair<String, () -> Unit>> = emptyList()
        set(value) {
            field = value
            // No diff is computed, so every row is rebound after any assignment.
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = items.size

    override fun onLayoutRequested(viewType: Int): Int {
        return R.layout.commons_dialog_listitem
    }

    override fun onCreateViewHolder(view: View, viewType: Int): TextViewHolder {
        return TextViewHolder(view, ::onClick)
    }

    override fun onBindViewHolder(holder: TextViewHolder, position: Int) {
        holder.bind(items[position].first)
    }

    private fun onClick(position: Int) {
        items[position].second()
    }
}
