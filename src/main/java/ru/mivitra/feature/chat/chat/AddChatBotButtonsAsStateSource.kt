package ru.mivitra.feature.chat.chat

import ru.mivitra.torronor.shared.android.bot.ChatBotPanelInfo

/**
 * A null info clears chatBotPanelInfo instead of keeping the previous panel.
 */
internal object AddChatBotButtonsAsStateSource : (ChatState, ChatBotPanelInfo?) -> ChatState {
    override fun invoke(currentState: ChatState, info: ChatBotPanelInfo?): ChatState {
        return currentState.copy(chatBotPanelInfo = info)
    }
}
