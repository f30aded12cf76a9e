package ru.mivitra.android.components.notifications.shared.external

import io.reactivex.Completable
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject
import ru.mivitra.android.components.notifications.shared.data.preferences.PushnotifierPreferences

/**
 * Monitor UI status
 */
class PushnotifierMonitor : KoinComponent {
    private val pushnotifierPreferences: PushnotifierPreferences by inject()


    /**
     * Set flag that chat is open
     * @param id chat id
     */
    fun setOpenChatFlag(id: Long) {
        pushnotifierPreferences.saveOpenChatId(id)
    }

    /**
     * Reset chat open flag
     */
    fun clearOpenChatFlag() {
        // -1 means no chat is open, so no real chat id can be -1.
        pushnotifierPreferences.saveOpenChatId(-1)
    }

    /**
     * Clear all previous data
     * @return Completable
     */
    fun clear(): Completable {
        // The caller gets the Completable back and decides when to subscribe to it.
        return pushnotifierPreferences.clear()
    }

}
