/*
 * Panel widget that passes its fragment, send listener and data source straight to
 * BaseStickersPanelWidget, adding no behaviour of its own.
 */
package ru.mivitra.android.chat.stickerpack.life

import androidx.fragment.app.Fragment

import ru.mivitra.android.chat.stickerpack.api.StickersDataSource
import ru.mivitra.android.chat.stickerpack.domain.StickerSendListener
import ru.mivitra.android.chat.stickerpack.ui.BaseStickersPanelWidget

class LifeStickersPanelWidget(
    fragment: Fragment,
    stickerSendListener: StickerSendListener,
    stickersDataSource: StickersDataSource
) : BaseStickersPanelWidget(
    fragment = fragment,
    stickerSendListener = stickerSendListener,
    stickersDataSource = stickersDataSource
)
