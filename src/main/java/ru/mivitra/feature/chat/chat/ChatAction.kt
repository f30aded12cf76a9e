/*
 * Declares the closed set of actions that code in the chat screen can raise, from loading the chat
 * and its messages through group management, blocking, calls, message editing and sending,
 * forwarding, media and recording. Actions with no arguments are singleton objects, and the rest
 * are classes that carry what the action needs. Because the hierarchy is sealed, a `when` over
 * ChatAction can be exhaustive without an else branch.
 */
package ru.mivitra.feature.chat.chat

import android.content.Intent
import android.net.Uri
import ru.mivitra.component.domain.interactor.message.ForwardingMessageContentDto
import ru.mivitra.components.coredata.dto.chatlist.ChatInfoDto
import ru.mivitra.components.coredata.entity.ContactsItem
import ru.mivitra.components.coredata.entity.Message
import ru.mivitra.components.coredata.entity.MessageChannel
import ru.mivitra.feature.chat.domain.chat.CallType
import ru.mivitra.feature.chat.domain.chat.UserChatAction
import ru.mivitra.torronor.shared.android.bot.jsonv1.UploadFileServiceResponse
import ru.mivitra.rbgroupchat.model.ContactsItemModel

/**
 * All subclasses live inside this sealed class, so adding one makes every exhaustive `when` over
 * ChatAction fail to compile until the new case is handled.
 */
sealed class ChatAction {
    /**
     * Each object has exactly one instance, so it can be matched with `is` or compared by
     * identity.
     */
    object OnViewSubscribed : ChatAction()
    object GetSessionInfo : ChatAction()
    object GetChat : ChatAction()
    object GetUserChatAction : ChatAction()
    object GetMessages : ChatAction()
    /**
     * Plain classes keep identity equality, so two GetLastTypingText values with the same chatId
     * are not equal, unlike the data classes below.
     */
    class GetLastTypingText(val chatId: Long) : ChatAction()

    class GetLastQuotedMessage(val chatId: Long) : ChatAction()

    object NavigateToUp : ChatAction()

    // lifecycle
    object OnPause : ChatAction()

    class OnResume(val chatId: Long) : ChatAction()

    class NavigateToBrowser(val url: String) : ChatAction()

    // group chat
    object RequestLeaveChat : ChatAction()
    object LeaveChat : ChatAction()
    object RequestDeleteChat : ChatAction()
    object DeleteChat : ChatAction()
    object RequestSearchByChat : ChatAction()
    object RequestLeaveGroupAndDeleteChat : ChatAction()
    object RequestTransferRights : ChatAction()
    object GoTransferRights : ChatAction()
    object LeaveGroupAndDeleteChat : ChatAction()

    // block
    object RequestBlockUser : ChatAction()
    object BlockUser : ChatAction()
    object RequestUnblockUser : ChatAction()
    object UnblockUser : ChatAction()

    object OpenProfile : ChatAction()
    class OpenUserProfile(val msisdn: String) : ChatAction()
    /**
     * As a data class, RequestMakeCall gets equals, hashCode, copy and toString from isTorronor,
     * so two requests with the same flag compare equal.
     */
    data class RequestMakeCall(val isTorronor: Boolean) : ChatAction()
    class MakeCall(val callType: CallType) : ChatAction()
    class SendUserChatAction(val action: UserChatAction.Action) : ChatAction()
    class SendIsInputTextEmpty(val isEmpty: Boolean) : ChatAction()
    class SaveLastTypingText(val text: String?) : ChatAction()

    class SaveLastQuotedMessage(val quotedMessage: Message?) : ChatAction()

    class QuotedMessage(val quotedMessage: Message) : ChatAction()
    object ClearQuotedMessage : ChatAction()

    class ForwardMessage(val message: Message) : ChatAction()
    /**
     * Requires a concrete ArrayList rather than List, so a caller holding a read-only List must
     * copy it first.
     */
    class ForwardMessages(val forwardingMessages: ArrayList<ForwardingMessageContentDto>) :
        ChatAction()

    object ActivateMultipleChoiceMode : ChatAction()
    class ShowDeleteMessageDialog(val message: Message) : ChatAction()
    class ShowDeleteMultiMessagesDialog(val messages: List<Message>) : ChatAction()
    class DeleteMessage(val message: Message, val target: Int) : ChatAction()
    class DeleteMultiMessages(val messages: List<Message>, val target: Int) : ChatAction()
    class ShowMessageInfo(val message: Message) : ChatAction()
    class CopyTextToClipboard(val text: String?) : ChatAction()
    class EditTextMessage(val message: Message) : ChatAction()
    object SelectMessageChannel : ChatAction()
    class SetSendNextMessageViaChannel(val channel: MessageChannel) : ChatAction()
    class ResendTextMessageViaGsmChannel(val message: Message) : ChatAction()
    class ResendTextMessageViaIpChannel(val message: Message) : ChatAction()

