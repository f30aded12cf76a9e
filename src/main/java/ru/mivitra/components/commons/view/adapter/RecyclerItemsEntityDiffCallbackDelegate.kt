/*
 * Property delegate for an adapter's item list: each assignment diffs the stored list against the
 * new one with EntityDiffCallback, keyed by identifierReceiver, then stores the new list and sends
 * the row changes to the adapter.
 */
package ru.mivitra.components.commons.view.adapter

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import ru.mivitra.shared.android.utils.EntityDiffCallback

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Delegate that creates diff of rows when source data changes inside adapter
 */
class RecyclerItemsEntityDiffCallbackDelegate<Item, PrimaryKey> internal constructor(
    private val identifierReceiver: (Item) -> PrimaryKey
) : ReadWriteProperty<RecyclerView.Adapter<*>, List<Item>> {

    private var value: List<Item> = emptyList()

    override fun getValue(thisRef: RecyclerView.Adapter<*>, property: KProperty<*>): List<Item> =
        value

    override fun setValue(
        thisRef: RecyclerView.Adapter<*>,
        property: KProperty<*>,
        value: List<Item>
    ) {
        // The diff needs the old list, so it is computed before the field is overwritten.
        val result = DiffUtil.calculateDiff(
            EntityDiffCallback(
                this@RecyclerItemsEntityDiffCallbackDelegate.value,
                value,
                identifierReceiver
            )
        )
        // toList stores a copy, so later changes to the caller's list do not alter what the next
        // diff compares against.
        this@RecyclerItemsEntityDiffCallbackDelegate.value = value.toList()
        // Updates are sent after the field is set, so rebinds during dispatch read the new list.
        result.dispatchUpdatesTo(thisRef)
    }
}
