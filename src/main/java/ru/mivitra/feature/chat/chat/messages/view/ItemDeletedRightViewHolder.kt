/*
 * Builds the right-hand deleted-message holder by inflating chat_rv_item_deleted_right without
 * attaching it; all binding is inherited from ItemDeletedViewHolder.
 */
package ru.mivitra.feature.chat.chat.messages.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ru.mivitra.feature.chat.R

internal class ItemDeletedRightViewHolder(
    settings: MessageViewHolderSettings,
    parent: ViewGroup,
    view: View = LayoutInflater.from(parent.context).inflate(
        R.layout.chat_rv_item_deleted_right,
        parent,
        false
    )
) : ItemDeletedViewHolder(settings, parent, view)
