/*
 * Common fields of profile screen states, which the base fragment's render reads through this
 * type.
 */
package ru.mivitra.rbgroupchatprofile.contactprofile.presentation

interface ProfileState {
    val sharedFilesCount: Int
    val chatBackground: String
    val isEnabledNotifications: Boolean
    val isLoading: Boolean
}
