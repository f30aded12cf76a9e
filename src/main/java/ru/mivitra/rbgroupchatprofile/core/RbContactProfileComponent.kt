/*
 * Holds the contact profile's call-routing contract and its feature settings. Subclasses of
 * CallRouter receive the navigator and an optional context and implement five call entry points.
 * Config carries toggles and size limits with defaults.
 */
package ru.mivitra.rbgroupchatprofile.core

import android.content.Context
import ru.mivitra.rbgroupchatprofile.contactprofile.presentation.navigation.RbContactProfileNavigator

class RbContactProfileComponent {
    abstract class CallRouter(
        protected val navigator: RbContactProfileNavigator,
        protected val context: Context?
    ) {
        abstract fun call(msisdn: String, isTorronor: Boolean)
        abstract fun audioCall(msisdn: String, isTorronor: Boolean)
        abstract fun ipVideoCall(msisdn: String)
        abstract fun ipAudioCall(msisdn: String)
        abstract fun gsmAudioCall(msisdn: String)
    }

    /**
     * By default, organization info and the user status preference are off and the other toggles
     * are on. The limits are 100 participants, 70 for the group chat name and 240 for its
     * description.
     */
    data class Config(
        val showOrganizationInfo: Boolean = false,
        val canInviteToTorronor: Boolean = true,
        val enableNotificationSettings: Boolean = true,
        val enableChatBackgroundSettings: Boolean = true,
        val enableBlacklistSettings: Boolean = true,
        val preferUserStatus: Boolean = false,
        val enableMessagesToNonTorronor: Boolean = true,
        val maxParticipants: Int = 100,
        val maxRbGroupChatName: Int = 70,
        val maxRbGroupChatDescription: Int = 240,
    )
}
