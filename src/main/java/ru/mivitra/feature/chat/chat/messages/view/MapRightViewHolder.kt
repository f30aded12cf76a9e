/*
 * Builds the right-hand map holder by inflating chat_rv_item_map_right without attaching it; all
 * behaviour is inherited from MapViewHolder.
 */
package ru.mivitra.feature.chat.chat.messages.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ru.mivitra.feature.chat.R

internal class MapRightViewHolder(
    settings: MessageViewHolderSettings,
    parent: ViewGroup,
    view: View = LayoutInflater.from(parent.context).inflate(
        R.layout.chat_rv_item_map_right,
        parent,
        false
    )
) : MapViewHolder(settings, parent, view)