    object AddContactToSpam : ChatAction()
    class SaveToContacts(val name: String, val number: String) : ChatAction()

    class ShareMessageFile(val message: Message) : ChatAction()
    class ShareMessageLink(val message: Message) : ChatAction()
    class SaveMediaItemToGallery(val message: Message) : ChatAction()
    class OpenMessageContent(val message: Message) : ChatAction()

    // send message
    class SendMessage(val message: Message) : ChatAction()
    /**
     * recipientChats is nullable while forwardedMessage is not, so any code that handles this
     * action must deal with a null recipient list.
     */
    class SendForwardMessage(
        val recipientChats: ArrayList<ChatInfoDto>?, val forwardedMessage: Message
    ) : ChatAction()

    /**
     * Same nullable recipients as SendForwardMessage, but carries a List of messages instead of a
     * single one.
     */
    class SendForwardMessages(
        val recipientChats: ArrayList<ChatInfoDto>?, val messages: List<Message>
    ) : ChatAction()

    class SendMessagesList(val messages: ArrayList<Message>) : ChatAction()
    class UpdateMessage(val message: Message) : ChatAction()
    class SendBotMessage(val text: String, val payload: String?) : ChatAction()

    class SendBotAttachMessage(
        val message: Message, val attachments: List<UploadFileServiceResponse>
    ) : ChatAction()

    /**
     * Both URIs are nullable, so this action can carry a content URI, a link URI, both or neither.
     */
    class SendMimeMessage(val contentUri: Uri?, val linkUri: Uri?) : ChatAction()
    class SendQuotedMessage(val message: Message, val quotedMessage: Message) : ChatAction()

    /**
     * These three objects are separate types from the similarly named Start, Stop and Cancel
     * recording objects near the end, so each needs its own branch.
     */
    object OnStartRecordingAudioForAttachToMessage : ChatAction()
    object OnStopRecordingAudioForAttachToMessage : ChatAction()
    object OnCancelRecordingAudioForAttachToMessage : ChatAction()

    class OpenStickersForSendAsMessage(val quotedMessage: Message?) : ChatAction()
    class OpenAttachmentsForSendAsMessage(val quotedMessage: Message?) : ChatAction()
    class OpenCameraForSendAsMessage(val quotedMessage: Message?) : ChatAction()

    class SetStatusRead(val message: Message) : ChatAction()

    /**
     * The defaults let callers omit quotedMessage (null) and isBot (false), and the generated
     * equals and toString include the Intent.
     */
    data class ProcessOnActivityResult(
        val requestCode: Int,
        val resultCode: Int,
        val data: Intent?,
        val quotedMessage: Message? = null,
        val isBot: Boolean = false
    ) : ChatAction()

    data class ProcessOnRequestPermissionsResult(val requestCode: Int) : ChatAction()

    /**
     * Both fields have defaults, so a caller may pass only text or only stringRes. A stringRes of
     * 0 is Android's null resource id.
     */
    class ShowToastMessage(
        val text: String? = null, val stringRes: Int = 0
    ) : ChatAction()

    class SetLastCompletelyVisibleLocalId(val localId: Long) : ChatAction()

    class ProcessShareIntent(val intent: Intent) : ChatAction()
    /**
     * Identifies the forwarded message by its chat id, message id and index, all passed as Long,
     * together with a nullable target chat list.
     */
    class ProcessForwardIntent(
        val chatList: ArrayList<ChatInfoDto>?,
        val forwardMessageChatId: Long,
        val forwardMessageId: Long,
        val forwardMessageIndex: Long
    ) : ChatAction()

    /**
     * The message list must be non-null, but the chat list may be null.
     */
    class ProcessForwardMultiMessagesIntent(
        val chatList: ArrayList<ChatInfoDto>?,
        val forwardMessagesList: ArrayList<ForwardingMessageContentDto>
    ) : ChatAction()

    object MarkAllMessagesAsRead : ChatAction()
    object OpenSelectContactsScreen : ChatAction()
    class AddUsersToGroup(val participants: List<ContactsItem>) : ChatAction()
    /**
     * Takes ContactsItemModel and an extra loadRecentMessages flag, whereas AddUsersToGroup takes
     * ContactsItem, so the two actions cannot share one participant list.
     */
    class AddUsersToRbGroup(
        val participants: List<ContactsItemModel>,
        val loadRecentMessages: Boolean
    ) : ChatAction()

    object SetFocusInputText : ChatAction()
    object ScrollDownToBottom : ChatAction()
    /**
     * Separate from the On-prefixed recording objects above, so a `when` must match each of the
     * six recording actions by itself.
     */
    object StartRecordingAudioForAttachToMessage : ChatAction()
    object StopRecordingAudioForAttachToMessage : ChatAction()
    object CancelRecordingAudioForAttachToMessage : ChatAction()
}
