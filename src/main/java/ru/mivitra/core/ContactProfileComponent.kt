/*
 * Defines the contact profile's feature flags and an abstract call router whose subclasses route
 * calls using a shared navigator and a context that may be null.
 */
package ru.mivitra.core

import android.content.Context
import ru.mivitra.contactprofile.presentation.navigation.ContactProfileNavigator

class ContactProfileComponent {

    /**
     * Every flag has a default except the two availability flags, which callers must always pass.
     */
    data class Config(
        val showOrganizationInfo: Boolean = false,
        val canInviteToTorronor: Boolean = true,
        val enableNotificationSettings: Boolean = true,
        val enableChatBackgroundSettings: Boolean = true,
        val enableBlacklistSettings: Boolean = true,
        val preferUserStatus: Boolean = false,
        val enableMessagesToNonTorronor: Boolean = true,
        val isTorronorGsmAvailable: Boolean,
        val isVideoCallsAvailable: Boolean
    )

    abstract class CallRouter(
        protected val navigator: ContactProfileNavigator,
        protected val context: Context?,
    ) {
        /**
         * Unlike the three methods below, call and audioCall also take whether the number is a
         * Torronor one.
         */
        abstract fun call(msisdn: String, isTorronor: Boolean)

        abstract fun audioCall(msisdn: String, isTorronor: Boolean)

        abstract fun ipAudioCall(msisdn: String)

        abstract fun gsmAudioCall(msisdn: String)

        abstract fun ipVideoCall(msisdn: String)
    }
}
