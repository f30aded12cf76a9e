/*
 * Turns each Destination value into an Android Intent and starts it from the activity the
 * navigator was built with. One navigate call switches on the destination's subtype. Chat routes
 * open ChatActivity with extras. Chat-list and Main* routes target the subclass-supplied
 * mainIntentClass and tell the receiver what to do through a custom action string. System routes
 * build platform intents for view, dial, app settings and contact edit or insert. Language,
 * registration and every Main* route finish the current activity after starting the next one; the
 * others leave it on the back stack. Destinations without a branch are logged and shown to the
 * user as a toast.
 */
package ru.mivitra.torronor.appbase.navigation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.Toast
import java.io.File
import ru.mivitra.components.coredata.entity.MessageFileType
import ru.mivitra.torronor.appbase.R
import ru.mivitra.torronor.appbase.navigation.intents.IntentHelper
import ru.mivitra.torronor.appbase.ui.CallActivity
import ru.mivitra.torronor.appbase.ui.ChatActivity
import ru.mivitra.torronor.appbase.ui.ContactActivity
import ru.mivitra.torronor.appbase.ui.DialerActivity
import ru.mivitra.torronor.appbase.ui.LanguageSelectorActivity
import ru.mivitra.torronor.appbase.ui.NotificationsSettingsActivity
import ru.mivitra.torronor.appbase.ui.RegistrationActivity
import ru.mivitra.torronor.appbase.ui.SettingsActivity
import ru.mivitra.torronor.appbase.ui.browser.BrowserActivity
import ru.mivitra.torronor.appbase.ui.forward.TorronorForwardActivity
import ru.mivitra.torronor.lib.android.utils.storage.media.MessageContentType
import timber.log.Timber

/**
 * Subclasses pick mainIntentClass, which receives every Main* and ChatList* intent below; the
 * navigator keeps a reference to the given activity and starts everything from it.
 */
