/*
 * Left-hand video message holder. It only inflates chat_rv_item_video_left and leaves all
 * file-state handling to VideoViewHolder.
 */
package ru.mivitra.feature.chat.chat.messages.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ru.mivitra.feature.chat.R

class VideoLeftViewHolder(
    settings: MessageViewHolderSettings,
    parent: ViewGroup,
    view: View = LayoutInflater
        .from(parent.context)
        .inflate(R.layout.chat_rv_item_video_left, parent, false)
) : VideoViewHolder(settings, parent, view)
