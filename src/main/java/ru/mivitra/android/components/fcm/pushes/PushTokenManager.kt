package ru.mivitra.android.components.fcm.pushes

import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import ru.mivitra.android.components.notifications.shared.data.preferences.PushnotifierPreferences
import ru.mivitra.cmp.plib.api.TorronorBackend
import timber.log.Timber

/**
 * Hands the device's FCM token to the messenger's backend, which sends the pushes to it.
 */
class PushTokenManager(
    private val pushnotifierPreferences: PushnotifierPreferences,
    private val pushService: TorronorBackend.PushService
) {

    /** Asks FCM for the current token and registers it. */
    fun registerToken() {
        try {
            FirebaseMessaging.getInstance().token.addOnSuccessListener { registerToken(it) }
        } catch (e: Exception) {
            Timber.tag("PushHandler").e(e, "no FCM token")
        }
    }

    fun registerToken(token: String) {
        pushService.pushTokenSet(token)
            .subscribeOn(Schedulers.io())
            .subscribe(
                { pushnotifierPreferences.saveFcmTokenSentFlag(true) },
                { Timber.tag("PushHandler").e(it, "pushTokenSet") }
            )
    }

    /** The backend forgets the token, so that the signed-out device gets no pushes. */
    fun unregisterToken(): Completable =
        pushService.pushTokenSet("")
            .doOnComplete { pushnotifierPreferences.saveFcmTokenSentFlag(false) }
}
