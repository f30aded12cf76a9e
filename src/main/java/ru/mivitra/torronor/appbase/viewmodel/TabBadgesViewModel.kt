package ru.mivitra.torronor.appbase.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject
import ru.mivitra.component.domain.interactor.badges.BadgeCounterInteractor

/**
 * The badges of the main screen's tabs, shared by the activity's fragments: the unread messages
 * ("CHATS") and missed calls ("CALLS") counters of the domain's badge interactors.
 */
class TabBadgesViewModel : ViewModel(), KoinComponent {

    private val chatsCounter: BadgeCounterInteractor by inject("CHATS")
    private val callsCounter: BadgeCounterInteractor by inject("CALLS")

    private val states = MutableLiveData<TabBadgesViewState>()
    val chatsTabBadgeStates: LiveData<TabBadgesViewState> = states

    private var disposable: Disposable? = null

    /** Starts (once) handing the counters on, the current values first, then each change. */
    fun observeCounters() {
        if (disposable?.isDisposed == false) return
        disposable = Observable.combineLatest(
            chatsCounter.observe(),
            callsCounter.observe(),
            BiFunction<Int, Int, TabBadgesViewState> { unread, missed ->
                TabBadgesViewState.SetTabBadgeCounters(unreadMessagesTotal = unread, missedCallsTotal = missed)
            }
        ).subscribe(states::postValue, { })
    }

    override fun onCleared() {
        disposable?.dispose()
        super.onCleared()
    }
}
