/*
 * Models navigation targets as a serializable sealed hierarchy: each subclass carries a fixed
 * string tag plus the arguments its screen needs. toString turns a destination into a key: the
 * bare tag, or for some subclasses tag:id or tag:type:id. The companion's fromString rebuilds a
 * destination from such a key. Only the tags matched there come back; every other key yields null,
 * and rebuilt destinations get default values for any argument the key does not hold.
 */
package ru.mivitra.torronor.appbase.navigation

import android.content.Intent

import java.io.Serializable
import java.util.ArrayList

import ru.mivitra.component.domain.interactor.message.ForwardingMessageContentDto
import ru.mivitra.components.coredata.dto.chatlist.ChatInfoDto
import ru.mivitra.components.coredata.entity.Message
import ru.mivitra.components.coredata.entity.SettingsScopeType
import ru.mivitra.components.coredata.provider.ProfileScope
import ru.mivitra.components.coredata.provider.ProfileScopeType
import ru.mivitra.components.coredata.provider.SettingsScope

/**
 * The tag is the first part of every toString key, and fromString matches on it. Subclasses
 * without arguments are objects, except LanguageSelection, Authentication and ProfileScreen. Those
 * are classes with no equals override, so two instances of one of them compare by identity.
 */
public sealed class Destination(public val tag: String) : Serializable {

    public class LanguageSelection(): Destination("LanguageScreen")
    public class Authentication(): Destination("Authentication")
    public class MainScreen(
        public val isRestart: Boolean = false
    ):Destination("MainScreen")
    /**
     * A chatId of -1 is the default when no chat is passed.
     */
    public class MainWithShareIntent(
        public val isRestart: Boolean = false,
        public val chatId: Long = -1,
        public val additionalIntent: Intent? = null,
    ) : Destination("MainWithShareIntent")
    public class MainWithListShareIntent(
        public val isRestart: Boolean = false,
        public val chatList: ArrayList<ChatInfoDto>? = null,
        public val additionalIntent: Intent? = null,
    ) : Destination("MainWithListShareIntent")
    public class MainWithForwardIntent(
        public val isRestart: Boolean = false,
        public val chatId: Long = -1,
        public val forwardMessageId: Long,
        public val forwardMessageChatId: Long,
        public val forwardMessageIndex: Long
    ) : Destination("MainWithForwardIntent")
    public class MainWithForwardMultiMessagesIntent(
        public val isRestart: Boolean = false,
        public val chatId: Long = -1,
        public val forwardingMessages: ArrayList<ForwardingMessageContentDto>? = null,
    ) : Destination("MainWithForwardMultiMessagesIntent")
    public class MainWithForwardToListIntent(
        public val isRestart: Boolean = false,
        public val chatList: ArrayList<ChatInfoDto>? = null,
        public val forwardMessageId: Long,
        public val forwardMessageChatId: Long,
        public val forwardMessageIndex: Long
    ) : Destination("MainWithForwardToListIntent")
    public class MainWithForwardMultipleToListIntent(
        public val isRestart: Boolean = false,
        public val chatList: ArrayList<ChatInfoDto>? = null,
        public val forwardMessageChatId: Long,
        public val forwardingMessages: ArrayList<ForwardingMessageContentDto>? = null
    ) : Destination("MainWithForwardMultipleToListIntent")
    public class AndroidEditContactScreen(
        public val contactId: Long?,
        public val lookupKey: String?,
        public val name: String,
        public val number: String?,
    ) : Destination("AndroidEditContactScreen")
    public class TorronorForwardScreen(
        public val message: Message? = null,
        public val forwardingMessages: ArrayList<ForwardingMessageContentDto>? = null
    ) : Destination("TorronorForwardScreen")
    /**
     * The tag "CallLog" is not matched in fromString, so its key parses to null. The same holds
     * for SupportCallScreen, AndroidSettingsScreen, the browser screens and the MainScreen
     * variants.
     */
    public object CallLogScreen : Destination("CallLog")
    public object CallScreen : Destination("CallScreen")
    public class ProfileScreen(): Destination("ProfileScreen")
    public object BonusesScreen : Destination("BonusesScreen")
    public object FinancesScreen : Destination("FinancesScreen")
    public object PersonalCabinetScreen : Destination("PersonalcabinetScreen")
    public object SettingsScreen : Destination("SettingsScreen")
    public object SupportCallScreen : Destination("SupportcallScreen")
    public object DialerScreen : Destination("DialerScreen")
    public object AndroidSettingsScreen : Destination("AndroidSettingsScreen")

    public class ChatScreen(
        public val chatId: Long,
        public val startWithGsmMsg: Boolean = false,
        public val additionalIntent: Intent? = null,
        public val startWithInviteMsg: Boolean = false,
        public val forwardMessageId: Long = -1,
        public val forwardMessageChatId: Long = -1,
        public val forwardMessageIndex: Long = -1,
        public val searchQuery: String? = null,
    ) : Destination("ChatScreen") {
        // Only chatId goes into the key, so a ChatScreen rebuilt by fromString has default values
        // for the flags, the forward ids, the intent and the search query.
        public override fun toString(): String {
            return "$tag:$chatId"
        }
    }

    public class ChatScreenMultiMessages(
        public val chatId: Long,
        public val chatList: ArrayList<ChatInfoDto>? = null,
        public val forwardingMessages: ArrayList<ForwardingMessageContentDto>?,
    ) : Destination("ChatScreenMultiMessages") {
        public override fun toString(): String {
            return "$tag:$chatId"
        }
    }

