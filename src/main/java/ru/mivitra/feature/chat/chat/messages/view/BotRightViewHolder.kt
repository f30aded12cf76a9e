/*
 * Right-side bot message holder that only supplies the text-right layout and takes all of its
 * behaviour from BotViewHolder.
 */
package ru.mivitra.feature.chat.chat.messages.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import ru.mivitra.feature.chat.R

internal class BotRightViewHolder(
    settings: MessageViewHolderSettings,
    parent: ViewGroup,
    view: View = LayoutInflater.from(parent.context).inflate(R.layout.chat_rv_item_text_right, parent, false)
) : BotViewHolder(settings, parent, view)