abstract class BaseNavigator(
    private val activity: Activity,
    private val mainIntentClass: Class<*>
): AppNavigator {

    /**
     * Each branch builds one intent and starts it synchronously; the trailing else means any
     * Destination subtype without a branch still compiles and falls through to the toast.
     */
    override fun navigate(destination: Destination) {

        when (destination) {
            is Destination.ChatScreen -> {
                // ChatActivity reads these exact key strings, so renaming a key here without
                // changing the receiver silently drops that value; the current activity is not
                // finished, so Back returns to it.
                activity.startActivity(
                    Intent(activity, ChatActivity::class.java)
                        .putExtra("ru.mivitra.life.ui.ChatActivity.EXTRA_CHAT_ID", destination.chatId)
                        .putExtra("ru.mivitra.life.ui.ChatActivity.EXTRA_START_WITH_GSM_MSG", destination.startWithGsmMsg)
                        .putExtra("ru.mivitra.life.ui.ChatActivity.EXTRA_ADDITIONAL_INTENT", destination.additionalIntent)
                        .putExtra("ru.mivitra.life.ui.ChatActivity.EXTRA_START_WITH_INVITE_MSG", destination.startWithInviteMsg)
                        .putExtra("ru.mivitra.life.ui.ChatActivity.EXTRA_FORWARD_MESSAGE_ID", destination.forwardMessageId)
                        .putExtra("ru.mivitra.life.ui.ChatActivity.EXTRA_FORWARD_MESSAGE_CHAT_ID", destination.forwardMessageChatId)
                        .putExtra("ru.mivitra.life.ui.ChatActivity.EXTRA_FORWARD_MESSAGE_INDEX", destination.forwardMessageIndex)
                        .putExtra("ru.mivitra.life.ui.ChatActivity.EXTRA_SEARCH_QUERY", destination.searchQuery)
                        .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                )
            }

            is Destination.ChatScreenMultiMessages -> {
                // Multi-message variant: instead of the single forward id, chat id and index
                // extras, it passes whole lists of chats and messages under their own keys.
                activity.startActivity(
                    Intent(activity, ChatActivity::class.java)
                        .putExtra("ru.mivitra.life.ui.ChatActivity.EXTRA_CHAT_ID", destination.chatId)
                        .putExtra("ru.mivitra.life.ui.ChatActivity.EXTRA_CHATS_LIST", destination.chatList)
                        .putExtra("ru.mivitra.life.ui.ChatActivity.EXTRA_FORWARD_MESSAGES_LIST",
                            destination.forwardingMessages)
                        .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                )
            }

            is Destination.ChatListSharing -> {
                // The action string set below, not the target class, is what lets the main
                // activity tell this chat-list share apart from the other intents it receives.
                activity.startActivity(
                    Intent(activity, mainIntentClass)
                        .putExtra("ru.mivitra.life.EXTRA_START_WITH_GSM_MSG",
                            destination.startWithGsmMsg)
                        .putExtra("ru.mivitra.life.EXTRA_CHATS_LIST",
                            destination.chatsInfo)
                        .putExtra("ru.mivitra.life.EXTRA_ADDITIONAL_INTENT",
                            destination.additionalIntent)
                        .apply {
                            // action is a property, not a builder call, so it is set inside apply
                            // to keep the putExtra chain returning the same Intent.
                            action = "ru.mivitra.life.ACTION_INTENT_TO_CHATLIST"
                        }
                        .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                )
            }

            is Destination.ChatScreenMessageToListForward -> {
                // Forwards one message, identified by id, source chat id and index, while also
                // carrying the destination chat list.
                activity.startActivity(
                    Intent(activity, ChatActivity::class.java)
                        .putExtra("ru.mivitra.life.ui.ChatActivity.EXTRA_CHAT_ID", destination.chatId)
                        .putExtra("ru.mivitra.life.ui.ChatActivity.EXTRA_CHATS_LIST", destination.chatList)
                        .putExtra("ru.mivitra.life.ui.ChatActivity.EXTRA_FORWARD_MESSAGE_ID", destination.forwardMessageId)
                        .putExtra("ru.mivitra.life.ui.ChatActivity.EXTRA_FORWARD_MESSAGE_CHAT_ID", destination.forwardMessageChatId)
                        .putExtra("ru.mivitra.life.ui.ChatActivity.EXTRA_FORWARD_MESSAGE_INDEX", destination.forwardMessageIndex)
                        .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                )
            }

            is Destination.ChatListForwardMultiMessages -> {
                // Uses the same action string as MainWithForwardMultipleToListIntent, so the
                // receiver can only tell the two apart by extras; this one carries no
                // EXTRA_FORWARD_MESSAGE_CHAT_ID.
                activity.startActivity(
                    Intent(activity, mainIntentClass)
                        .putExtra("ru.mivitra.life.EXTRA_CHATS_LIST",
                            destination.chatsInfo)
                        .putExtra("ru.mivitra.life.EXTRA_FORWARD_MESSAGES_LIST",
                            destination.forwardingMessages)
                        .apply {
                            action = "ru.mivitra.life.ACTION_FORWARD_MULTIPLE_TO_LIST"
                        }
                        .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                )
            }

            is Destination.LanguageSelection -> {
                // Starting the next screen and then calling finish removes the current activity
                // from the back stack, so Back cannot return to it.
                val intent = Intent(activity, LanguageSelectorActivity::class.java)
                activity.startActivity(intent)
                activity.finish()
            }

            is Destination.Authentication -> {
                val intent = Intent(activity, RegistrationActivity::class.java)
                activity.startActivity(intent)
                activity.finish()
            }

            is Destination.MainScreen -> {
                // Without isRestart, this is a plain start plus finish.
                val intent = Intent(activity, mainIntentClass)
                if (destination.isRestart)
                    // Assigning flags replaces any flags already on the intent rather than adding
                    // to them; CLEAR_TASK only takes effect together with NEW_TASK, and it makes
                    // the main activity the root of a fresh task.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                activity.startActivity(intent)
                activity.finish()
            }

            is Destination.MainWithShareIntent -> {

                // Logs the wrapped share intent at debug level before it is forwarded.
                Timber.d("Destination.MainWithShareIntent: %s", destination.additionalIntent)

                // EXTRA_LAST_SHARE_INTENT_ID is the current time in milliseconds, so two share
                // intents issued in different milliseconds carry different values.
                val intent = Intent(activity, mainIntentClass)
                    .apply {
                        action = "ru.mivitra.life.ACTION_SHARE"
                    }
                    .putExtra("ru.mivitra.life.EXTRA_CHAT_ID",
                        destination.chatId)
                    .putExtra("ru.mivitra.life.EXTRA_LAST_SHARE_INTENT_ID",
                        System.currentTimeMillis())
                    .putExtra("ru.mivitra.life.EXTRA_ADDITIONAL_INTENT",
                        destination.additionalIntent)
                if (destination.isRestart)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                activity.startActivity(intent)
                activity.finish()
            }

            is Destination.MainWithListShareIntent -> {

                Timber.d("Destination.MainWithListShareIntent: %s", destination.additionalIntent)

                // putParcelableArrayListExtra needs chatList to be an ArrayList of Parcelable
                // elements.
                val intent = Intent(activity, mainIntentClass)
                    .apply {
                        action = "ru.mivitra.life.ACTION_SHARE_TO_LIST"
                    }
                    .putParcelableArrayListExtra("ru.mivitra.life.EXTRA_CHATS_LIST",
                        destination.chatList)
                    .putExtra("ru.mivitra.life.EXTRA_LAST_SHARE_INTENT_ID",
                        System.currentTimeMillis())
                    .putExtra("ru.mivitra.life.EXTRA_ADDITIONAL_INTENT",
                        destination.additionalIntent)
                if (destination.isRestart)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                activity.startActivity(intent)
                activity.finish()
            }

            is Destination.MainWithForwardIntent -> {
                // Single-message forward to one chat: chat id, plus the source message's id, chat
                // id and index.
                val intent = Intent(activity, mainIntentClass)
                    .apply {
                        action = "ru.mivitra.life.ACTION_FORWARD"
                    }
                    .putExtra("ru.mivitra.life.EXTRA_CHAT_ID",
                        destination.chatId)
                    .putExtra("ru.mivitra.life.EXTRA_FORWARD_MESSAGE_ID",
                        destination.forwardMessageId)
                    .putExtra("ru.mivitra.life.EXTRA_FORWARD_MESSAGE_CHAT_ID",
                        destination.forwardMessageChatId)
                    .putExtra("ru.mivitra.life.EXTRA_FORWARD_MESSAGE_INDEX",
                        destination.forwardMessageIndex)
                if (destination.isRestart)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                activity.startActivity(intent)
                activity.finish()
            }

            is Destination.MainWithForwardMultiMessagesIntent -> {
                // Forward of several messages to one chat; the message list goes in as a
                // parcelable ArrayList.
                val intent = Intent(activity, mainIntentClass)
                    .apply {
                        action = "ru.mivitra.life.ACTION_FORWARD_MULTIPLE"
                    }
                    .putExtra("ru.mivitra.life.EXTRA_CHAT_ID",
                        destination.chatId)
                    .putParcelableArrayListExtra(
                        "ru.mivitra.life.EXTRA_FORWARD_MESSAGES_LIST",
                        destination.forwardingMessages)
                if (destination.isRestart)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                activity.startActivity(intent)
                activity.finish()
            }

            is Destination.MainWithForwardToListIntent -> {
                // Single-message forward to several chats, combining the chat list with the one
                // message's identifiers.
                val intent = Intent(activity, mainIntentClass)
                    .apply {
                        action = "ru.mivitra.life.ACTION_FORWARD_TO_LIST"
                    }
                    .putParcelableArrayListExtra("ru.mivitra.life.EXTRA_CHATS_LIST", destination.chatList)
                    .putExtra("ru.mivitra.life.EXTRA_FORWARD_MESSAGE_ID",
                        destination.forwardMessageId)
                    .putExtra("ru.mivitra.life.EXTRA_FORWARD_MESSAGE_CHAT_ID",
                        destination.forwardMessageChatId)
                    .putExtra("ru.mivitra.life.EXTRA_FORWARD_MESSAGE_INDEX",
                        destination.forwardMessageIndex)
                if (destination.isRestart)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                activity.startActivity(intent)
                activity.finish()
            }

            is Destination.MainWithForwardMultipleToListIntent -> {
                // Carries both lists plus one forward chat id, the same key the single-message
                // routes use.
                val intent = Intent(activity, mainIntentClass)
                    .apply {
                        action = "ru.mivitra.life.ACTION_FORWARD_MULTIPLE_TO_LIST"
                    }
                    .putParcelableArrayListExtra("ru.mivitra.life.EXTRA_CHATS_LIST",
                        destination.chatList)
                    .putParcelableArrayListExtra("ru.mivitra.life.EXTRA_FORWARD_MESSAGES_LIST",
                        destination.forwardingMessages)
                    .putExtra("ru.mivitra.life.EXTRA_FORWARD_MESSAGE_CHAT_ID",
                        destination.forwardMessageChatId)
                if (destination.isRestart)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                activity.startActivity(intent)
                activity.finish()
            }

            is Destination.ContactScreen -> {
                // The intent comes from ContactActivity's own factory, which receives the scope;
                // the extras it uses are defined there.
                val intent = ContactActivity.createIntent(activity, destination.scope)
                activity.startActivity(intent)
            }

            is Destination.NotificationsSettings -> {
                // Built the same way as the contact screen, through the activity's factory with
                // the destination's scope.
                val intent = NotificationsSettingsActivity.createIntent(activity, destination.scope)
                activity.startActivity(intent)
            }

            // Matched by equality rather than is, so CallScreen is a single object with no data to
            // pass.
            Destination.CallScreen -> {
                val intent = Intent(activity, CallActivity::class.java)
                activity.startActivity(intent)
            }

            is Destination.BrowserScreen -> {
                // The URL is passed as an extra to the in-app browser rather than as intent data.
                val intent = Intent(activity, BrowserActivity::class.java).apply {
                    putExtra("ru.torronor.life.ARG_KEY_BROWSER_URL", destination.url)
                }
                activity.startActivity(intent)
            }

            is Destination.AndroidBrowserScreen -> {
                // Hands the URL to whatever external app handles ACTION_VIEW; if none does,
                // startActivity throws ActivityNotFoundException.
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(destination.url)
                activity.startActivity(intent)
            }

            is Destination.AndroidSettingsScreen -> {
                // Opens this app's system details page; the data is a package URI built from the
                // running package name, and NEW_TASK opens Settings in its own task.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    data = Uri.fromParts("package", activity.packageName, null)
                }
                activity.startActivity(intent)
            }

            is Destination.AndroidEditContactScreen -> {
                // Editing an existing contact needs both contactId and lookupKey; if either is
                // null, the helper builds an insert intent prefilled with name and number instead.
                val intent = if (destination.contactId != null && destination.lookupKey != null) {
                    IntentHelper.createEditContactIntent(destination.contactId, destination.lookupKey)
                } else {
                    IntentHelper.createInsertContactIntent(destination.name, destination.number)
                }
                activity.startActivity(intent)
            }

            is Destination.SettingsScreen -> {
                val intent = Intent(activity, SettingsActivity::class.java)
                activity.startActivity(intent)
            }


            is Destination.SupportCallScreen -> {
                // ACTION_DIAL only fills in the dialer, so no call permission is needed; the
                // number comes from the tech_number string resource.
                val intent = Intent(Intent.ACTION_DIAL)
                intent.apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    // startActivity is called inside apply after flags and data are set, so the
                    // intent already carries both when it is sent.
                    data = Uri.parse("tel:" + activity.getString(R.string.tech_number))
                    activity.startActivity(intent)
                }
            }

            is Destination.DialerScreen -> {
                val intent = Intent(activity, DialerActivity::class.java)
                activity.startActivity(intent)
            }

            is Destination.TorronorForwardScreen -> {
                // Builds the forward intent for TorronorForwardActivity. Which extras it gets
                // depends on whether a single message or a message list is present.
                val intent = Intent(activity, TorronorForwardActivity::class.java)

                // A single message takes priority over forwardingMessages. If both are absent,
                // TorronorForwardActivity starts with no forward extras at all.
                when {
                    // Single-message forward. The file type decides whether the content travels as
                    // intent data or as a text body.
                    destination.message != null -> {

                        Timber.tag("TAG_FORWARD").d("is Destination.TorronorForwardScreen type: %s",
                            destination.message?.fileType)

                        // A null message or fileType is treated as UNDEFINED, so the message body
                        // is sent as text.
                        val type = destination.message?.fileType ?: MessageFileType.UNDEFINED

                        when {
                            // For binary files the data URI is parsed from fileName, not from a
                            // local path.
                            type == MessageFileType.BINARY -> {
                                destination.message?.let {
                                    intent.data = Uri.parse(it.fileName)
                                }
                            }
                            // Example: filePreviewLocalPath "" or null falls back to
                            // fileLocalPath; a non-empty preview path is used even when
                            // fileLocalPath is set.
                            type == MessageFileType.AUDIO || type == MessageFileType.VIDEO || type == MessageFileType.IMAGE -> {
                                // Prefer the preview file when one is available
                                intent.data =
                                    if (!destination.message?.filePreviewLocalPath.isNullOrEmpty())
                                        Uri.fromFile(File(destination.message?.filePreviewLocalPath))
                                    else Uri.fromFile(File(destination.message?.fileLocalPath))
                            }
                            // Text-only messages pass their body as an extra. Any file type not
                            // matched above adds neither data nor body, only the metadata extras
                            // that follow.
                            type == MessageFileType.UNDEFINED -> {
                                intent.putExtra(
                                    "ru.mivitra.life.EXTRA_FORWARD_MESSAGE_BODY",
                                    destination.message?.body
                                )
                            }
                        }

                        // Marks this as a single-message forward so the receiver reads the
                        // per-message extras rather than a list.
                        intent.putExtra(
                            "ru.mivitra.life.EXTRA_FORWARD_TYPE",
                            "ru.mivitra.life.EXTRA_FORWARD_SINGLE_TYPE"
                        )
                        // The type is stored as the enum's string form, so the receiver has to map
                        // it back by name.
                        intent.putExtra(
                            "ru.mivitra.life.EXTRA_FORWARD_MESSAGE_TYPE",
                            type.toString()
                        )
                        // The id, chat id and index below come from the same message; a null
                        // message would store null for each.
                        intent.putExtra(
                            "ru.mivitra.life.EXTRA_FORWARD_MESSAGE_ID",
                            destination.message?.localId
                        )
                        intent.putExtra(
                            "ru.mivitra.life.EXTRA_FORWARD_MESSAGE_CHAT_ID",
                            destination.message?.chatId
                        )
                        intent.putExtra(
                            "ru.mivitra.life.EXTRA_FORWARD_MESSAGE_INDEX",
                            destination.message?.messageIndex
                        )
                    }
                    // The isNullOrEmpty check guarantees the list has an element at index 0 for
                    // the chat id read below.
                    !destination.forwardingMessages.isNullOrEmpty() -> {

                        Timber.tag("TAG_FORWARD").d("is Destination.TorronorForwardScreen messages: %s",
                            destination.forwardingMessages)

                        intent.putExtra(
                            "ru.mivitra.life.EXTRA_FORWARD_TYPE",
                            "ru.mivitra.life.EXTRA_FORWARD_MULTIPLE_TYPE")
                        // The content type here is MessageContentType.MESSAGES_LIST, not a
                        // MessageFileType string as in the single-message branch.
                        intent.putExtra(
                            "ru.mivitra.life.EXTRA_FORWARD_MESSAGE_TYPE",
                            MessageContentType.MESSAGES_LIST)
                        // The source chat id is taken from the first message only, so the list is
                        // treated as coming from one chat.
                        intent.putExtra(
                            "ru.mivitra.life.EXTRA_FORWARD_MESSAGE_CHAT_ID",
                            destination.forwardingMessages?.get(0)?.chatId)
                        intent.putParcelableArrayListExtra(
                            "ru.mivitra.life.EXTRA_FORWARD_MESSAGES_LIST",
                            destination.forwardingMessages
                        )
                    }
                }

                // Starts even when neither branch matched, in which case the activity gets no
                // forward extras.
                activity.startActivity(intent)
            }

            else -> {
                // Unhandled destinations log an error and show a long toast naming the
                // destination's tag; nothing is started.
                Timber.e("Navigate to ${destination.tag} not implemented yet...n")
                Toast.makeText(
                    activity,
                    "Navigate to ${destination.tag} not implemented yet..",
                    Toast.LENGTH_LONG).show()
            }
        }
    }
}
