/*
 * Asks the remote config provider for update info as soon as the view model is made, and turns the
 * answer into a state in states. The required-version check runs first, so a build older than both
 * thresholds gets only NecessaryUpdate. An optional update is posted only from updateInteractor's
 * callback, and nothing is posted when the build is new enough for both thresholds. postValue lets
 * either answer arrive on any thread.
 */
package ru.mivitra.torronor.appbase.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ru.mivitra.torronor.appbase.data.models.BuildVersion
import ru.mivitra.torronor.appbase.data.models.UpdateModel
import ru.mivitra.torronor.appbase.firebase.RemoteConfigProvider
import ru.mivitra.torronor.appbase.interactors.UpdateInteractor
import timber.log.Timber

/**
 * Checks once, when made, whether the installed build ([localVersion]) must or may be updated,
 * from the update info in Remote Config, and posts what it found to [states].
 */
class UpdateViewModel(
    remoteConfigProvider: RemoteConfigProvider,
    private val updateInteractor: UpdateInteractor,
    private val localVersion: BuildVersion
) : ViewModel() {

    val states = MutableLiveData<UpdateViewState>()

    init {
        remoteConfigProvider.fetchUpdateInfo(::onUpdateInfo)
    }

    private fun onUpdateInfo(update: UpdateModel) {
        when {
            localVersion.isOlderThan(update.updateVersion) ->
                states.postValue(UpdateViewState.NecessaryUpdate(localVersion.toString(), update.currentVersion.toString(), update.marketUrl))
            localVersion.isOlderThan(update.updateVersionOptional) ->
                updateInteractor.requestOptionalUpdate(
                    requestUpdateAction = {
                        states.postValue(UpdateViewState.OptionalUpdate(localVersion.toString(), update.currentVersion.toString(), update.marketUrl))
                    },
                    onErrorAction = { Timber.tag("APP/UPDATE").e(it) }
                )
        }
    }

    /**
     * Reads as "the threshold is not less than or equal to this build", with the threshold as
     * receiver and the local build as argument.
     */
    private fun BuildVersion.isOlderThan(version: BuildVersion) = !version.isLessOrEquals(this)

    override fun onCleared() {
        // Lets the interactor drop what it subscribed to for requestOptionalUpdate before the view
        // model goes away.
        updateInteractor.unsubscribe()
        super.onCleared()
    }
}
