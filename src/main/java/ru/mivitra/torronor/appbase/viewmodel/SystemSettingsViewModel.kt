/*
 * Decides, from stored settings and an OS permission check, whether the user should be sent to the
 * app's system settings screen, and publishes that decision as a view state. checkSystemSettings
 * reads the flags with blocking gets, then builds the settings intent on an io thread and posts a
 * redirect state to states. The first-start path also resets both incoming-call flags to DISABLED.
 * Setting writes are fire-and-forget, with errors only logged, and every subscription shares one
 * CompositeDisposable that is cleared in onCleared.
 */
package ru.mivitra.torronor.appbase.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.CompletableSource
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import ru.mivitra.components.coredata.provider.SettingItem
import ru.mivitra.components.coredata.provider.SettingsProvider
import ru.mivitra.components.coredata.provider.SettingsScope
import ru.mivitra.torronor.appbase.data.os.OsSystemSettingsManager
import timber.log.Timber

class SystemSettingsViewModel(
    private val osSystemSettingsManager: OsSystemSettingsManager,
    private val settingProvider: SettingsProvider
) : ViewModel() {

    /**
     * Collects every async subscription so that pending intent lookups and setting writes are
     * dropped when the ViewModel is cleared.
     */
    private val disposable = CompositeDisposable()

    /**
     * Values are set with postValue because they are emitted on io threads; an observer may see
     * only the latest of several quick posts.
     */
    val states by lazy { MutableLiveData<SystemSettingsViewState>() }

    override fun onCleared() {
        super.onCleared()

        disposable.clear()
    }

    /**
     * Returns as soon as the write is subscribed; the caller is not told when it completes or
     * whether it fails.
     */
    fun enableAskNotificationPermission() = enableNotificationPermissionRequestSettingItem()

    fun disableAskNotificationPermission() = disableNotificationPermissionRequestSettingItem()

    fun checkSystemSettings(context: Context) {
        // Both checks block the calling thread on settings reads. The error check is tried first,
        // so when both hold, only the false-flagged redirect is posted and the incoming-call flags
        // are kept.
        when {
            isNeedPermissionForNotificationsIfError(context) ->
                requestSystemNotificationPermission(context)
            isNeedPermissionForNotificationsAtFirstStart(context) ->
                requestSystemNotificationPermissionAtFirstStart(context)
        }
    }

    /**
     * Unlike the first-start variant, this path posts false as the second argument and leaves the
     * stored flags untouched.
     */
    private fun requestSystemNotificationPermission(context: Context) {
        Single.fromCallable { osSystemSettingsManager.getAppSystemSettingsIntent(context) }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribeBy(
                onError = { Timber.e(it) },
                onSuccess = {
                    states.postValue(SystemSettingsViewState.NeedRedirectToAppSettingsScreenState(it, false))
                }
            )
            .addTo(disposable)
    }

    /**
     * Resets both incoming-call flags only after the intent is obtained, so
     * isIncomingCallNotProcessed returns false on later checks until the sent flag is stored as
     * ENABLED again.
     */
    private fun requestSystemNotificationPermissionAtFirstStart(context: Context) {
        Single.fromCallable { osSystemSettingsManager.getAppSystemSettingsIntent(context) }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribeBy(
                onError = { Timber.e(it) },
                onSuccess = {
                    states.postValue(SystemSettingsViewState.NeedRedirectToAppSettingsScreenState(it, true))
                    disableIntentIncomingCallSettingItem()
                }
            )
            .addTo(disposable)
    }

    private fun isNeedPermissionForNotificationsAtFirstStart(context: Context): Boolean =
        isEnabledNotificationPermissionRequestSetting()
                && osSystemSettingsManager.isNotGrantedPermissionShowWhenLocked(context)

    // A missing setting counts as enabled, a read error as disabled
    private fun isEnabledNotificationPermissionRequestSetting(): Boolean =
        settingProvider.getSettingByName(
            SettingsScope.General,
            "ru.mivitra.coredata.NOTIFICATION_PERMISSION_REQUEST"
        )
            .map { it.value }
            .onErrorReturnItem("DISABLED")
            .switchIfEmpty(Maybe.just("ENABLED"))
            .map { it == "ENABLED" }
            .subscribeOn(Schedulers.io())
            .blockingGet()

    /**
     * True only when an incoming call was recorded as sent but not as processed, and the
     * show-when-locked permission is still not granted.
     */
    private fun isNeedPermissionForNotificationsIfError(context: Context): Boolean =
        isIncomingCallNotProcessed()
                && osSystemSettingsManager.isNotGrantedPermissionShowWhenLocked(context)

    private fun isIncomingCallNotProcessed(): Boolean {
        // A missing or unreadable value counts as not sent, and only the exact value ENABLED
        // counts as sent.
        val isSentIncomingIntent = settingProvider.getSettingByName(
            SettingsScope.General,
            "ru.mivitra.coredata.INTENT_INCOMING_CALL_SENT"
        )
            .map { it.value }
            .onErrorReturnItem("DISABLED")
            .switchIfEmpty(Maybe.just("DISABLED"))
            .map { it == "ENABLED" }
            .subscribeOn(Schedulers.io())
            .blockingGet()

        // True when the stored value is exactly DISABLED, or when it is missing or unreadable,
        // since both fall back to DISABLED. Any other value, such as ENABLED, gives false.
        val isProcessedIncomingIntent = settingProvider.getSettingByName(
            SettingsScope.General,
            "ru.mivitra.coredata.INTENT_INCOMING_CALL_PROCESSED"
        )
            .map { it.value }
            .onErrorReturnItem("DISABLED")
            .switchIfEmpty(Maybe.just("DISABLED"))
            .map { it == "DISABLED" }
            .subscribeOn(Schedulers.io())
            .blockingGet()

        // Example: sent stored as ENABLED and processed missing gives true && true, so the method
        // returns true.
        return isSentIncomingIntent && isProcessedIncomingIntent
    }

    private fun enableNotificationPermissionRequestSettingItem() {
        settingProvider.setSetting(
            SettingItem(
                SettingsScope.General,
                "ru.mivitra.coredata.NOTIFICATION_PERMISSION_REQUEST",
                "ENABLED"
            )
        )
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribeBy(onError = { Timber.e(it) })
            .addTo(disposable)
    }

    private fun disableNotificationPermissionRequestSettingItem() {
        settingProvider.setSetting(
            SettingItem(
                SettingsScope.General,
                "ru.mivitra.coredata.NOTIFICATION_PERMISSION_REQUEST",
                "DISABLED"
            )
        )
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribeBy(onError = { Timber.e(it) })
            .addTo(disposable)
    }

    /**
     * andThen subscribes to the second write only after the first completes. If the first write
     * fails, the processed flag is never written and the error is only logged.
     */
    private fun disableIntentIncomingCallSettingItem() {
        settingProvider.setSetting(
            SettingItem(
                SettingsScope.General,
                "ru.mivitra.coredata.INTENT_INCOMING_CALL_SENT",
                "DISABLED"
            )
        )
            .andThen(CompletableSource { observer ->
                settingProvider.setSetting(
                    SettingItem(
                        SettingsScope.General,
                        "ru.mivitra.coredata.INTENT_INCOMING_CALL_PROCESSED",
                        "DISABLED"
                    )
                ).subscribe(observer)
            })
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribeBy(onError = { Timber.e(it) })
            .addTo(disposable)
    }
}
