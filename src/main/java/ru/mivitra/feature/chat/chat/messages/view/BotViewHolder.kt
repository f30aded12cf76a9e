/*
 * Adds a copy action to bot message holders built on the text holder. The context menu offers the
 * action, and the click handler copies the message's display text to the clipboard.
 */
package ru.mivitra.feature.chat.chat.messages.view

import android.view.ContextMenu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import ru.mivitra.feature.chat.R
import ru.mivitra.feature.chat.chat.ChatAction
import ru.mivitra.feature.chat.domain.message.getViewText

internal abstract class BotViewHolder(
    settings: MessageViewHolderSettings,
    parent: ViewGroup,
    view: View
) : TextViewHolder(settings, parent, view) {

    override fun onCreateContextMenu(menu: ContextMenu?, v: View?, menuInfo: ContextMenu.ContextMenuInfo?) {
        menu?.let {
            // The copy item is left out while multiple selection is active, and a null menu gets
            // no items.
            if (!isMultipleChoiceModeActive) {
                addMenuItem(it, R.string.chat_copy_txt)
            }
        }
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        if (item == null) {
            return false
        }

        if (R.string.chat_copy_txt == item.itemId) {
            val viewText = message.getViewText()
            // The text is read at click time. Null or blank text shows an error toast instead of
            // copying an empty string, and the item still counts as handled.
            if (viewText.isNullOrBlank()) {
                processAction(ChatAction.ShowToastMessage(null, R.string.chat_copy_to_clipboard_error))
            } else {
                processAction(ChatAction.CopyTextToClipboard(viewText))
            }
            return true
        }
        return false
    }
}
