/*
 * Left-aligned contact message holder whose only job is to inflate the contact-left layout; all
 * binding comes from ContactViewHolder.
 */
package ru.mivitra.feature.chat.chat.messages.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import ru.mivitra.feature.chat.R

internal class ContactLeftViewHolder(
    settings: MessageViewHolderSettings,
    parent: ViewGroup,
    view: View = LayoutInflater.from(parent.context).inflate(R.layout.chat_rv_item_contact_left, parent, false)
) : ContactViewHolder(settings, parent, view)
