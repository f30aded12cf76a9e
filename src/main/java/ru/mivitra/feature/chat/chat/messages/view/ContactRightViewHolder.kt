/*
 * Right-aligned contact message holder whose only job is to inflate the contact-right layout; all
 * binding comes from ContactViewHolder.
 */
package ru.mivitra.feature.chat.chat.messages.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import ru.mivitra.feature.chat.R

internal class ContactRightViewHolder(
    settings: MessageViewHolderSettings,
    parent: ViewGroup,
    view: View = LayoutInflater.from(parent.context).inflate(R.layout.chat_rv_item_contact_right, parent, false)
) : ContactViewHolder(settings, parent, view)
