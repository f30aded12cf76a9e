/*
 * Binds one ChatInfo into a chat list row: unread counter, title, avatar, the relative time of the
 * last message and a preview line. Click listeners are attached once in init and the avatar loader
 * is built lazily, so bind only pushes data into views that are reused across items. bind passes
 * the last message to bindMessage. When the message has no file type and a non-blank body,
 * bindMessage shows that body, and parseBody swaps map, contact and sticker links for fixed
 * strings. Otherwise getText picks a string from the file type and direction.
 */
package ru.mivitra.chatslist.presentation.recycler

import android.content.res.Resources
import android.graphics.Color
import android.view.View
import ru.mivitra.chatslist.life.R
import ru.mivitra.chatslist.life.databinding.ItemChatslistBinding
import ru.mivitra.components.coredata.dao.LastMessageDTO
import ru.mivitra.components.coredata.entity.ChatInfo
import ru.mivitra.components.coredata.entity.MessageFileType
import ru.mivitra.torronor.shared.android.avatar.AvatarLoader
import ru.mivitra.torronor.shared.android.time.timePeriodUntilNowAsString
import ru.mivitra.torronor.shared.android.view.adapter.BaseViewHolder

/**
 * View holder для отображения элемента списка чатов
 */
class ChatViewHolder(
    private val binding: ItemChatslistBinding,
    chatClickListener: (Int) -> Unit,
    avatarClickListener: (Int) -> Unit
) : BaseViewHolder(binding.root) {

    /**
     * Загрузчик аватаров
     */
    private val avatarLoader: AvatarLoader by lazy {
        // заранее настраиваем загрузчик
        AvatarLoader(binding.chatslistItemAvatar)
            .setTextColor(Color.WHITE)
            .setBackgroundColorRes(R.color.primary)
            .setFadeEnabled(true)
    }

    /**
     * Listeners are set once per holder rather than on each bind, so rebinding a recycled row does
     * not register them again.
     */
    init {
        // заранее задаем слушателей
        binding.chatslistItem.setSafeOnClickListener(chatClickListener)
        binding.chatslistItemAvatar.setSafeOnClickListener(avatarClickListener)
    }

    /**
     * Writes every view on each call because the holder is recycled. The counter and time texts
     * are the exception: they are only written when their views will be shown.
     */
    fun bind(item: ChatInfo) {
        val messageCount = item.unreadMessagesCount
        // A count of 0 makes the counter INVISIBLE, which keeps its layout space, so the title
        // does not shift between rows with and without unread messages.
        val containsUnreadMessages = messageCount > 0

        // проверяем условия для отображения даты сообщения
        val showMessageTime = kotlin.run {
            // didn't deliver a message, do not show
            val hasMessageBeenNotDelivered = item.lastMessage?.deliveredDate == 0L

            // no message to display, do not show
            val hasMessageToDisplay = item.lastMessage?.isIncoming != null

            // With no lastMessage, deliveredDate == 0L compares null to 0 and is false, but
            // isIncoming is null, so the time is hidden. A message with deliveredDate 0 is also
            // hidden.
            !hasMessageBeenNotDelivered && hasMessageToDisplay
        }

        // The title also becomes the avatar's text. The avatar background then alternates by chat
        // id parity and replaces the primary color set on the loader: id 42 gets accent, id 7 gets
        // lifeSecondaryAccent.
        val chatTitle = item.chatTitle

        // настройка отображения счетчика непрочитанных сообщений
        binding.chatslistItemCount.visibility = when (containsUnreadMessages) {
            true -> View.VISIBLE
            false -> View.INVISIBLE
        }

        if (containsUnreadMessages)
            binding.chatslistItemCount.text = item.unreadMessagesCount.toString()

        // устновка чат тайтла
        binding.chatslistItemName.text = chatTitle

        // загрузка аватара
        avatarLoader
            .setImageUri(item.avatarUri)
            .setText(chatTitle)
            .setBackgroundColorRes(if (item.chatId % 2 == 0L) R.color.accent else R.color.lifeSecondaryAccent)
            .load()

        // установка времени отправки сообщения
        binding.chatslistItemTime.visibility = if (showMessageTime) View.VISIBLE else View.GONE
        if (showMessageTime) {
            // Here lastMessage is non-null, because showMessageTime needs isIncoming. The
            // timestamp is rendered as a period until now using the row's resources.
            binding.chatslistItemTime.text = item.lastMessage?.deliveredDate?.let {
                it.timePeriodUntilNowAsString(resources)
            }
        }

        // установка последнего сообщения и т.д.
        bindMessage(item.lastMessage)
    }

    /**
     * With no lastMessage, the direction defaults to incoming, the type to UNDEFINED and the body
     * to null. isBodyShown is then false, and the generic item_contact_chats_message_text is
     * shown.
     */
    private fun bindMessage(lastMessage: LastMessageDTO?) {
        // Lazy, so bodyStripped is read at most once and only when the type is UNDEFINED, because
        // the && short-circuits.
        val msgBody: String? by lazy { lastMessage?.bodyStripped }
        val isIncoming = lastMessage?.isIncoming ?: true
        val messageFileType = lastMessage?.fileType ?: MessageFileType.UNDEFINED

        // отобразить текст сообщения или его тип
        val isBodyShown = messageFileType == MessageFileType.UNDEFINED && !msgBody.isNullOrBlank()

        // установка текста последнего сообщения
        binding.chatslistItemMessage.text = when (isBodyShown) {
            true -> parseBody(msgBody, isIncoming, resources)
            false -> resources.getString(getText(messageFileType, isIncoming))
        }
    }

    /**
     * The regexes live in the companion, so they are compiled once rather than on every bind.
     */
    private companion object {
        /**
         * Регекс для категоризации ссылки с кодами локации Google Maps
         */
        private val REGEX_MAP = Regex("^http[s]?://maps\\.google\\.com/maps\\?z=(\\d+)&q=([0-9.-]+),([0-9.-]+)")

        /**
         * Matches "tel:" followed by digits, *, #, -, parentheses, spaces or +, then ";" and a
         * non-empty remainder.
         */
        private val REGEX_CONTACT = Regex("^tel:([0-9*#\\-) (+]+);(.+)")

        /**
         * Регекс для категоризации ссылки со стикером
         */
        private val REGEX_STICKER = Regex("\\uE000\\d+\\uE000|#sticker#\\d+")

        /**
         * Структурирует текст сообщения для более удобного отображения на экране
         */
        private fun parseBody(msgBody: String?, isIncoming: Boolean, resources: Resources): String =
            when {
                // bindMessage passes only non-blank bodies, so this branch just covers the
                // nullable parameter.
                msgBody == null -> ""
                // matches() requires the whole body to fit the pattern. A map link followed by
                // extra text therefore falls through and is shown raw.
                msgBody.matches(REGEX_MAP) -> if (isIncoming) resources.getString(R.string.map_message_received) else resources.getString(
                    R.string.map_message_sent
                )
                msgBody.matches(REGEX_CONTACT) -> if (isIncoming) resources.getString(R.string.contact_message_received) else resources.getString(
                    R.string.contact_message_sent
                )
                // A sticker body is either digits between two U+E000 private-use characters or
                // "#sticker#" plus digits, and nothing else.
                msgBody.matches(REGEX_STICKER) -> if (isIncoming) resources.getString(R.string.sticker_message_received) else resources.getString(
                    R.string.sticker_message_sent
                )
                else -> msgBody
            }

        /**
         * Строка, описывающая тип файла сообщения
         */
        private fun getText(msgType: MessageFileType, isIncoming: Boolean): Int = when (msgType) {
            // UNDEFINED is reached only when the body is null or blank, and it gives one string
            // for both directions.
            MessageFileType.UNDEFINED -> R.string.item_contact_chats_message_text
            // The when is an expression with no else, so adding a MessageFileType constant fails
            // compilation until it is mapped here.
            MessageFileType.BINARY -> when (isIncoming) {
                true -> R.string.file_message_raw_received
                false -> R.string.file_message_raw_sent
            }
            MessageFileType.IMAGE -> when (isIncoming) {
                true -> R.string.file_message_image_received
                false -> R.string.file_message_image_sent
            }
            MessageFileType.AUDIO -> when (isIncoming) {
                true -> R.string.file_message_audio_received
                false -> R.string.file_message_audio_sent
            }
            MessageFileType.VIDEO -> when (isIncoming) {
                true -> R.string.file_message_video_received
                false -> R.string.file_message_video_sent
            }
        }
    }
}
