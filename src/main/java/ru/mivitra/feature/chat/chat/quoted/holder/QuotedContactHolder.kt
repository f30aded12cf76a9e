/*
 * Shows a quoted contact. Its layout is inflated into the quote container, and bind fills the
 * sender name through the base class, then the contact name and number through message helpers.
 */
package ru.mivitra.feature.chat.chat.quoted.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import ru.mivitra.components.coredata.entity.Message
import ru.mivitra.feature.chat.R
import ru.mivitra.feature.chat.chat.ChatState
import ru.mivitra.feature.chat.domain.message.getContactName
import ru.mivitra.feature.chat.domain.message.getContactNumber

class QuotedContactHolder(
    chatState: ChatState?,
    parent: ViewGroup,
    view: View = LayoutInflater
        .from(parent.context)
        .inflate(R.layout.chat_item_quoted_contact, parent, true)
) : QuotedHolder(chatState, parent, view) {

    private val contactNameTv: AppCompatTextView =
        view.findViewById(R.id.quoted_contact_name)
    private val contactNumberTv: AppCompatTextView =
        view.findViewById(R.id.quoted_contact_number)

    override fun bind(quotedMessage: Message) {
        super.bind(quotedMessage)
        // The base bind only starts the asynchronous sender-name lookup, so these two fields are
        // set synchronously and can appear before the name does.
        contactNameTv.text = quotedMessage.getContactName()
        contactNumberTv.text = quotedMessage.getContactNumber()
    }
}
