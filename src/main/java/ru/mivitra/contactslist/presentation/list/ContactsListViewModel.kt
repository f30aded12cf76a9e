/*
 * Turns LoadData intents into loading actions and folds them into ContactsListState. It remembers
 * the last query, so it drops a repeated request unless that request is forced. Each accepted load
 * emits DataLoadingStarted and then DataLoadingSucceed with the result from the interactor.
 */
package ru.mivitra.contactslist.presentation.list

import io.reactivex.Observable

import org.koin.standalone.KoinComponent

import ru.mivitra.components.coredata.provider.ContactsScope
import ru.mivitra.contactslist.domain.ContactsListInteractor
import ru.mivitra.contactslist.presentation.list.mvi.ContactsListAction
import ru.mivitra.contactslist.presentation.list.mvi.ContactsListIntent
import ru.mivitra.contactslist.presentation.list.mvi.ContactsListState
import ru.mivitra.shared.android.mvi.rx.MviViewModel

class ContactsListViewModel(
    private val contactsScope: ContactsScope,
    private val includeBots: Boolean,
    private val interactor: ContactsListInteractor
) : MviViewModel<ContactsListIntent, ContactsListAction, ContactsListState, Nothing>(ContactsListState()), KoinComponent {
    /**
     * Stays null until the first LoadData, so the first request always loads.
     */
    private var filterQuery: String? = null

    override fun act(state: ContactsListState, intent: ContactsListIntent): Observable<ContactsListAction> = when(intent) {
        is ContactsListIntent.LoadData -> {
            // Example: if the last query was "an", a request for "an" yields nothing, while "an"
            // with forceUpdate, or "ann", starts a new load.
            if (filterQuery == null || filterQuery != intent.filterQuery || intent.forceUpdate) {
                // Stored before the load finishes, so an identical request that arrives meanwhile
                // is dropped.
                filterQuery = intent.filterQuery
                interactor.getContacts(contactsScope, includeBots, intent.filterQuery)
                    .asFlowSource(ContactsListIntent.LoadData::class)
                    .map<ContactsListAction> { ContactsListAction.DataLoadingSucceed(it) }
                    .startWith(ContactsListAction.DataLoadingStarted)
            } else Observable.empty()
        }
    }

    override fun reduce(oldState: ContactsListState, action: ContactsListAction): ContactsListState  = when(action) {
        // Shows loading only when there is no data yet. A list that is already loaded stays
        // visible while it reloads.
        ContactsListAction.DataLoadingStarted -> oldState.copy(isLoading = oldState.payload.isEmpty())
        is ContactsListAction.DataLoadingSucceed -> oldState.copy(isLoading = false, payload = action.payload)
    }
}
