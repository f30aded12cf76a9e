/*
 * Turns chat actions into confirmation and choice dialogs, then turns the user's answers back into
 * chat actions for the fragment. processAction opens a ThreeBtnDialog, ItemsDialog or
 * MessageInfoDialog tagged with one of the request codes. The answer comes back through
 * onDialogBtnClick or onDialogItemClick with the same code, which picks the handler. Handlers send
 * the resulting actions to ChatFragment.processAction through processActionUpstream. Button
 * dialogs answer through onDialogBtnClick and list dialogs through onDialogItemClick, so each code
 * is only handled by the callback that matches the dialog type that showed it.
 */
package ru.mivitra.feature.chat.chat

import androidx.appcompat.app.AppCompatDialogFragment

import ru.mivitra.components.coredata.entity.MessageChannel
import ru.mivitra.feature.chat.R
import ru.mivitra.feature.chat.chat.messages.MessageInfoDialog
import ru.mivitra.feature.chat.common.dialog.DialogListener
import ru.mivitra.feature.chat.common.dialog.ItemsDialog
import ru.mivitra.feature.chat.common.dialog.ThreeBtnDialog
import ru.mivitra.feature.chat.di.ChatComponent
import ru.mivitra.feature.chat.domain.chat.CallType
import ru.mivitra.torronor.shared.android.view.dialog.GsmStubDialog

/**
 * The fragment both hosts the dialogs and receives the resulting actions; config supplies the
 * video-call flag used when building the call-type list.
 */
