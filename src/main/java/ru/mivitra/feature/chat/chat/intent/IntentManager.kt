package ru.mivitra.feature.chat.chat.intent

import android.content.Intent
import ru.mivitra.feature.chat.chat.ChatAction
import ru.mivitra.feature.chat.chat.ChatFragment

/**
 * Hands the data shared into the chat (the chat screen's additional intent) to DataShareProcessor;
 * no intent, nothing to do.
 */
class IntentManager(
    fragment: ChatFragment
) {
    private val dataShareProcessor = DataShareProcessor(fragment)

    fun handleIntent(intent: Intent?) {
        intent ?: return
        dataShareProcessor.processAction(ChatAction.ProcessShareIntent(intent))
    }
}
