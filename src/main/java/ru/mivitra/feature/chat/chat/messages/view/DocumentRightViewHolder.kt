/*
 * Document message holder for the right side, which inflates chat_rv_item_document_right and
 * inherits all behaviour from DocumentViewHolder.
 */
package ru.mivitra.feature.chat.chat.messages.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ru.mivitra.feature.chat.R

class DocumentRightViewHolder(
	settings: MessageViewHolderSettings,
	parent: ViewGroup,
	view: View = LayoutInflater.from(parent.context)
		.inflate(R.layout.chat_rv_item_document_right, parent, false)
) : DocumentViewHolder(settings, parent, view)
