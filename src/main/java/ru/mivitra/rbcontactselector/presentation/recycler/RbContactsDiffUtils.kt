/*
 * Tells DiffUtil how the contact list changed. Rows match by id, and a matched row counts as
 * changed only when its membership in the old and new selection lists differs. For such rows it
 * supplies a Bundle under KEY_SELECTED_DIFF, which RbContactsAdapter reads to toggle only the
 * check view.
 */
package ru.mivitra.rbcontactselector.presentation.recycler

import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import ru.mivitra.rbgroupchat.model.ContactsItemModel

class RbContactsDiffUtils(
    private val oldContacts: List<ContactsItemModel>,
    private val newContacts: List<ContactsItemModel>,
    private val oldSelectedContacts: List<ContactsItemModel>,
    private val newSelectedContacts: List<ContactsItemModel>
) : DiffUtil.Callback() {

    companion object {
        const val KEY_SELECTED_DIFF = "selected"
    }

    override fun getOldListSize(): Int {
        return oldContacts.size
    }

    override fun getNewListSize(): Int {
        return newContacts.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldContacts[oldItemPosition].id == newContacts[newItemPosition].id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldContact = oldContacts[oldItemPosition]
        val newContact = newContacts[newItemPosition]

        val wasOldContactSelected = oldSelectedContacts.contains(oldContact)
        val isNewContactSelected = newSelectedContacts.contains(newContact)

        // A contact that is in the old selection but not in the new one gives false here, so
        // DiffUtil asks getChangePayload for that row.
        return wasOldContactSelected == isNewContactSelected
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val oldContact = oldContacts[oldItemPosition]
        val newContact = newContacts[newItemPosition]

        val diffBundle = Bundle()

        val wasOldContactSelected = oldSelectedContacts.contains(oldContact)
        val isNewContactSelected = newSelectedContacts.contains(newContact)

        if (wasOldContactSelected != isNewContactSelected) {
            diffBundle.putBoolean(KEY_SELECTED_DIFF, isNewContactSelected)
        }

        // An empty Bundle becomes null, which leads the adapter to do a full bind instead of a
        // partial one.
        return if (diffBundle.size() == 0) null else diffBundle
    }
}
