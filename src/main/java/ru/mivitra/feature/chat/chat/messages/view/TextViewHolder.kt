/*
 * Shows a text message body and highlights matches from the chat search in it. Binding runs the
 * base holder first, then renders once from the current search request and again on each request
 * the search stream emits. Both paths build the text on the io scheduler, set it on the main
 * thread, and are collected in the inherited disposables. A context menu offers copy, edit and
 * resend items, chosen by config and message. Item ids are string resource ids, which clicks map
 * to ChatAction objects for processAction.
 */
package ru.mivitra.feature.chat.chat.messages.view

import android.view.ContextMenu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LiveData

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import org.koin.standalone.inject

import ru.mivitra.components.coredata.entity.Message
import ru.mivitra.components.coredata.entity.MessageChannel
import ru.mivitra.feature.chat.R
import ru.mivitra.feature.chat.chat.ChatAction
import ru.mivitra.feature.chat.chat.search.monitor.SearchMonitor
import ru.mivitra.feature.chat.di.ChatComponent
import ru.mivitra.feature.chat.domain.message.getSpannableText
import ru.mivitra.feature.chat.domain.message.getViewText
import ru.mivitra.feature.chat.utils.selectSubstringIfNeed
import ru.mivitra.shared.android.utils.getColorCompat

import timber.log.Timber

abstract class TextViewHolder(
    settings: MessageViewHolderSettings,
    parent: ViewGroup,
    view: View
) : MessageViewHolder(settings, parent, view) {
    /**
     * Each layout given to a subclass must contain body_tv; the property is non-null, so a missing
     * view fails when the holder is built.
     */
    protected val bodyTv: AppCompatTextView = view.findViewById(R.id.body_tv)

    /**
     * Both are injected lazily through Koin and resolved on first use, not at construction.
     */
    private val searchMonitor: SearchMonitor by inject()
    private val chatConfig: ChatComponent.Config by inject()

    override fun onCreateContextMenu(menu: ContextMenu?, v: View?, menuInfo: ContextMenu.ContextMenuInfo?) {
        // No menu is built while multiple selection is active.
        if (menu == null || isMultipleChoiceModeActive) {
            return
        }

        // Text items are added before super's items, so they appear first: copy always, edit only
        // when allowed, resend only when the config enables it.
        val message = this.message
        menu.addMenuItem(R.string.chat_copy_txt)
        menu.addEditMsgItemToMenu(message)
        if (chatConfig.enableResendMessageToAnotherChannel) {
            menu.addSendMsgItemToMenu(message)
        }

        super.onCreateContextMenu(menu, v, menuInfo)
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        // A null item is reported as unhandled; every other item returns true, including ids
        // passed on to super.
        val menuItem = item ?: return false
        when (menuItem.itemId) {
            // Copies the displayed text from getViewText, not the raw body field.
            R.string.chat_copy_txt -> processAction(ChatAction.CopyTextToClipboard(message.getViewText()))
            R.string.chat_edit_txt -> processAction(ChatAction.EditTextMessage(message))
            R.string.chat_send_msg_to_gsm -> processAction(ChatAction.ResendTextMessageViaGsmChannel(message))
            R.string.chat_send_msg_to_ip -> processAction(ChatAction.ResendTextMessageViaIpChannel(message))
            else -> super.onMenuItemClick(item)
        }
        return true
    }

    override fun bindTo(
        message: Message,
        inTheBottomOfTheList: Boolean,
        boxChecking: ((newState: Int, displayedProgressBar: Boolean) -> Unit),
        isMultipleChoiceMode: LiveData<Boolean>
    ) {
        // Runs first so that message refers to the newly bound message before the body is
        // rendered.
        super.bindTo(message, inTheBottomOfTheList, boxChecking, isMultipleChoiceMode)

        // initBody gives an immediate render from the current request; the stream subscription
        // that follows re-renders on later requests.
        initBody()
        subscribeToUpdateSearchRequest()
    }

    private fun initBody() {
        searchMonitor.getSearchRequestAsSingle()
            .map { (pattern, mapToShow) ->
                val messageBody = message.getSpannableText()
                // The bound message is matched to search results by messageIndex. With results for
                // indexes 5 and 9, message 9 gets position 1 and its offsets; message 7 gets -1
                // and shows unhighlighted.
                val indexOfMessageToShow = mapToShow.indexOfFirst { it.message.messageIndex == message.messageIndex }
                if (indexOfMessageToShow >= 0) {
                    messageBody.selectSubstringIfNeed(
                        substring = pattern,
                        searchOffsets = mapToShow[indexOfMessageToShow].searchOffsets.orEmpty(),
                        colorInt = resources.getColorCompat(R.color.chat_highlighted_search_request)
                    )
                }
                messageBody
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = bodyTv::setText,
                onError = Timber::e
            )
            .addTo(disposables)
    }

    /**
     * Uses the same mapping as initBody, but applies it to every emitted request through onNext
     * rather than a single value.
     */
    private fun subscribeToUpdateSearchRequest() {
        searchMonitor.getSearchRequestAsObservable()
            .map { (pattern, mapToShow) ->
                val messageBody = message.getSpannableText()
                val indexOfMessageToShow = mapToShow.indexOfFirst { it.message.messageIndex == message.messageIndex }
                if (indexOfMessageToShow >= 0) {
                    messageBody.selectSubstringIfNeed(
                        substring = pattern,
                        searchOffsets = mapToShow[indexOfMessageToShow].searchOffsets.orEmpty(),
                        colorInt = resources.getColorCompat(R.color.chat_highlighted_search_request)
                    )
                }
                messageBody
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = bodyTv::setText,
                onError = Timber::e
            )
            .addTo(disposables)
    }

    private fun ContextMenu.addEditMsgItemToMenu(message: Message) {
        if (message.isEditEnable()) {
            addMenuItem(R.string.chat_edit_txt)
        }
    }

    // Only own (explicitly outgoing), non-forwarded messages outside of bot chats can be edited
    private fun Message.isEditEnable() = chatConfig.enableEditMessage && isChatBot.not() && isForwardedMessage.not() && isIncoming == false

    private fun ContextMenu.addSendMsgItemToMenu(message: Message) {
        // Chats where isChatBot is true get no resend items.
        if (isChatBot) return

        // Offers the opposite channel only: an IP message gets the send-to-GSM item and a GSM
        // message gets send-to-IP. Any other channel adds nothing.
        when (message.channel) {
            MessageChannel.IP -> addMenuItem(R.string.chat_send_msg_to_gsm)
            MessageChannel.GSM -> addMenuItem(R.string.chat_send_msg_to_ip)
            else -> return
        }
    }
}
