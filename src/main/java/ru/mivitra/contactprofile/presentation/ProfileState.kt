/*
 * Common fields that ProfileFragment.render reads for the background and the switch.
 */
package ru.mivitra.contactprofile.presentation

interface ProfileState {
    val chatBackground: String
    val sharedFilesCount : Int
    val isEnabledNotifications: Boolean
    val isLoading: Boolean
}
