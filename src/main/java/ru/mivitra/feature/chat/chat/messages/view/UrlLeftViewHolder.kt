/*
 * Binds a message whose whole visible text is treated as a link, using the left-hand url layout.
 * The converted address is stored before the shared UrlViewHolder binding loads metadata and the
 * preview from it.
 */
package ru.mivitra.feature.chat.chat.messages.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import ru.mivitra.components.coredata.entity.Message
import ru.mivitra.feature.chat.R
import ru.mivitra.feature.chat.domain.message.getViewText
import ru.mivitra.components.commons.utils.toUrl

class UrlLeftViewHolder(
    settings: MessageViewHolderSettings,
    parent: ViewGroup,
    view: View = LayoutInflater
        .from(parent.context)
        .inflate(R.layout.chat_rv_item_url_left, parent, false)
) : UrlViewHolder(settings, parent, view) {

    override fun bindTo(
        message: Message,
        inTheBottomOfTheList: Boolean,
        boxChecking: (Int, Boolean) -> Unit,
        isMultipleChoiceMode: LiveData<Boolean>
    ) {
        // The entire view text becomes the address, unlike the text-with-url holder, which
        // extracts a link from the text. This assignment precedes super.bindTo so the loads see
        // the new URL.
        addressUrl = message.getViewText().toUrl().toString()
        super.bindTo(message, inTheBottomOfTheList, boxChecking, isMultipleChoiceMode)
    }
}
