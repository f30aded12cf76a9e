package ru.mivitra.components.commons.view.adapter

/**
 * Creates delegate for adapter [RecyclerView.Adapter], so if list data changes - adapter call
 * notify adapter change.
 */
fun <Item, PrimaryKey> diffedListBy(identifierReceiver: (Item) -> PrimaryKey) =
    RecyclerItemsEntityDiffCallbackDelegate(identifierReceiver)
