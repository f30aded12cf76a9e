/*
 * Immutable state for the group profile screen, built through the default constructor and `copy`.
 * It holds the loading flag, the focus and change flags for the group name and description,
 * separate error slots, and the loaded group.
 */
package ru.mivitra.rbgroupchatprofile.contactprofile.presentation.group.mvi

import ru.mivitra.rbgroupchatprofile.contactprofile.domain.model.RbDetailedGroup
import ru.mivitra.rbgroupchatprofile.contactprofile.presentation.ProfileState

internal data class RbGroupState(
    override val isLoading: Boolean = false,
    val isFocusedGroupName: Boolean = false,
    val changeGroupName: Boolean = false,
    val isGroupNameError: Boolean = false,
    val groupNameFailedError: Throwable? = null,
    val error: Throwable? = null,
    val acceptGroupError: Throwable? = null,

    val isEditing: Boolean = false,
    val detailedGroup: RbDetailedGroup = RbDetailedGroup(),
    val isCurrentUserAdmin: Boolean? = null,

    val isFocusedGroupDescription: Boolean = false,
    val changeGroupDescription: Boolean = false,
    val avatarChanged: Boolean = false
) : ProfileState {
    /**
     * These overrides are computed from `detailedGroup` in the class body, not taken as
     * constructor parameters. A `copy` that swaps `detailedGroup` therefore recomputes them, so
     * they always match the group.
     */
    override val sharedFilesCount: Int = detailedGroup.sharedFilesCount
    override val chatBackground: String = detailedGroup.chatBackground
    override val isEnabledNotifications: Boolean = detailedGroup.isEnabledNotifications
}
