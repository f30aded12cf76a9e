/*
 * Holds the state of the blocking screen and turns interactor callbacks into view states on one
 * LiveData. Each request first posts a loading state, then a data, removed-user or error state
 * when the interactor reports back. Values are set with postValue because the interactor delivers
 * its callbacks on IO threads.
 */
package ru.mivitra.settings.modules.blocking.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import ru.mivitra.settings.modules.blocking.R
import ru.mivitra.settings.modules.blocking.interactors.BlockingInteractor
import ru.mivitra.settings.modules.blocking.ui.BlockingViewState.DataState
import ru.mivitra.settings.modules.blocking.ui.BlockingViewState.ErrorMessageState
import ru.mivitra.settings.modules.blocking.ui.BlockingViewState.ErrorState
import ru.mivitra.settings.modules.blocking.ui.BlockingViewState.LoadingState
import ru.mivitra.settings.modules.blocking.ui.BlockingViewState.RemovedUserState
import ru.mivitra.settings.modules.blocking.ui.item.ContactModel
import ru.mivitra.settings.modules.blocking.ui.item.mapToContactModels
import timber.log.Timber

class BlockingViewModel(application: Application, private val blockingInteractor: BlockingInteractor) :
    AndroidViewModel(application) {

    /**
     * Created on first access and holds no value until the first post, so an observer sees nothing
     * before a load starts.
     */
    val states: MutableLiveData<BlockingViewState> by lazy {
        MutableLiveData<BlockingViewState>()
    }

    override fun onCleared() {
        super.onCleared()
        Timber.d("onCleared()")
        // Clears the interactor's pending subscriptions so that its callbacks stop posting states
        // after this view model is cleared.
        blockingInteractor.unsubscribe()
    }

    fun onLoadBlockedUsers() {
        Timber.d("onLoadBlockedUsers()")
        states.postValue(LoadingState())
        blockingInteractor.getBlockedUsers(
            onSuccessAction = { result ->
                Timber.d("getBlockedUsers() -> onSuccess: $result")
                val contacts = result.mapToContactModels()
                states.postValue(DataState(contacts))
            },
            onErrorAction = { throwable ->
                Timber.d("getBlockedUsers() -> onError: ${throwable::class.java.simpleName}, \n${throwable.message}")
                states.postValue(ErrorMessageState(throwable.message))
            }
        )
    }

    fun onRemoveUserFromBlacklist(contact: ContactModel, position: Int) {
        Timber.d("onRemoveUserFromBlacklist()")
        // Without a number there is nothing to send to the server, so no request is made and a
        // generic error is shown instead.
        if (contact.msisdn.isNullOrEmpty()) {
            states.postValue(ErrorState(R.string.error))
        } else {
            states.postValue(LoadingState())
            blockingInteractor.removeUserFromBlackList(contact.id, contact.msisdn,
                onCompleteAction = {
                    Timber.d("removeUserFromBlackList() -> onComplete: Unit")
                    states.postValue(RemovedUserState(position))
                },
                onErrorAction = { throwable ->
                    Timber.d("removeUserFromBlackList() -> onError: ${throwable::class.java.simpleName}, \n${throwable.message}")
                    states.postValue(ErrorMessageState(throwable.message))
                })
        }
    }
}
