package ru.mivitra.rbgroupchatprofile.contactprofile.presentation.group.mvi

import ru.mivitra.rbgroupchatprofile.contactprofile.domain.model.RbDetailedGroup
import ru.mivitra.rbgroupchatprofile.contactprofile.presentation.ProfileState

internal data class RbGroupState(
    override val isLoading: Boolean = false,
    val isVisibleGroupNameHint: Boolean = false,
    val isEditedGroupName: Boolean = false,
    val isShowedGroupNameBlankToast: Boolean = false,
    val changeNameError: Throwable? = null,
    val changeUserError: Throwable? = null,
    val acceptGroupError: Throwable? = null,

    val isEditing: Boolean = false,
    val detailedGroup: RbDetailedGroup = RbDetailedGroup(),
    val rightsProvided: Boolean? = null,

    val isVisibleGroupDescriptionHint: Boolean = false,
    val isEditedGroupDescription: Boolean = false,
    val avatarChanged: Boolean = false
) : ProfileState {
    /**
     * Read once from detailedGroup when the instance is built, and copy() builds a new instance,
     * so they follow detailedGroup. As body properties they are left out of equals, hashCode,
     * toString and copy parameters.
     */
    override val sharedFilesCount: Int = detailedGroup.sharedFilesCount
    override val chatBackground: String = detailedGroup.chatBackground
    override val isEnabledNotifications: Boolean = detailedGroup.isEnabledNotifications
}
