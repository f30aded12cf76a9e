/*
 * Shows a quoted sticker. After the base bind, the sticker URI is worked out from the message
 * using the injected StickersDataSource. It is then loaded into the icon view through
 * MessageImageLoader. Any Exception thrown while resolving or loading is logged with Timber and
 * not rethrown, so the icon is simply left as it was.
 */
package ru.mivitra.feature.chat.chat.quoted.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import org.koin.standalone.inject

import ru.mivitra.android.chat.stickerpack.api.StickersDataSource
import ru.mivitra.components.coredata.entity.Message
import ru.mivitra.feature.chat.R
import ru.mivitra.feature.chat.chat.ChatState
import ru.mivitra.feature.chat.chat.messages.view.MessageImageLoader
import ru.mivitra.feature.chat.domain.message.getStickerUri

import timber.log.Timber

internal class QuotedStickerHolder(
    chatState: ChatState?,
    parent: ViewGroup,
    view: View = LayoutInflater.from(parent.context).inflate(
        R.layout.chat_item_quoted_sticker,
        parent,
        true
    )
) : QuotedHolder(chatState, parent, view) {

    /**
     * Koin's inject is lazy, so the data source is fetched on its first use in setSticker.
     */
    private val stickersDataSource by inject<StickersDataSource>()


    override fun bind(quotedMessage: Message) {
        super.bind(quotedMessage)
        setSticker(quotedMessage)
    }

    private val stickerIv = view.findViewById<AppCompatImageView>(R.id.quoted_sticker_icon)
    /**
     * Declared after stickerIv because properties initialise in order; swapping the two lines
     * would pass a null view to the loader.
     */
    private val stickerLoader = MessageImageLoader(stickerIv, Glide.with(parent.context), RequestOptions(), 0)

    private fun setSticker(message: Message) {
        try {
            val stickerUri = message.getStickerUri(stickersDataSource)
            // The URI is passed to the loader as its string form.
            stickerLoader.loadUri(stickerUri.toString())
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
