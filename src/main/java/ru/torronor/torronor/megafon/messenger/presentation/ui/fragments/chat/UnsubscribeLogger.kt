/*
 * Writes a debug log entry under TAG_MESSENGER when an unsubscribe result reports "success"; a
 * null or any other result is ignored.
 */
package ru.torronor.torronor.megafon.messenger.presentation.ui.fragments.chat

import android.util.Log
import ru.torronor.torronor.megafon.messenger.data.models.stream.UnsubscribeResult

    object UnsubscribeLogger : Function1<UnsubscribeResult?, Unit> {
        override fun invoke(unsubscribe: UnsubscribeResult?) {
            if (unsubscribe?.result == "success") {
                Log.d("TAG_MESSENGER", "User deleted from stream")
            }
        }
    }
