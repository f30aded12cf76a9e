/*
 * Drives the chat bot input area of a ChatFragment, switching between a panel of bot reply buttons
 * and a text field with the keyboard. renderBotPanel stores the latest ChatBotPanelInfo and
 * rebuilds the button views, then toggleInputMode applies the current inputMode by showing or
 * hiding the panel, keyboard and icons and asking the fragment to scroll to the bottom. Each tap,
 * send or focus handler sets inputMode first and only then calls toggleInputMode, so that order
 * must be kept. Messages and attachment requests go upstream as ChatAction values through
 * fragment.processAction.
 */
package ru.mivitra.feature.chat.chat.bot

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject
import ru.mivitra.feature.chat.R
import ru.mivitra.feature.chat.chat.ChatAction
import ru.mivitra.feature.chat.chat.ChatFragment
import ru.mivitra.feature.chat.common.showLongToast
import ru.mivitra.feature.chat.di.ChatComponent
import ru.mivitra.torronor.shared.android.bot.ChatBotButton
import ru.mivitra.torronor.shared.android.bot.ChatBotPanelInfo
import ru.mivitra.shared.android.utils.hideKeyboard
import ru.mivitra.shared.android.utils.setOnClick
import ru.mivitra.shared.android.utils.showKeyboard
import timber.log.Timber

/**
 * Must be built while the fragment's view exists, because the fields below read fragment.view with
 * !! and throw otherwise.
 */
