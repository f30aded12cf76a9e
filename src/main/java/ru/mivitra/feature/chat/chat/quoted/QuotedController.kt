/*
 * Shows the message being quoted above the chat input. bind picks a holder type from the quoted
 * message, and that holder inflates its layout into the quote container and fills it. Only one
 * holder is in use at a time: each bind first clears the previous one, which empties the container
 * and cancels its pending sender-name request. The close button clears the quote and then runs the
 * caller's action.
 */
package ru.mivitra.feature.chat.chat.quoted

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import org.koin.standalone.KoinComponent
import ru.mivitra.components.coredata.entity.Message
import ru.mivitra.feature.chat.R
import ru.mivitra.feature.chat.chat.ChatState
import ru.mivitra.feature.chat.chat.quoted.holder.QuotedAudioHolder
import ru.mivitra.feature.chat.chat.quoted.holder.QuotedContactHolder
import ru.mivitra.feature.chat.chat.quoted.holder.QuotedDocumentHolder
import ru.mivitra.feature.chat.chat.quoted.holder.QuotedHolder
import ru.mivitra.feature.chat.chat.quoted.holder.QuotedImageHolder
import ru.mivitra.feature.chat.chat.quoted.holder.QuotedMapHolder
import ru.mivitra.feature.chat.chat.quoted.holder.QuotedStickerHolder
import ru.mivitra.feature.chat.chat.quoted.holder.QuotedSystemMessageHolder
import ru.mivitra.feature.chat.chat.quoted.holder.QuotedTextHolder
import ru.mivitra.feature.chat.chat.quoted.holder.QuotedTextWithUrlHolder
import ru.mivitra.feature.chat.chat.quoted.holder.QuotedUrlHolder
import ru.mivitra.feature.chat.chat.quoted.holder.QuotedVideoHolder
import ru.mivitra.feature.chat.domain.message.MessageUtils
import ru.mivitra.feature.chat.domain.message.getContentType
import ru.mivitra.torronor.lib.android.utils.storage.media.MessageContentType

/**
 * Отображение цитируемого сообщения
 *
 * @param view - view, в которой находится контейнер цитируемого сообщения
 */
class QuotedController(private val view: View) : KoinComponent {

    /**
     * Holder, через который производится отображение цитры
     */
    private var holder: QuotedHolder? = null

    /**
     * Container that every holder inflates its layout into; clearing a holder removes all of the
     * container's children.
     */
    private val containerHolder: LinearLayoutCompat
            by lazy { view.findViewById<LinearLayoutCompat>(R.id.quoted_container) }
    private val closeButton: AppCompatImageView
            by lazy { view.findViewById<AppCompatImageView>(R.id.quoted_close) }

    /**
     * Метод биндинга цитраты
     *
     * @param quotedMessage - цитра
     * @param chatState - текущее состояние чата, может быть null
     */
    fun bind(quotedMessage: Message, chatState: ChatState?, quotedText: String?) {
        // Must run before the new holder is built. It empties the container so the layouts of two
        // quotes never stack, and it cancels the old sender-name lookup so a late result cannot
        // overwrite the new quote.
        holder?.clear()

        holder = createViewHolder(quotedMessage, chatState, containerHolder, quotedText)
        // Starts the asynchronous sender-name lookup and sets any type-specific fields that the
        // chosen holder fills.
        holder?.bind(quotedMessage)
    }

    /**
     * Очистка всех сабжей
     */
    fun clear() {
        // The holder reference is kept after clearing, so the next bind calls clear on it once
        // more before replacing it.
        holder?.clear()
    }

    /**
     * Назначение действия для кнопки закрытия цитры
     *
     * @param action - действие
     */
    fun setOnCloseListener(action: () -> Unit) {
        // Each call replaces the previous click listener on the button.
        closeButton.setOnClickListener {
            // The quote is emptied before the caller's action runs, so the action already sees an
            // empty container.
            clear()
            action.invoke()
        }
    }

    /**
     * Фабричный метод для создания viewholder
     *
     * @param quotedMessage - цитра
     * @param chatState - текущее состояние чата, может быть null
     * @param parent - родительская view для цитры
     */
    private fun createViewHolder(
        quotedMessage: Message,
        chatState: ChatState?,
        parent: ViewGroup,
        quotedText: String?
    ): QuotedHolder {
        // Checked before the content type, so a deleted message of any type, such as a deleted
        // image, is shown by the system-message holder.
        if (MessageUtils.isDeletedOrNotExist(quotedMessage)) {
            return QuotedSystemMessageHolder(chatState, parent)
        } else {
            return when (quotedMessage.getContentType()) {
                // Only the text, URL and text-with-URL holders receive quotedText.
                MessageContentType.TEXT -> QuotedTextHolder(chatState, parent, quotedText)
                MessageContentType.STICKER -> QuotedStickerHolder(chatState, parent)
                MessageContentType.IMAGE -> QuotedImageHolder(chatState, parent)
                MessageContentType.VIDEO -> QuotedVideoHolder(chatState, parent)
                MessageContentType.AUDIO -> QuotedAudioHolder(chatState, parent)
                MessageContentType.CONTACT -> QuotedContactHolder(chatState, parent)
                MessageContentType.MAP -> QuotedMapHolder(chatState, parent)
                MessageContentType.DOCUMENT -> QuotedDocumentHolder(chatState, parent)
                MessageContentType.URL -> QuotedUrlHolder(chatState, parent, quotedText)
                MessageContentType.TEXT_WITH_URL -> QuotedTextWithUrlHolder(
                    chatState,
                    parent,
                    quotedText
                )
                // BOT and any type not listed here throw, so bind fails for such a message instead
                // of showing a quote.
                MessageContentType.BOT -> throw RuntimeException("A type is not implemented: BOT")
                else -> throw RuntimeException("Wrong type")
            }
        }
    }
}
