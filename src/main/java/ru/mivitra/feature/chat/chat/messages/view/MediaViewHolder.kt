/*
 * Adds a save-to-gallery entry to the context menu of media message holders, on top of the entries
 * the file holder supplies. Choosing that entry dispatches a save action carrying the bound
 * message; every other entry goes to the parent handler.
 */
package ru.mivitra.feature.chat.chat.messages.view

import android.view.ContextMenu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import ru.mivitra.feature.chat.R
import ru.mivitra.feature.chat.chat.ChatAction

abstract class MediaViewHolder(
    settings: MessageViewHolderSettings,
    parent: ViewGroup,
    view: View
) : WithFileViewHolder(settings, parent, view) {

    override fun onCreateContextMenu(
        menu: ContextMenu?,
        v: View?,
        menuInfo: ContextMenu.ContextMenuInfo?
    ) {
        // No menu is built while multiple-choice mode is active, not even the parent's entries.
        if (menu != null && !isMultipleChoiceModeActive) {
            menu.addMenuItem(R.string.chat_save_to_gallery)
            super.onCreateContextMenu(menu, v, menuInfo)
        }
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        if (item == null) return false
        when (item.itemId) {
            // Matches the entry by the same string resource id that was passed to addMenuItem
            // above.
            R.string.chat_save_to_gallery -> {
                processAction(ChatAction.SaveMediaItemToGallery(message))
            }
            else -> super.onMenuItemClick(item)
        }
        // True is returned for every non-null item, whatever the parent handler returned.
        return true
    }

}
