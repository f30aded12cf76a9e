/*
 * Binds a text message that contains a link. It stores the URL taken from the message for the
 * UrlViewHolder base, runs the base binding, then writes the plain body into the body view.
 */
package ru.mivitra.feature.chat.chat.messages.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LiveData

import ru.mivitra.components.coredata.entity.Message
import ru.mivitra.feature.chat.R
import ru.mivitra.feature.chat.domain.message.extractUrl

class TextWithUrlLeftViewHolder(
    settings: MessageViewHolderSettings,
    parent: ViewGroup,
    view: View = LayoutInflater.from(parent.context)
        .inflate(R.layout.chat_rv_item_text_with_url_left, parent, false)
) : UrlViewHolder(settings, parent, view) {

    override fun bindTo(
        message: Message,
        inTheBottomOfTheList: Boolean,
        boxChecking: ((newState: Int, displayedProgressBar: Boolean) -> Unit),
        isMultipleChoiceMode: LiveData<Boolean>
    ) {
        // Set before super.bindTo so the base sees this message's URL. A null result from
        // extractUrl would become the string "null".
        addressUrl = message.extractUrl().toString()
        super.bindTo(message, inTheBottomOfTheList, boxChecking, isMultipleChoiceMode)
        // Runs after the base binding, so the body comes from the newly bound message. It is shown
        // as is, with no search highlighting.
        showMessage()
    }

    private fun showMessage() {
        bodyTv.text = message.body
    }
}
