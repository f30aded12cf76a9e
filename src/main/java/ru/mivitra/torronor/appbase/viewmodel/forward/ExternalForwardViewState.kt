/*
 * Defines the states the forward screen receives from ExternalForwardViewModel: confirm states for
 * a chat, a chat list or a contact, shared states carrying the intent to send, and an error state.
 * Because the interface is sealed, a when over these states can be exhaustive.
 */
package ru.mivitra.torronor.appbase.viewmodel.forward

import android.content.Intent
import android.net.Uri

import ru.mivitra.components.coredata.dto.chatlist.ChatInfoDto
import ru.mivitra.torronor.lib.android.utils.storage.media.MessageContentType

sealed interface ExternalForwardViewState {
    class ConfirmChatState(
        val title: String,
        val chatId: Long,

        val uri: Uri?,
        val type: MessageContentType?
    ) : ExternalForwardViewState

    class ConfirmChatListState(
        val chatList: ArrayList<ChatInfoDto>,

        val uri: Uri?,
        val type: MessageContentType?
    ) : ExternalForwardViewState


    /**
     * Has no content type, unlike the two chat confirm states.
     */
    class ConfirmContactState(
        val title: String,
        val contactId: Long,
        val uri: Uri?
    ) : ExternalForwardViewState

    class SharedState(
        val chatId: Long,
        val intent: Intent
    ) : ExternalForwardViewState

    class SharedListState(
        val chatList: ArrayList<ChatInfoDto>,
        val intent: Intent
    ) : ExternalForwardViewState

    /**
     * Holds a string resource ID, such as R.string.error, not the text itself.
     */
    class ErrorState(val resIdText: Int) : ExternalForwardViewState
}
