package ru.mivitra.feature.chat.chat.messages.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ru.mivitra.feature.chat.R

/**
 * Inflates chat_rv_item_audio_right; an audio message is shown as a file (name, size, download and
 * open), all behaviour comes from DocumentViewHolder.
 */
class AudioRightViewHolder(
    settings: MessageViewHolderSettings,
    parent: ViewGroup,
    view: View = LayoutInflater
        .from(parent.context)
        .inflate(R.layout.chat_rv_item_audio_right, parent, false)
) : DocumentViewHolder(settings, parent, view)
