/*
 * Adapter that allows at most one selected item. It remembers the selected position and that
 * cell's checkbox. A tap with nothing selected selects the item, a tap on the selected item clears
 * it, and a tap on any other item clears the old selection before selecting the new one. Each
 * change sets the model's isSelected flag and the checkbox, and reports a count of 1 or 0 to the
 * listener.
 */
package ru.torronor.gallery.modules.items.item

import android.widget.CheckBox
import ru.torronor.gallery.databinding.MgItemMediaBinding
import ru.torronor.gallery.models.local.ItemModel

internal class SingleSelectionItemsAdapter(
        private val listener: ItemsAdapter.Listener
) : ItemsAdapter() {

    private var dataSet: List<ItemModel> = mutableListOf()

    private lateinit var selectedButton: CheckBox
    /**
     * -1 means nothing is selected. Every selection check compares against it.
     */
    private var selectedPosition = -1

    private val delegate = object : ItemsAdapter.Delegate {
        override fun invoke(position: Int, button: CheckBox) {
            onItemClick(position, button)
        }
    }

    override fun setItems(dataSet: List<ItemModel>) {
        this.dataSet = dataSet
    }

    override fun provideViewHolder(binding: MgItemMediaBinding, viewType: Int): ItemsHolder {
        return ItemsHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemsHolder, position: Int) {
        holder.bindView(dataSet[position], delegate)
    }

    override fun getItemCount(): Int = dataSet.size

    override fun getSelectedItems(): List<ItemModel> {
        return if (isSelectedItem()) {
            // Returns a one-element list holding the item at selectedPosition, or an empty list
            // when nothing is selected.
            arrayListOf(dataSet[selectedPosition])
        } else {
            mutableListOf()
        }
    }

    private fun onItemClick(position: Int, button: CheckBox) {
        when {
            isNotSelectedItem() -> {
                selectItem(position, button)
            }
            isSameSelectedItem(position) -> {
                unselectItem(position, button)
            }
            else -> {
                // This branch runs only when a different item is already selected, so selectItem
                // has set selectedButton. Example: item 2 is selected and item 5 is tapped. The
                // listener gets 0 then 1, item 2's stored checkbox is unchecked, and item 5's
                // checkbox is checked.
                unselectItem(selectedPosition, selectedButton)
                selectItem(position, button)
            }
        }
    }

    private fun isSelectedItem() = (selectedPosition != -1)

    private fun isNotSelectedItem() = (selectedPosition == -1)

    private fun isSameSelectedItem(position: Int) = (selectedPosition == position)

    private fun selectItem(position: Int, button: CheckBox) {
        selectedPosition = position
        // The checkbox is kept so that a later tap on another item can uncheck this cell directly.
        selectedButton = button

        dataSet[position].isSelected = true

        listener.onItemSelected(1)

        button.isChecked = true
    }

    private fun unselectItem(position: Int, button: CheckBox) {
        // selectedButton keeps its old value here. It is read again only after selectItem has
        // replaced it.
        selectedPosition = -1

        dataSet[position].isSelected = false

        listener.onItemSelected(0)

        button.isChecked = false
    }
}
