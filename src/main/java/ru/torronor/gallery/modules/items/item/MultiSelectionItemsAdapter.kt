/*
 * Keeps selection state on the ItemModel objects themselves, so the list given to setItems is
 * shared and changed in place. One delegate serves every holder and finds its item by position.
 */
package ru.torronor.gallery.modules.items.item

import android.widget.CheckBox
import ru.torronor.gallery.models.local.ItemModel

/**
 * Any number of items may be selected; a tap toggles one and reports the new count.
 */
internal class MultiSelectionItemsAdapter(
        private val listener: ItemsAdapter.Listener
) : ItemsAdapter() {

    private var dataSet: List<ItemModel> = mutableListOf()

    private val delegate = object : ItemsAdapter.Delegate {
        override fun invoke(position: Int, button: CheckBox) {
            // Flips the flag, mirrors it on the checkbox, then counts every selected item again.
            // For example, two already selected plus this tap reports 3.
            val item = dataSet[position]
            item.isSelected = !item.isSelected
            button.isChecked = item.isSelected
            listener.onItemSelected(dataSet.count { it.isSelected })
        }
    }

    override fun setItems(dataSet: List<ItemModel>) {
        this.dataSet = dataSet
    }

    override fun onBindViewHolder(holder: ItemsHolder, position: Int) {
        holder.bindView(dataSet[position], delegate)
    }

    override fun getItemCount(): Int = dataSet.size

    override fun getSelectedItems(): List<ItemModel> = dataSet.filter { it.isSelected }
}
