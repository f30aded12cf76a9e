/*
 * Koin-injected facade that forwards token registration, and the Completable returned by
 * unregistration, to a PushTokenManager resolved lazily on first use.
 */
package ru.mivitra.android.components.fcm.pushes.plib

import io.reactivex.Completable
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject
import ru.mivitra.android.components.fcm.pushes.PushTokenManager

class PushnotifierTokenManager : KoinComponent {

    private val pushTokenManager: PushTokenManager by inject()

    fun registerToken() {
        pushTokenManager.registerToken()
    }

    fun unregisterToken(): Completable = pushTokenManager.unregisterToken()
}
