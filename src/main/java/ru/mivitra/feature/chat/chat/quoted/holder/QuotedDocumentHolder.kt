/*
 * Shows a quoted document. Its layout is inflated into the quote container, and bind fills the
 * sender name and, when the message has one, the file name.
 */
package ru.mivitra.feature.chat.chat.quoted.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import ru.mivitra.components.coredata.entity.Message
import ru.mivitra.feature.chat.R
import ru.mivitra.feature.chat.chat.ChatState

class QuotedDocumentHolder(
    chatState: ChatState?,
    parent: ViewGroup,
    view: View = LayoutInflater
        .from(parent.context)
        .inflate(R.layout.chat_item_quoted_document, parent, true)
) : QuotedHolder(chatState, parent, view) {

    private val fileNameTv = view.findViewById<AppCompatTextView>(R.id.quoted_document_title)

    override fun bind(quotedMessage: Message) {
        super.bind(quotedMessage)
        // When the file name is null or empty, the title keeps whatever text the freshly inflated
        // layout gave it.
        if (!quotedMessage.fileName.isNullOrEmpty()) {
            fileNameTv.text = quotedMessage.fileName
        }
    }
}
