/*
 * Shows the sticker bottom sheet, remembers which message is being quoted, and turns a picked
 * sticker into a message body for the send listener. showStickersPanel stores the quote, then
 * creates the dialog with this widget as its listener and shows it under TAG. A lifecycle observer
 * looks the dialog up again on every ON_START and points its listener back at this widget.
 * onStickerSelect formats the pick, and sendMessage hands the body and the stored quote to
 * stickerSendListener.
 */
package ru.mivitra.android.chat.stickerpack.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import ru.mivitra.android.chat.stickerpack.api.StickersDataSource
import ru.mivitra.android.chat.stickerpack.api.dto.sticker.Sticker
import ru.mivitra.android.chat.stickerpack.api.dto.stickerpack.StickerPack
import ru.mivitra.android.chat.stickerpack.domain.DefaultStickerMessageFormatter
import ru.mivitra.android.chat.stickerpack.domain.StickerSendListener
import ru.mivitra.components.coredata.entity.Message

abstract class BaseStickersPanelWidget(
    private val fragment: Fragment,
    private val stickerSendListener: StickerSendListener,
    private val stickersDataSource: StickersDataSource
) : StickersPanelWidget, StickersPanelListener {

    /**
     * Written only by showStickersPanel and read by sendMessage, so every sticker sent stays tied
     * to the quote given at the most recent show.
     */
    private var quotedMessage: Message? = null

    init {
        // The dialog's listener is a plain field that a recreated dialog does not get back, so it
        // is set again on each ON_START; if no dialog with TAG exists, the safe call does nothing.
        fragment.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_START) {
                (fragment.requireActivity().supportFragmentManager
                    .findFragmentByTag(StickersBottomSheetDialogFragment.TAG) as? StickersBottomSheetDialogFragment)
                    ?.listener = this@BaseStickersPanelWidget
            }
        })
    }

    override fun showStickersPanel(quotedMessage: Message?) {
        this.quotedMessage = quotedMessage
        StickersBottomSheetDialogFragment().apply {
            listener = this@BaseStickersPanelWidget
            show(
                this@BaseStickersPanelWidget.fragment.requireActivity().supportFragmentManager,
                StickersBottomSheetDialogFragment.TAG
            )
        }
    }

    override fun onStickerSelect(stickerPack: StickerPack, sticker: Sticker) {
        val stickerString =
            DefaultStickerMessageFormatter().stickerToString(stickerPack, sticker)

        // A null result from the formatter means nothing is sent.
        stickerString?.let(::sendMessage)
    }

    private fun sendMessage(body: String) {
        stickerSendListener.onStickerSend(body, quotedMessage)
    }
}
