/*
 * Sends the current user's identity to Crashlytics each time the session list emits, taken from
 * the first account in the list.
 */
package ru.mivitra.torronor.appbase.interactors

import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.rxkotlin.subscribeBy
import ru.mivitra.components.coredata.provider.UserSessionProvider
import timber.log.Timber

class CrashlyticsSessionObserver(
    private val userSessionProvider: UserSessionProvider
) {

    fun launch() {
        // The id falls back from msisdn to user name, then to "undefined" if the list is empty.
        // The Disposable is dropped, so each launch() call adds another subscription.
        userSessionProvider.getSessionInfoAsListObservable().subscribeBy(
            onNext = {
                val firstAccount = it.firstOrNull()
                Timber.d("Crashlytics.setUserIdentifier(${firstAccount?.msisdn})")
                FirebaseCrashlytics.getInstance().setUserId(
                    firstAccount?.msisdn ?: firstAccount?.userName ?: "undefined"
                )
            }
        )
    }
}