    public class ChatScreenMessageToListForward(
        public val chatId: Long,
        public val chatList: ArrayList<ChatInfoDto>,
        public val forwardMessageId: Long = -1,
        public val forwardMessageChatId: Long = -1,
        public val forwardMessageIndex: Long = -1,
    ) : Destination("ChatScreenMessageToListForward") {
        public override fun toString(): String {
            // The key uses the first chat in chatList, not the chatId field, so an empty list
            // throws here.
            return "$tag:${chatList[0].chatId}"
        }
    }

    public class ChatListForwardMultiMessages(
        public val chatsInfo: ArrayList<ChatInfoDto>,
        public val forwardingMessages: ArrayList<ForwardingMessageContentDto>?,
    ) : Destination("ChatListForwardMultiMessages") {
        public override fun toString(): String {
            // Indexing the first element throws IndexOutOfBoundsException when chatsInfo is empty.
            return "$tag:${chatsInfo[0].chatId}"
        }
    }

    public class ChatListSharing(
        public val chatsInfo: ArrayList<ChatInfoDto>,
        public val additionalIntent: Intent? = null,
        public val startWithGsmMsg: Boolean = false
    ) : Destination("ChatListSharing") {
        public override fun toString(): String {
            // As with the other list screens, an empty chatsInfo throws, and only the first chat
            // id appears in the key.
            return "$tag:${chatsInfo[0].chatId}"
        }
    }

    public class ContactScreen(
        public val scope: ProfileScope
    ) : Destination("ContactScreen") {
        public override fun toString(): String {
            // Produces a key such as "ContactScreen:CONTACT:42", which getProfileScope splits back
            // into its type and id.
            return "$tag:${scope.type.name}:${scope.id}"
        }
    }

    public class NotificationsSettings(
        public val scope: SettingsScope
    ) : Destination("NotificationsSettings") {
        public override fun toString(): String {
            // Writes the scope type's name, while getSettingsScope compares the middle segment
            // against the type's tag.
            return "$tag:${scope.type.name}:${scope.id}"
        }
    }

    public class BrowserScreen(
        public val url: String
    ) : Destination("BrowserScreen") {
        public override fun toString(): String {
            return "$tag:$url"
        }
    }

    public class AndroidBrowserScreen(
        public val url: String
    ) : Destination("AndroidBrowserScreen") {
        public override fun toString(): String {
            return "$tag:$url"
        }
    }

    /**
     * Used by objects and by classes without their own override, so any arguments (such as
     * isRestart) are left out of the key.
     */
    public override fun toString(): String {
        return tag
    }

    public companion object {

        // Restores a destination from its toString() form; returns null if it can't be parsed
        public fun fromString(str: String): Destination? {
            // Any exception from splitting or toLong, such as a missing segment or a non-numeric
            // id, is caught and turned into null.
            return try {
                when {
                    str == "LanguageScreen" -> LanguageSelection()
                    str == "ProfileScreen" -> ProfileScreen()
                    str == "Authentication" -> Authentication()
                    str == "CallScreen" -> CallScreen
                    str == "BonusesScreen" -> BonusesScreen
                    str == "FinancesScreen" -> FinancesScreen
                    // The lowercase "c" matches the tag given to PersonalCabinetScreen.
                    str == "PersonalcabinetScreen" -> PersonalCabinetScreen
                    str == "SettingsScreen" -> SettingsScreen
                    str == "DialerScreen" -> DialerScreen
                    // Prefix matching also catches "ChatScreenMultiMessages:5" and
                    // "ChatScreenMessageToListForward:5", which both become a plain ChatScreen(5).
                    // For example, "ChatScreen:17" splits into ["ChatScreen", "17"] and gives
                    // chatId 17. A bare "ChatScreen" makes toLong fail, so the result is null.
                    str.startsWith("ChatScreen") -> ChatScreen(str.split(":").last().toLong())
                    str.startsWith("ContactScreen") -> ContactScreen(getProfileScope(str))
                    str.startsWith("NotificationsSettings") -> NotificationsSettings(getSettingsScope(str))
                    else -> null
                }
            } catch (e: Exception) { null }
        }

        private fun getProfileScope(str: String): ProfileScope {
            // Expects a tag:type:id layout. For "ContactScreen:GROUP:8" the id is "8" and the type
            // is "GROUP". A key with fewer than three segments throws, which fromString turns into
            // null.
            val id = str.split(":")[2]
            return when(str.split(":")[1]) {
                // Any type name other than CONTACT, whether known or not, falls through to a Group
                // scope.
                ProfileScopeType.CONTACT.name -> ProfileScope.Contact(id.toLong())
                else -> ProfileScope.Group(id.toLong())
            }
        }

        private fun getSettingsScope(str: String): SettingsScope {
            // The id segment is read before the type is checked, so even a General key needs a
            // third segment, or the index lookup throws.
            val id = str.split(":")[2]
            return when (str.split(":")[1]) {
                // The middle segment is compared with the scope types' tag values. Anything else,
                // including an unknown value, gives SettingsScope.General, and the parsed id is
                // not used.
                SettingsScopeType.CONTACT.tag -> SettingsScope.Contact(id.toLong())
                SettingsScopeType.GROUP.tag -> SettingsScope.Group(id.toLong())
                else -> SettingsScope.General
            }
        }
    }
}
