/*
 * Tells DiffUtil how participant lists differ between two updates. A change of the editing flag
 * also counts as a content change, so payloads can carry it.
 */
package ru.mivitra.rbgroupchatprofile.contactprofile.presentation.recycler

import android.os.Bundle

import androidx.recyclerview.widget.DiffUtil

import ru.mivitra.rbgroupchatprofile.contactprofile.domain.model.RbGroupParticipant

class RbGroupParticipantsDiffUtils(
    private val oldParticipants: List<RbGroupParticipant>,
    private val newParticipants: List<RbGroupParticipant>,
    private val isEditingOld: Boolean,
    private val isEditingNew: Boolean
) : DiffUtil.Callback() {
    /**
     * Rows are matched by msisdn, so a participant keeps its row across renames or role changes.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldParticipants[oldItemPosition].msisdn == newParticipants[newItemPosition].msisdn

    override fun getOldListSize(): Int = oldParticipants.size

    override fun getNewListSize(): Int = newParticipants.size

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItemPosition == newItemPosition &&
                oldParticipants[oldItemPosition].title == newParticipants[newItemPosition].title &&
                oldParticipants[oldItemPosition].isAdministrator == newParticipants[newItemPosition].isAdministrator &&
                oldParticipants[oldItemPosition].isOwner == newParticipants[newItemPosition].isOwner &&
                isEditingOld == isEditingNew

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val outBundle = Bundle()
        // Only the editing flag is sent as a payload. When it is unchanged, null is returned and
        // the adapter does a full bind.
        if (isEditingOld != isEditingNew) {
            outBundle.putBoolean(KEY_EDITING_DIFF, isEditingNew)
        }
        return if (outBundle.size() == 0) null else outBundle
    }

    companion object {
        const val KEY_EDITING_DIFF = "isEditing"
    }
}
