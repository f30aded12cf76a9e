/*
 * Maps a chat message to the layout resource that displays it, then turns that same layout id back
 * into a view holder. getMessageViewHolderLayout comes first: it checks the deleted flag, then the
 * content type, then the direction (and, for outgoing text, the channel), and returns a layout id
 * that serves as the list view type. onCreateViewHolder later receives that id and builds the
 * matching holder, passing on the shared settings and parent. The two methods stay in step only
 * through these layout ids, so a new layout has to appear in both.
 */
package ru.mivitra.feature.chat.chat.messages.view

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import ru.mivitra.components.coredata.entity.Message
import ru.mivitra.feature.chat.R
import ru.mivitra.feature.chat.domain.message.getContentType
import ru.mivitra.feature.chat.domain.message.isBotChannel
import ru.mivitra.feature.chat.domain.message.isGsmChannel
import ru.mivitra.feature.chat.domain.message.isIpChannel
import ru.mivitra.torronor.lib.android.utils.storage.media.MessageContentType

/**
 * Stateless singleton: both public methods depend only on their arguments.
 */
object MessageViewHolderHelper {

    /**
     * Builds the holder for a view type produced by getMessageViewHolderLayout. Each known layout
     * id picks exactly one holder class.
     */
    fun onCreateViewHolder(
        settings: MessageViewHolderSettings,
        parent: ViewGroup,
        viewType: Int
    ): MessageViewHolder {

        // Any id not listed here, including the 0 the layout lookup returns for an unknown
        // direction or an unmatched outgoing channel, falls through to TextLeftViewHolder.
        // Example: an outgoing text with no IP, GSM or bot channel flag gets 0 and is shown by
        // TextLeftViewHolder.
        return when (viewType) {
            R.layout.chat_rv_item_deleted_right ->
                ItemDeletedRightViewHolder(settings, parent)
            R.layout.chat_rv_item_deleted_left ->
                ItemDeletedLeftViewHolder(settings, parent)
            R.layout.chat_rv_item_text_left ->
                TextLeftViewHolder(settings, parent)
            // The plain right text layout is shared by outgoing IP and bot texts, so both end up
            // in TextIpRightViewHolder.
            R.layout.chat_rv_item_text_right ->
                TextIpRightViewHolder(settings, parent)
            // Only outgoing GSM texts produce this layout, so they get a holder of their own.
            R.layout.chat_rv_item_text_gsm_right ->
                TextGsmRightViewHolder(settings, parent)
            R.layout.chat_rv_item_sticker_left ->
                StickerLeftViewHolder(settings, parent)
            R.layout.chat_rv_item_sticker_right ->
                StickerRightViewHolder(settings, parent)
            R.layout.chat_rv_item_image_left ->
                ImageLeftViewHolder(settings, parent)
            R.layout.chat_rv_item_image_right ->
                ImageRightViewHolder(settings, parent)
            R.layout.chat_rv_item_video_left ->
                VideoLeftViewHolder(settings, parent)
            R.layout.chat_rv_item_video_right ->
                VideoRightViewHolder(settings, parent)
            R.layout.chat_rv_item_audio_left ->
                AudioLeftViewHolder(settings, parent)
            R.layout.chat_rv_item_audio_right ->
                AudioRightViewHolder(settings, parent)
            R.layout.chat_rv_item_contact_left ->
                ContactLeftViewHolder(settings, parent)
            R.layout.chat_rv_item_contact_right ->
                ContactRightViewHolder(settings, parent)
            R.layout.chat_rv_item_map_left ->
                MapLeftViewHolder(settings, parent)
            R.layout.chat_rv_item_map_right ->
                MapRightViewHolder(settings, parent)
            R.layout.chat_rv_item_document_left ->
                DocumentLeftViewHolder(settings, parent)
            R.layout.chat_rv_item_document_right ->
                DocumentRightViewHolder(settings, parent)
            R.layout.chat_rv_item_bot_left ->
                BotLeftViewHolder(settings, parent)
            R.layout.chat_rv_item_bot_right ->
                BotRightViewHolder(settings, parent)
            R.layout.chat_rv_item_url_left ->
                UrlLeftViewHolder(settings, parent)
            R.layout.chat_rv_item_url_right ->
                UrlRightViewHolder(settings, parent)
            R.layout.chat_rv_item_text_with_url_left ->
                TextWithUrlLeftViewHolder(settings, parent)
            R.layout.chat_rv_item_text_with_url_right ->
                TextWithUrlRightViewHolder(settings, parent)

            else -> TextLeftViewHolder(settings, parent)
        }
    }

