/*
 * Drives the contact selector screen as an MVI view model. act turns each intent into a stream of
 * actions, and reduce folds each action into a new immutable state. A load emits a started action
 * first, then one success action per list from the interactor, or a single failure action. Each
 * selection intent maps to exactly one action, and the selected list is copied on every change
 * rather than mutated.
 */
package ru.mivitra.contactselector.presentation

import io.reactivex.Observable

import ru.mivitra.contactselector.domain.ContactSelectorInteractor
import ru.mivitra.contactselector.presentation.mvi.ContactSelectorAction
import ru.mivitra.contactselector.presentation.mvi.ContactSelectorIntent
import ru.mivitra.contactselector.presentation.mvi.ContactSelectorState
import ru.mivitra.shared.android.mvi.rx.MviViewModel
import ru.mivitra.shared.utils.rx.toObservable

class ContactSelectorViewModel(
        private val interactor: ContactSelectorInteractor,
        private val isChatBot: Boolean
) : MviViewModel<ContactSelectorIntent, ContactSelectorAction, ContactSelectorState, Nothing>(ContactSelectorState()) {

    override fun act(state: ContactSelectorState, intent: ContactSelectorIntent): Observable<out ContactSelectorAction> {
        return when (intent) {
            is ContactSelectorIntent.LoadContacts -> {
                // Skip reloading when the query has not changed and the last load did not fail
                if (state.searchQuery == intent.searchQuery && state.error == null) {
                    Observable.empty()
                } else {
                    interactor
                            .getContacts(isChatBot, intent.searchQuery)
                            .asFlowSource(ContactSelectorIntent.LoadContacts::class)
                            .map<ContactSelectorAction> { ContactSelectorAction.ContactsLoadingSucceed(it) }
                            .startWith(ContactSelectorAction.ContactsLoadingStarted(intent.searchQuery))
                            .onErrorReturn { ContactSelectorAction.ContactsLoadingFailed(it) }
                }
            }
            is ContactSelectorIntent.SelectContact -> ContactSelectorAction.ContactSelected(intent.contact).toObservable()
            is ContactSelectorIntent.DeselectContact -> ContactSelectorAction.ContactUnselected(intent.contact).toObservable()
        }
    }

    override fun reduce(oldState: ContactSelectorState, action: ContactSelectorAction): ContactSelectorState {
        // A failed load keeps the previous contacts in state; only the loading flag and the error
        // change.
        return when (action) {
            is ContactSelectorAction.ContactsLoadingStarted -> oldState.copy(isLoading = true, searchQuery = action.searchQuery, error = null)
            is ContactSelectorAction.ContactsLoadingSucceed -> oldState.copy(isLoading = false, contacts = action.contacts)
            is ContactSelectorAction.ContactsLoadingFailed -> oldState.copy(isLoading = false, error = action.error)
            is ContactSelectorAction.ContactUnselected -> oldState.copy(selectedContacts = oldState.selectedContacts.remove(action.contact))
            is ContactSelectorAction.ContactSelected -> oldState.copy(selectedContacts = if (oldState.selectedContacts.contains(action.contact)) {
                // ContactSelected toggles membership. For example, selecting a in [a, b] gives
                // [b], and selecting a in [b] gives [b, a].
                oldState.selectedContacts.remove(action.contact)
            } else oldState.selectedContacts.add(action.contact))
        }
    }

    private companion object {
        /**
         * Appends to a copy, so the receiver list, which may belong to an older state, is left
         * unchanged.
         */
        fun <T> List<T>.add(item: T): List<T> {
            return toMutableList().apply { add(item) }
        }

        /**
         * Removes only the first equal item from a copy; with no match, the copy equals the
         * original.
         */
        fun <T> List<T>.remove(item: T): List<T> {
            return toMutableList().apply { remove(item) }
        }
    }
}
