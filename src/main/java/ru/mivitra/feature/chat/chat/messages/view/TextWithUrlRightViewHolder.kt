/*
 * Binds a text message containing a link into the right-hand text-with-url layout. The link is
 * extracted from the text and stored before the shared URL binding runs, and the full message text
 * is then written to the body view.
 */
package ru.mivitra.feature.chat.chat.messages.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import ru.mivitra.components.coredata.entity.Message
import ru.mivitra.feature.chat.R
import ru.mivitra.feature.chat.domain.message.extractUrl
import ru.mivitra.feature.chat.domain.message.getViewText

class TextWithUrlRightViewHolder(
    settings: MessageViewHolderSettings,
    parent: ViewGroup,
    view: View = LayoutInflater
        .from(parent.context)
        .inflate(R.layout.chat_rv_item_text_with_url_right, parent, false)
) : UrlViewHolder(settings, parent, view) {

    override fun bindTo(
        message: Message,
        inTheBottomOfTheList: Boolean,
        boxChecking: (Int, Boolean) -> Unit,
        isMultipleChoiceMode: LiveData<Boolean>
    ) {
        // This must come before super.bindTo, because UrlViewHolder.bindTo loads metadata and the
        // preview for whatever addressUrl holds at that moment.
        addressUrl = message.extractUrl().toString()
        super.bindTo(message, inTheBottomOfTheList, boxChecking, isMultipleChoiceMode)
        // showMessage reads the holder's message property rather than the parameter, so it is
        // called only after the base binding.
        showMessage()
    }

    /**
     * Показывает текст сообщения.
     */
    private fun showMessage() {
        bodyTv.text = message.getViewText()
    }
}
