/*
 * Shows a message's sticker in a list row. bindTo runs the base binding first, then resolves the
 * sticker URI through the injected data source and hands it to a loader built from the shared
 * Glide settings. clear resets the base state and then hides the image. Subclasses only supply the
 * inflated view.
 */
package ru.mivitra.feature.chat.chat.messages.view

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.LiveData
import org.koin.standalone.inject
import ru.mivitra.android.chat.stickerpack.api.StickersDataSource
import ru.mivitra.components.coredata.entity.Message
import ru.mivitra.feature.chat.R
import ru.mivitra.feature.chat.domain.message.getStickerUri
import timber.log.Timber

abstract class StickerViewHolder(
    settings: MessageViewHolderSettings,
    parent: ViewGroup,
    view: View
) : MessageViewHolder(
    settings, parent, view
) {

    /**
     * Resolved lazily through Koin, so this happens at the first bind and not at construction.
     */
    private val stickersDataSource: StickersDataSource by inject()

    private val stickerIv = view.findViewById<AppCompatImageView>(R.id.sticker_iv)
    private val stickerLoader = MessageImageLoader(
        stickerIv,
        settings.glideRequestManager,
        settings.glideRequestOptionsForPreview,
        settings.animDurationInMs
    )

    override fun bindTo(
        message: Message,
        inTheBottomOfTheList: Boolean,
        boxChecking: (Int, Boolean) -> Unit,
        isMultipleChoiceMode: LiveData<Boolean>
    ) {
        super.bindTo(
            message,
            inTheBottomOfTheList,
            boxChecking,
            isMultipleChoiceMode
        )
        setSticker(message)
    }

    override fun clear() {
        super.clear()
        clearSticker()
    }

    //region Sticker
    private fun setSticker(message: Message) {
        // Any failure while resolving or loading is only logged. The image then keeps its previous
        // visibility, which is INVISIBLE after a clear.
        try {
            stickerLoader.loadUri(message.getStickerUri(stickersDataSource).toString())
            stickerIv.visibility = View.VISIBLE
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun clearSticker() {
        // The image is set VISIBLE only after a successful load. An already hidden image is left
        // as is.
        if (stickerIv.visibility == View.INVISIBLE) {
            return
        }
        stickerIv.visibility = View.INVISIBLE
        stickerIv.setImageDrawable(null)
    }
    //endregion
}
