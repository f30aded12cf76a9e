/*
 * Deleted-message holder for the left side, which inflates chat_rv_item_deleted_left and inherits
 * all behaviour from ItemDeletedViewHolder.
 */
package ru.mivitra.feature.chat.chat.messages.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ru.mivitra.feature.chat.R

class ItemDeletedLeftViewHolder(
	settings: MessageViewHolderSettings,
	parent: ViewGroup,
	view: View = LayoutInflater.from(parent.context)
		.inflate(R.layout.chat_rv_item_deleted_left, parent, false)
) : ItemDeletedViewHolder(settings, parent, view)