class BotPanelRenderer(
    private val fragment: ChatFragment
) : KoinComponent {
    companion object {
        const val TAG = "CHAT.Bot.Buttons"
    }

    private val input = fragment.view!!.findViewById<View>(R.id.input_include).findViewById<View>(R.id.input_bot)

    private val buttonsPanel = fragment.view!!.findViewById<View>(R.id.bot_buttons_panel_include)

    private val inputBotTextEt = input.findViewById<AppCompatEditText>(R.id.input_bot_text_et)
    private val inputBotShowButtonsIv = input.findViewById<AppCompatImageView>(R.id.input_bot_show_buttons_iv)
    private val inputBotShowKeyboardIv = input.findViewById<AppCompatImageView>(R.id.input_bot_show_keyboard_iv)
    private val inputBotShowAttachIv = input.findViewById<AppCompatImageView>(R.id.input_bot_show_attach_iv)
    private val inputBotSendIv = input.findViewById<AppCompatImageView>(R.id.input_bot_send_iv)
    private val inputBotSendInactiveIv = input.findViewById<AppCompatImageView>(R.id.input_bot_send_inactive_iv)

    private val buttonsLayout = buttonsPanel.findViewById<LinearLayoutCompat>(R.id.bot_buttons_panel_ll)

    /**
     * Last rendered panel info, used by sameButtons and re-rendered when the buttons icon is
     * tapped.
     */
    private var chatBotInfo: ChatBotPanelInfo? = null

    private val config: ChatComponent.Config by inject()

    /**
     * Starts as BOT_BUTTONS, so the first render that has buttons shows the panel rather than the
     * keyboard.
     */
    private var inputMode = InputMode.BOT_BUTTONS

    /**
     * Only attaches listeners; nothing is shown or hidden until the first render or user action.
     */
    init {
        initInputBotTextEt()
        initInputBotShowButtonsIv()
        initInputBotShowKeyboardIv()
        initInputBotSendIv()
        initBotButtonsPanel()
        initInputBotShowAttachIv()
    }

    fun renderBotPanel(
        chatBotPanelInfo: ChatBotPanelInfo?,
        byTap: Boolean = false
    ) {
        // A repeat of identical buttons and textPayload keeps the existing views, including any
        // disabled by an earlier tap; byTap skips this check so the panel is rebuilt and
        // re-enabled.
        if (!byTap && sameButtons(chatBotPanelInfo)) {
            Timber.tag(TAG).d("render bot panel skipped - the same buttons")
            return
        }
        chatBotInfo = chatBotPanelInfo
        val buttons = chatBotPanelInfo?.buttons

        Timber.tag(TAG).d("render bot panel. buttons: $buttons")

        // Null or empty buttons still update chatBotInfo and re-apply the current mode, and
        // clearing the tag makes typed text go out with a null payload.
        if (buttons.isNullOrEmpty()) {
            toggleInputMode()
            inputBotTextEt.tag = null
            Timber.tag(TAG).d("Finish render bot panel.")
            return
        }

        // The EditText tag carries textPayload so sendBotMessageFromEditText can attach it to
        // typed text.
        inputBotTextEt.tag = chatBotPanelInfo!!.textPayload
        constructButtonsLayout(buttons)
        // In text mode the panel stays hidden, so the buttons icon is animated to signal new
        // buttons without changing the mode.
        if (inputMode == InputMode.TEXT_INPUT) {
            inputBotShowButtonsIv.startAnimation(BotMenuButtonAnimation.stretchVertically)
        }

        toggleInputMode()

        Timber.tag(TAG).d("Finish render bot panel.")
    }

    /**
     * Null info or null buttons never count as the same, so clearing the panel is always applied;
     * lists are compared with equals.
     */
    private fun sameButtons(
        chatBotPanelInfo: ChatBotPanelInfo?,
    ) = chatBotPanelInfo != null
            && chatBotPanelInfo.buttons != null
            && chatBotPanelInfo.buttons == chatBotInfo?.buttons
            && chatBotPanelInfo.textPayload == chatBotInfo?.textPayload

    private fun constructButtonsLayout(buttons: List<ChatBotButton>) {
        // Old buttons are removed first, otherwise every render would append another set.
        buttonsLayout.removeAllViews()
        val inflater = LayoutInflater.from(buttonsLayout.context)

        buttons.forEach {
            inflateBotAction(inflater).apply {
                text = it.title
                tag = it.payload
                setOnClick {
                    disableAllBotActions()
                    // A null payload becomes an empty string, which sendBotMessage rejects with a
                    // toast instead of sending.
                    sendBotMessage(label = it.title, payload = it.payload ?: "")
                }

                buttonsLayout.addView(this)
            }
        }
    }

    /**
     * attachToRoot is false because constructButtonsLayout adds the view itself; the cast expects
     * the layout root to be an AppCompatTextView.
     */
    private fun inflateBotAction(inflater: LayoutInflater) =
        inflater.inflate(R.layout.chat_bot_button, buttonsLayout, false) as AppCompatTextView

    /**
     * Every child comes from constructButtonsLayout, so the cast holds; buttons stay dimmed at
     * half alpha until the next rebuild.
     */
    internal fun disableAllBotActions() = buttonsLayout.children
        .forEach {
            (it as AppCompatTextView).apply {
                isClickable = false
                // Clicks on already used buttons do nothing
                setOnClick { }
                alpha = 0.5f
            }
        }

    private fun initInputBotTextEt() {
        val watcher = BotInputTextWatcher(
            inputSendIv = inputBotSendIv,
            inputSendInactiveIv = inputBotSendInactiveIv
        )
        inputBotTextEt.addTextChangedListener(watcher)

        // Gaining focus switches to TEXT_INPUT; losing focus re-applies the current mode
        // unchanged.
        inputBotTextEt.setOnFocusChangeListener { v, hasFocus ->
            onClickOrFocusInputEditText(hasFocus)
        }
    }

    private fun initInputBotShowKeyboardIv() {
        inputBotShowKeyboardIv.setOnClick {
            inputMode = InputMode.TEXT_INPUT
            toggleInputMode()
        }
    }

    private fun initInputBotShowAttachIv() {
        inputBotShowAttachIv.setOnClick {
            processActionUpstream(ChatAction.OpenAttachmentsForSendAsMessage(null))
        }
    }

    private fun initInputBotSendIv() {
        inputBotSendIv.setOnClick {
            sendBotMessageFromEditText()
        }
    }

    private fun initBotButtonsPanel() {
        // The dimension is in pixels and truncated to an Int.
        val maxHeight = buttonsPanel.resources.getDimension(R.dimen.chat_bot_buttons_panel_max_height).toInt()
        val listener = BotButtonsMaxHeightControllerListener(
            adjusted = buttonsPanel,
            child = buttonsLayout,
            maxHeight = maxHeight
        )
        // Registered once here and never removed by this class.
        buttonsPanel.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    private fun toggleInputMode() {
        when(inputMode) {
            InputMode.BOT_BUTTONS -> showBotPanel()
            InputMode.TEXT_INPUT -> showKeyboard()
            else -> {}
        }
        // Runs after either branch, so every mode change also scrolls the chat down.
        processActionUpstream(ChatAction.ScrollDownToBottom)
    }


    private fun showKeyboard() {
        Timber.tag(TAG).d("showKeyboard()")
        inputBotTextEt.showKeyboard()
        hideBotButtonsPanel()
        hideAttachIcon()
        hideKeyboardIcon()
        showBotButtonsIcon()
    }

    private fun showBotPanel() {
        Timber.tag(TAG).d("showBotPanel()")
        // clearFocus at the end fires the focus listener with hasFocus false, which runs
        // toggleInputMode once more in BOT_BUTTONS; that second pass's clearFocus does nothing
        // because focus is already gone.
        fragment.hideKeyboard()
        showBotButtonsPanel()
        showAttachIcon()
        showKeyboardIcon()
        hideBotButtonsIcon()
        removeFocusFromEditText()
    }

    private fun initInputBotShowButtonsIv() {
        inputBotShowButtonsIv.setOnClick {
            inputMode = InputMode.BOT_BUTTONS
            // byTap is true so sameButtons cannot skip the render that brings the panel back.
            renderBotPanel(chatBotInfo, byTap = true)
        }
    }

    private fun processActionUpstream(action: ChatAction) {
        fragment.processAction(action)
    }

    /**
     * A null label is sent as empty text; a blank payload shows a toast and leaves inputMode as it
     * was.
     */
    internal fun sendBotMessage(label: String?, payload: String) {

        if (payload.isBlank()) {
            fragment.showLongToast(R.string.chat_error_sending_message)
            return
        }
        inputMode = InputMode.BOT_BUTTONS
        processActionUpstream(ChatAction.SendBotMessage(text = label.orEmpty(), payload = payload))
        toggleInputMode()
    }

    private fun onClickOrFocusInputEditText(hasFocus: Boolean) {
        if (hasFocus) {
            inputMode = InputMode.TEXT_INPUT
        }
        toggleInputMode()
    }

    private fun removeFocusFromEditText() {
        inputBotTextEt.clearFocus()
    }

    private fun sendBotMessageFromEditText() {
        val value = inputBotTextEt.text?.toString()
        val payload = inputBotTextEt.tag?.toString()
        // Example: text of only spaces is blank, so a toast is shown and nothing is sent.
        if (value.isNullOrBlank()) {
            fragment.showLongToast(R.string.chat_error_sending_message)
            return
        }
        // Stays in TEXT_INPUT so the keyboard remains open after sending; the field is cleared
        // before the mode is re-applied.
        inputMode = InputMode.TEXT_INPUT
        processActionUpstream(ChatAction.SendBotMessage(text = value, payload = payload))
        inputBotTextEt.text?.clear()
        toggleInputMode()
    }

    private fun showBotButtonsPanel() {
        // The checks skip setting visibility when it already matches.
        if (buttonsPanel.isVisible.not()) {
            buttonsPanel.isVisible = true
        }
    }

    private fun hideBotButtonsPanel() {
        if (buttonsPanel.isVisible) {
            buttonsPanel.isVisible = false
        }
    }

    private fun showKeyboardIcon() {
        if (inputBotShowKeyboardIv.isVisible.not()) {
            inputBotShowKeyboardIv.isVisible = true
        }
    }

    private fun hideKeyboardIcon() {
        if (inputBotShowKeyboardIv.isVisible) {
            inputBotShowKeyboardIv.isVisible = false
        }
    }

    private fun showBotButtonsIcon() {
        if (inputBotShowButtonsIv.isVisible.not()) {
            inputBotShowButtonsIv.isVisible = true
        }
    }

    private fun hideBotButtonsIcon() {
        if (inputBotShowButtonsIv.isVisible) {
            inputBotShowButtonsIv.isVisible = false
        }
    }

    private fun showAttachIcon() {
        // Shown only when config.enabledBotAttachFile is true, whereas hideAttachIcon hides it
        // regardless of the flag.
        if (inputBotShowAttachIv.isVisible.not() && config.enabledBotAttachFile) {
            inputBotShowAttachIv.isVisible = true
        }
    }

    private fun hideAttachIcon() {
        if (inputBotShowAttachIv.isVisible) {
            inputBotShowAttachIv.isVisible = false
        }
    }
}