internal class ChatDialogs(
    private val fragment: ChatFragment,
    private val config: ChatComponent.Config
) : ChatActionProcessor, DialogListener {

    /**
     * Request codes tag each dialog so its answer can be routed back; they must stay distinct,
     * since both dialog callbacks dispatch on the value alone.
     */
    companion object {
        const val REQUEST_CODE_BLOCK_USER = 101
        const val REQUEST_CODE_UNBLOCK_USER = 102
        const val REQUEST_CODE_DELETE_CHAT = 103
        const val REQUEST_CODE_LEAVE_CHAT = 104
        const val REQUEST_CODE_LEAVE_GROUP_AND_DELETE_CHAT = 105
        const val REQUEST_CODE_MAKE_CALL = 106
        const val REQUEST_CODE_SELECT_MSG_CHANNEL = 107
        const val REQUEST_CODE_TRANSFER_RIGHTS = 108
    }
    /**
     * Handles only dialog-opening actions; any other ChatAction throws NotImplementedError, so the
     * caller must send the rest elsewhere. ShowMessageInfo has no answer path and only displays
     * the message's sent, delivered and read timestamps.
     */
    override fun processAction(action: ChatAction) {
        when (action) {
            is ChatAction.ShowMessageInfo -> showMessageInfo(action)
            is ChatAction.SelectMessageChannel -> selectMessageChannel()
            is ChatAction.RequestBlockUser -> requestBlockUser()
            is ChatAction.RequestUnblockUser -> requestUnblockUser()
            is ChatAction.RequestDeleteChat -> requestDeleteChat()
            is ChatAction.RequestLeaveChat -> requestLeaveChat()
            is ChatAction.RequestLeaveGroupAndDeleteChat -> requestLeaveGroupAndDeleteChat()
            is ChatAction.RequestTransferRights -> requestTransferRights()
            is ChatAction.RequestMakeCall ->
                requestMakeCall(action.isTorronor, config.isVideoCallsAvailable)
            else -> throw NotImplementedError("An action is not implemented: $action")
        }
    }

    /**
     * Receives button answers for the six confirmation requests; the call-type and channel codes
     * never come here, and an unknown code throws NotImplementedError.
     */
    override fun onDialogBtnClick(requestCode: Int, button: DialogListener.Button, dialog: AppCompatDialogFragment) {
        when (requestCode) {
            REQUEST_CODE_BLOCK_USER -> onDialogBtnClickBlockUser(button)
            REQUEST_CODE_UNBLOCK_USER -> onDialogBtnClickUnblockUser(button)
            REQUEST_CODE_DELETE_CHAT -> onDialogBtnClickDeleteChat(button)
            REQUEST_CODE_LEAVE_CHAT -> onDialogBtnClickLeaveChat(button)
            REQUEST_CODE_LEAVE_GROUP_AND_DELETE_CHAT ->
                                        onDialogBtnClickLeaveGroupAndDeleteChat(button)
            REQUEST_CODE_TRANSFER_RIGHTS ->
                onDialogBtnClickTransferRights(button)
            else -> throw NotImplementedError("A request code is not implemented: $requestCode")
        }
    }

    /**
     * Receives list selections for the call-type and message-channel pickers only; any other code
     * throws.
     */
    override fun onDialogItemClick(requestCode: Int, itemIndex: Int, dialog: AppCompatDialogFragment) {
        when (requestCode) {
            REQUEST_CODE_MAKE_CALL -> onDialogItemClickMakeCall(itemIndex)
            REQUEST_CODE_SELECT_MSG_CHANNEL -> onDialogItemClickSelectMessageChannel(itemIndex)
            else -> throw NotImplementedError("A request code is not implemented: $requestCode")
        }
    }

    /**
     * Each resulting action goes back to the same fragment that hosts the dialogs.
     */
    private fun processActionUpstream(action: ChatAction) {
        fragment.processAction(action)
    }

    private fun showMessageInfo(action: ChatAction.ShowMessageInfo) {
        MessageInfoDialog.show(
            fragment,
            action.message.sentUnixTimestampInMs,
            action.message.deliveredUnixTimestampInMs,
            action.message.readUnixTimestampInMs
        )
    }

    private fun selectMessageChannel() {
        ItemsDialog.show(fragment,
            REQUEST_CODE_SELECT_MSG_CHANNEL,
            R.string.chat_message_channel,
            R.array.chat_fragment_chat_message_channel)
    }

    /**
     * Shows three buttons: positive maps to block plus delete, negative to block only, and any
     * other button sends nothing.
     */
    private fun requestBlockUser() {
        ThreeBtnDialog.show(fragment,
            REQUEST_CODE_BLOCK_USER,
            R.string.chat_block_user,
            R.string.chat_delete_chat_with_user_question,
            R.string.chat_delete,
            R.string.chat_do_not,
            R.string.chat_cancel)
    }

    /**
     * Passes 0 where the block dialog passes a title and a third label, as the delete, leave and
     * leave-group requests also do; only a positive answer has an effect.
     */
    private fun requestUnblockUser() {
        ThreeBtnDialog.show(fragment,
            REQUEST_CODE_UNBLOCK_USER,
            0,
            R.string.chat_unblock_user_question,
            R.string.chat_unblock,
            R.string.chat_cancel,
            0
        )
    }

    private fun requestDeleteChat() {
        ThreeBtnDialog.show(fragment,
            REQUEST_CODE_DELETE_CHAT,
            0,
            R.string.chat_delete_chat_question,
            R.string.chat_delete,
            R.string.chat_cancel,
            0)
    }

    private fun requestLeaveGroupAndDeleteChat() {
        ThreeBtnDialog.show(fragment,
            REQUEST_CODE_LEAVE_GROUP_AND_DELETE_CHAT,
            0,
            R.string.chat_leave_group_and_delete_chat_question,
            R.string.chat_leave,
            R.string.chat_cancel,
            0)
    }

    /**
     * Confirms before moving on to rights transfer; only a positive answer emits GoTransferRights.
     */
    private fun requestTransferRights() {
        ThreeBtnDialog.show(fragment,
            REQUEST_CODE_TRANSFER_RIGHTS,
            R.string.rbtransferrights_confirm_title,
            R.string.rbgroupchat_error_leave_group,
            R.string.rbtransferrights_confirm_transfer,
            R.string.rbtransferrights_confirm_cancel,
            0
        )
    }

    private fun requestLeaveChat() {
        ThreeBtnDialog.show(fragment,
            REQUEST_CODE_LEAVE_CHAT,
            0,
            R.string.chat_leave_chat_question,
            R.string.chat_leave,
            R.string.chat_cancel,
            0)
    }

    /**
     * Picks the item array from two flags. A Torronor chat with video calls on gets the full
     * call-type list, and one without video gets the no-video list. Any non-Torronor chat gets the
     * GSM-only list whatever the video flag: isTorronorChat=false with isVideoCallsAvailable=true
     * still chooses chat_fragment_chat_toolbar_call_type_gsm_only.
     */
    private fun requestMakeCall(isTorronorChat: Boolean, isVideoCallsAvailable: Boolean) {
        ItemsDialog.show(
            fragment,
            REQUEST_CODE_MAKE_CALL,
            R.string.chat_make_call,
            if(isTorronorChat && isVideoCallsAvailable) {
                R.array.chat_fragment_chat_toolbar_call_type
            } else if(isTorronorChat && !isVideoCallsAvailable) {
                R.array.chat_fragment_chat_toolbar_call_type_no_video
            } else {
                R.array.chat_fragment_chat_toolbar_call_type_gsm_only
            }
        )
    }

    // Positive blocks the user and deletes the chat, negative only blocks the user.
    private fun onDialogBtnClickBlockUser(button: DialogListener.Button) {
        if(button == DialogListener.Button.POSITIVE) {
            processActionUpstream(ChatAction.BlockUser)
            processActionUpstream(ChatAction.DeleteChat)
        } else if(button == DialogListener.Button.NEGATIVE) {
            processActionUpstream(ChatAction.BlockUser)
        }
    }

    private fun onDialogBtnClickUnblockUser(button: DialogListener.Button) {
        if(button == DialogListener.Button.POSITIVE) {
            processActionUpstream(ChatAction.UnblockUser)
        }
    }

    /**
     * Here and in the leave, leave-group and transfer handlers, positive is the only button acted
     * on; any other button leaves the chat unchanged.
     */
    private fun onDialogBtnClickDeleteChat(button: DialogListener.Button) {
        if(button == DialogListener.Button.POSITIVE) {
            processActionUpstream(ChatAction.DeleteChat)
        }
    }

    private fun onDialogBtnClickLeaveChat(button: DialogListener.Button) {
        if(button == DialogListener.Button.POSITIVE) {
            processActionUpstream(ChatAction.LeaveChat)
        }
    }

    private fun onDialogBtnClickLeaveGroupAndDeleteChat(button: DialogListener.Button) {
        if(button == DialogListener.Button.POSITIVE) {
            processActionUpstream(ChatAction.LeaveGroupAndDeleteChat)
        }
    }

    private fun onDialogBtnClickTransferRights(button: DialogListener.Button) {
        if(button == DialogListener.Button.POSITIVE) {
            processActionUpstream(ChatAction.GoTransferRights)
        }
    }

    /**
     * Maps list position straight to call type, so every array requestMakeCall can choose must
     * keep GSM at index 0, IP audio at 1 and IP video at 2; an index past 2 throws.
     */
    private fun onDialogItemClickMakeCall(itemIndex: Int) {
        when (itemIndex) {
            0 -> {
                // When fragment.config.showGsmOutgoingCallStub is set, the GSM choice only shows
                // GsmStubDialog and emits no MakeCall action.
                if(fragment.config.showGsmOutgoingCallStub) {
                    GsmStubDialog(fragment.requireContext()).show()
                } else {
                    processActionUpstream(ChatAction.MakeCall(CallType.AUDIO_GSM))
                }
            }
            1 -> {
                processActionUpstream(ChatAction.MakeCall(CallType.AUDIO_IP))
            }
            2 -> {
                processActionUpstream(ChatAction.MakeCall(CallType.VIDEO_IP))
            }
            else -> throw NotImplementedError("An item index is not implemented: $itemIndex")
        }
    }

    /**
     * Index 0 selects GSM and 1 selects IP for the next outgoing message, so
     * chat_fragment_chat_message_channel must list them in that order; any other index throws.
     */
    private fun onDialogItemClickSelectMessageChannel(itemIndex: Int) {
        when (itemIndex) {
            0 -> {
                processActionUpstream(ChatAction.SetSendNextMessageViaChannel(MessageChannel.GSM))
            }
            1 -> {
                processActionUpstream(ChatAction.SetSendNextMessageViaChannel(MessageChannel.IP))
            }
            else -> throw NotImplementedError("An item index is not implemented: $itemIndex")
        }
    }
}
