/*
 * Shows a placeholder text instead of a deleted message's content. Binding runs the shared
 * MessageViewHolder setup first and then picks one of two string resources by message direction.
 * The context menu is left empty, so a long press on a deleted message offers no entries.
 */
package ru.mivitra.feature.chat.chat.messages.view

import android.view.ContextMenu
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LiveData
import ru.mivitra.components.coredata.entity.Message
import ru.mivitra.feature.chat.R

abstract class ItemDeletedViewHolder(
    settings: MessageViewHolderSettings,
    parent: ViewGroup,
    view: View
) : MessageViewHolder(settings, parent, view) {

    protected val bodyTv: AppCompatTextView = view.findViewById(R.id.body_tv)

    override fun bindTo(
        message: Message,
        inTheBottomOfTheList: Boolean,
        boxChecking: (Int, Boolean) -> Unit,
        isMultipleChoiceMode: LiveData<Boolean>
    ) {
        super.bindTo(message, inTheBottomOfTheList, boxChecking, isMultipleChoiceMode)
        initBody()
    }

    private fun initBody() {
        // A null isIncoming counts as not incoming, so a message of unknown direction gets the
        // your-deleted text.
        bodyTv.text = if (message.isIncoming == true) {
            view.resources.getString(R.string.message_is_somebody_deleted)
        } else {
            view.resources.getString(R.string.message_is_your_deleted)
        }
    }

    /**
     * Does not call super, so this holder adds no menu entries at all.
     */
    override fun onCreateContextMenu(
        menu: ContextMenu?,
        v: View?,
        menuInfo: ContextMenu.ContextMenuInfo?
    ) {
        //no op
    }

}
