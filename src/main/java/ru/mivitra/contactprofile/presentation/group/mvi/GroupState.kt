/*
 * Holds group profile state as an immutable data class whose defaults describe an idle, error-free
 * screen with an empty DetailedGroup.
 */
package ru.mivitra.contactprofile.presentation.group.mvi

import ru.mivitra.contactprofile.domain.model.DetailedGroup
import ru.mivitra.contactprofile.presentation.ProfileState

data class GroupState internal constructor(
    override val isLoading: Boolean = false,
    val isVisibleGroupNameHint: Boolean = false,
    val isEditedGroupName: Boolean = false,
    val isShowedGroupNameBlankToast: Boolean = false,
    val changeNameError: Throwable? = null,
    val changeUserError: Throwable? = null,
    val detailedGroup: DetailedGroup = DetailedGroup()
) : ProfileState {

    /**
     * Body properties are not copy() parameters, but copy() runs the constructor again, so a new
     * detailedGroup also refreshes these three values.
     */
    override val sharedFilesCount: Int = detailedGroup.sharedFilesCount

    override val chatBackground: String = detailedGroup.chatBackground

    override val isEnabledNotifications: Boolean = detailedGroup.isEnabledNotifications
}
