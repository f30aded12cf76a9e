/*
 * Marks in the general settings scope that the call screen has started, when onCreate runs. It
 * writes one key as DISABLED and another as ENABLED, each as a separate fire-and-forget write on
 * the io scheduler whose failures are only logged. Both subscriptions go into one
 * CompositeDisposable, so clearing the view model disposes any write still pending.
 */
package ru.mivitra.torronor.appbase.viewmodel

import androidx.lifecycle.ViewModel

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import ru.mivitra.components.coredata.provider.SettingItem
import ru.mivitra.components.coredata.provider.SettingsProvider
import ru.mivitra.components.coredata.provider.SettingsScope

import timber.log.Timber

class CallViewModel(private val settingProvider: SettingsProvider) : ViewModel() {

    /**
     * Holds both pending setting writes so onCleared can dispose them together.
     */
    private val disposable = CompositeDisposable()

    override fun onCleared() {
        super.onCleared()
        disposable.clear()
    }

    fun onCreate() {
        setFlagAboutCallScreenStarted()
    }

    private fun setFlagAboutCallScreenStarted() {
        // The two writes are subscribed independently, so their completion order is not fixed and
        // one can fail while the other succeeds.
        disableIntentIncomingCallSentSettingItem()
        enableIntentIncomingCallProcessedSettingItem()
    }

    private fun disableIntentIncomingCallSentSettingItem() {
        settingProvider
            .setSetting(
                SettingItem(
                    SettingsScope.General,
                    "ru.mivitra.coredata.INTENT_INCOMING_CALL_SENT",
                    "DISABLED"
                )
            )
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribeBy(
                onError = { Timber.e(it) }
            )
            .addTo(disposable)
    }

    private fun enableIntentIncomingCallProcessedSettingItem() {
        settingProvider
            .setSetting(
                SettingItem(
                    SettingsScope.General,
                    "ru.mivitra.coredata.INTENT_INCOMING_CALL_PROCESSED",
                    "ENABLED"
                )
            )
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribeBy(
                onError = { Timber.e(it) }
            )
            .addTo(disposable)
    }
}
