/*
 * Binds a list of ChatInfo rows to ChatViewHolder views and turns holder click positions into chat
 * or avatar callbacks. A holder reports an adapter position, and the adapter looks up the item
 * currently at that position and passes it to the matching listener given in the constructor.
 */
package ru.mivitra.chatslist.presentation.recycler

import ru.mivitra.chatslist.life.databinding.ItemChatslistBinding
import ru.mivitra.components.coredata.entity.ChatInfo
import ru.mivitra.torronor.shared.android.view.adapter.BaseAdapter
import ru.mivitra.components.commons.view.adapter.diffedListBy

internal class ChatsListAdapter(
    private val chatClickListener: (ChatInfo) -> Unit,
    private val avatarClickListener: (ChatInfo) -> Unit,
) : BaseAdapter<ChatViewHolder, ItemChatslistBinding>(ItemChatslistBinding::inflate) {

    /**
     * Assignments to this list go through diffedListBy, keyed on chatId.
     */
    internal var items: List<ChatInfo> by diffedListBy { it.chatId }

    override fun getItemCount(): Int = items.size

    override fun provideViewHolder(
        binding: ItemChatslistBinding,
        viewType: Int
    ): ChatViewHolder = ChatViewHolder(binding, this::onChatClick, this::onAvatarClick)

    override fun onBindViewHolder(holder: ChatViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemId(position: Int): Long = items[position].chatId

    private fun onChatClick(position: Int) {
        chatClickListener(items[position])
    }

    private fun onAvatarClick(position: Int) {
        avatarClickListener(items[position])
    }
}
