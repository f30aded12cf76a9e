/*
 * Provides the text message holder with the chat_rv_item_text_right layout by default, inflated
 * from the parent's context without attaching; TextViewHolder does all binding.
 */
package ru.mivitra.feature.chat.chat.messages.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import ru.mivitra.feature.chat.R

class TextIpRightViewHolder(
    settings: MessageViewHolderSettings,
    parent: ViewGroup,
    view: View = LayoutInflater.from(parent.context).inflate(R.layout.chat_rv_item_text_right, parent, false)
) : TextViewHolder(settings, parent, view)