    /**
     * Returns a layout resource id that is used as the view type. 0 marks a case the rules below
     * do not cover.
     */
    @LayoutRes
    fun getMessageViewHolderLayout(message: Message): Int =
        if (message.isDeleted) {
            // Deletion is checked before content type. A deleted image, sticker or any other kind
            // therefore gets the deleted layouts, and only its direction matters.
            getDeletedMessageViewType(message)
        } else {
            // Each content type has its own direction lookup. Content types not listed here reuse
            // the text rules.
            when (message.getContentType()) {
                MessageContentType.TEXT -> getTextViewType(message)
                MessageContentType.STICKER -> getStickerViewType(message)
                MessageContentType.IMAGE -> getImageViewType(message)
                MessageContentType.VIDEO -> getVideoViewType(message)
                MessageContentType.AUDIO -> getAudioViewType(message)
                MessageContentType.CONTACT -> getContactViewType(message)
                MessageContentType.MAP -> getMapViewType(message)
                MessageContentType.DOCUMENT -> getDocumentViewType(message)
                MessageContentType.URL -> getUrlViewType(message)
                MessageContentType.TEXT_WITH_URL -> getTextWithUrlViewType(message)
                MessageContentType.BOT -> getBotViewType(message)
                else -> getTextViewType(message)
            }
        }


    /**
     * Incoming text always goes left, whatever the channel. Outgoing text is split by channel.
     */
    @LayoutRes
    private fun getTextViewType(message: Message): Int =
        when (message.isIncoming) {
            true -> R.layout.chat_rv_item_text_left
            false -> when {
                // Channel flags are tested in order, so a message flagged as both IP and GSM takes
                // the IP layout.
                message.isIpChannel -> R.layout.chat_rv_item_text_right
                message.isGsmChannel -> R.layout.chat_rv_item_text_gsm_right
                // Outgoing bot text uses the IP text layout, not the bot layouts used for BOT
                // content.
                message.isBotChannel -> R.layout.chat_rv_item_text_right
                else -> 0
            }

            // isIncoming is nullable. Null gives 0, which onCreateViewHolder turns into a left
            // text holder.
            null -> 0 // unknown
        }


    /**
     * Same direction rule as the lookups below: true goes left, false goes right, null gives 0.
     */
    @LayoutRes
    private fun getDeletedMessageViewType(message: Message): Int =
        when (message.isIncoming) {
            true -> R.layout.chat_rv_item_deleted_left // left
            false -> R.layout.chat_rv_item_deleted_right // right

            null -> 0 // unknown
        }

    /**
     * This lookup and every one after it follow the same three-way split and differ only in their
     * layout pair.
     */
    @LayoutRes
    private fun getStickerViewType(message: Message): Int =
        when (message.isIncoming) {
            true -> R.layout.chat_rv_item_sticker_left
            false -> R.layout.chat_rv_item_sticker_right

            null -> 0 // unknown
        }

    @LayoutRes
    private fun getImageViewType(message: Message): Int =
        when (message.isIncoming) {
            true -> R.layout.chat_rv_item_image_left
            false -> R.layout.chat_rv_item_image_right

            null -> 0 // unknown
        }

    @LayoutRes
    private fun getVideoViewType(message: Message): Int =
        when (message.isIncoming) {
            true -> R.layout.chat_rv_item_video_left
            false -> R.layout.chat_rv_item_video_right

            null -> 0 // unknown
        }

    @LayoutRes
    private fun getAudioViewType(message: Message): Int =
        when (message.isIncoming) {
            true -> R.layout.chat_rv_item_audio_left
            false -> R.layout.chat_rv_item_audio_right

            null -> 0 // unknown
        }

    @LayoutRes
    private fun getContactViewType(message: Message): Int =
        when (message.isIncoming) {
            true -> R.layout.chat_rv_item_contact_left
            false -> R.layout.chat_rv_item_contact_right

            null -> 0 // unknown
        }

    @LayoutRes
    private fun getMapViewType(message: Message): Int =
        when (message.isIncoming) {
            true -> R.layout.chat_rv_item_map_left
            false -> R.layout.chat_rv_item_map_right

            null -> 0 // unknown
        }

    @LayoutRes
    private fun getDocumentViewType(message: Message): Int =
        when (message.isIncoming) {
            true -> R.layout.chat_rv_item_document_left
            false -> R.layout.chat_rv_item_document_right

            null -> 0 // unknown
        }

    @LayoutRes
    private fun getBotViewType(message: Message): Int =
        when (message.isIncoming) {
            true -> R.layout.chat_rv_item_bot_left
            false -> R.layout.chat_rv_item_bot_right

            null -> 0 // unknown
        }

    @LayoutRes
    private fun getUrlViewType(message: Message): Int =
        when (message.isIncoming) {
            true -> R.layout.chat_rv_item_url_left
            false -> R.layout.chat_rv_item_url_right

            null -> 0 // unknown
        }

    @LayoutRes
    private fun getTextWithUrlViewType(message: Message): Int =
        when (message.isIncoming) {
            true -> R.layout.chat_rv_item_text_with_url_left
            false -> R.layout.chat_rv_item_text_with_url_right

            null -> 0 // unknown
        }
}
