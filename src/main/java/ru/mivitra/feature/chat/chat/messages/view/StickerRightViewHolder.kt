/*
 * Sticker holder for outgoing messages. By default it inflates the right sticker layout without
 * attaching it to parent and inherits all of its behavior.
 */
package ru.mivitra.feature.chat.chat.messages.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ru.mivitra.feature.chat.R

class StickerRightViewHolder(
    settings: MessageViewHolderSettings,
    parent: ViewGroup,
    view: View =
        LayoutInflater.from(parent.context)
            .inflate(R.layout.chat_rv_item_sticker_right, parent, false)
) : StickerViewHolder(settings, parent, view)
