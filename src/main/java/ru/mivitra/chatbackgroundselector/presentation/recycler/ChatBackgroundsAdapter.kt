/*
 * RecyclerView adapter for the background list that keeps the current URLs, the selected URL and
 * its index. setItems diffs the old list and selection against the new ones, then swaps in the new
 * state and dispatches the changes. Each holder is bound with its selected and default flags. Tile
 * clicks are turned from a position back into a URL and passed to the constructor callback.
 */
package ru.mivitra.chatbackgroundselector.presentation.recycler

import androidx.recyclerview.widget.DiffUtil

import ru.mivitra.chatbackgroundselector.databinding.ItemChatbackgroundselectorBinding
import ru.mivitra.chatbackgroundselector.utils.ChatBackgroundDiffUtil
import ru.mivitra.torronor.shared.android.view.adapter.BaseAdapter

internal class ChatBackgroundsAdapter(
    private val onChatBackgroundClick: (String) -> Unit
) : BaseAdapter<ChatBackgroundViewHolder, ItemChatbackgroundselectorBinding>(ItemChatbackgroundselectorBinding::inflate) {

    private var items: List<String> = emptyList()
    private var selectedBackground: String = ""
    /**
     * -1 marks that no item matches, so no tile is shown as selected.
     */
    private var selectedBackgroundPosition = -1

    override fun getItemCount(): Int = items.size

    override fun provideViewHolder(binding: ItemChatbackgroundselectorBinding, viewType: Int): ChatBackgroundViewHolder {
        return ChatBackgroundViewHolder(binding, ::onChatBackgroundClick)
    }

    override fun onBindViewHolder(holder: ChatBackgroundViewHolder, position: Int) {
        holder.bind(
            backgroundUrl = items[position],
            isSelected = position == selectedBackgroundPosition,
            // the last background in the list is the default one
            isDefault = items.lastIndex == position,
        )
    }

    fun setItems(backgrounds: List<String>, currentBackground: String) {
        // The diff is computed before the fields are overwritten because it needs the old list and
        // old selection next to the new ones.
        val result = DiffUtil.calculateDiff(ChatBackgroundDiffUtil(items, backgrounds, selectedBackground, currentBackground))
        items = backgrounds
        selectedBackground = currentBackground
        // indexOf returns -1 when the current background is missing from the list, and the first
        // index if it appears twice.
        selectedBackgroundPosition = backgrounds.indexOf(currentBackground)
        // Dispatched after the fields change, so the rebinds it triggers read the new items and
        // selection.
        result.dispatchUpdatesTo(this)
    }

    /**
     * Maps the clicked holder position to its URL, and the position must be a valid index into
     * items.
     */
    private fun onChatBackgroundClick(position: Int) {
        onChatBackgroundClick.invoke(items[position])
    }

}
