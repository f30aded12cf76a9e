/*
 * Base for the media grid adapters: each cell is inflated with MgItemMediaBinding and wrapped in
 * an ItemsHolder. Subclasses own the item list and the selection rules. Holders report taps
 * through Delegate with a position and the cell's checkbox, and Listener receives the new
 * selection count.
 */
package ru.torronor.gallery.modules.items.item

import android.widget.CheckBox
import ru.mivitra.torronor.shared.android.view.adapter.BaseAdapter
import ru.torronor.gallery.databinding.MgItemMediaBinding
import ru.torronor.gallery.models.local.ItemModel

internal abstract class ItemsAdapter :
        BaseAdapter<ItemsHolder, MgItemMediaBinding>(MgItemMediaBinding::inflate) {

    interface Delegate {
        operator fun invoke(position: Int, button: CheckBox)
    }

    interface Listener {
        fun onItemSelected(count: Int)
    }

    abstract fun setItems(dataSet: List<ItemModel>)

    abstract fun getSelectedItems(): List<ItemModel>

    override fun provideViewHolder(binding: MgItemMediaBinding, viewType: Int): ItemsHolder {
        return ItemsHolder(binding)
    }
}
