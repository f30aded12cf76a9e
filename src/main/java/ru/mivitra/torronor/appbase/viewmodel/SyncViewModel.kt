package ru.mivitra.torronor.appbase.viewmodel

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import ru.mivitra.component.domain.interactor.chat.sync.ChatSync
import timber.log.Timber

/**
 * Starts the chats' synchronisation from the last saved history index when the main screen
 * starts or gets a new intent.
 */
class SyncViewModel(private val chatSync: ChatSync) : ViewModel() {

    private val disposables = CompositeDisposable()

    /** A failed request is only logged; the next start asks again. */
    fun onSync() {
        disposables += chatSync.enqueueSyncByHindex()
            .subscribeOn(Schedulers.io())
            .subscribeBy(onError = { Timber.tag("APP/SYNC").e(it, "chat sync request failed") })
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
