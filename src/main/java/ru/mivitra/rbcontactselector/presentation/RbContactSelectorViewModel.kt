/*
 * Drives a contact picker through an MVI loop: act turns each intent into a stream of actions, and
 * reduce folds each action into a new immutable state. Loading passes the constructor's type and
 * contact list plus the search query to the interactor and reports the start, the result or the
 * error. Selection toggles contacts in the selected list, optionally keeping just one.
 */
package ru.mivitra.rbcontactselector.presentation

import io.reactivex.Observable
import ru.mivitra.rbcontactselector.domain.RbContactSelectorInteractor
import ru.mivitra.rbcontactselector.presentation.mvi.RbContactSelectorAction
import ru.mivitra.rbcontactselector.presentation.mvi.RbContactSelectorIntent
import ru.mivitra.rbcontactselector.presentation.mvi.RbContactSelectorState
import ru.mivitra.rbcontactselector.presentation.navigation.RbTypeSelector
import ru.mivitra.shared.android.mvi.rx.MviViewModel
import ru.mivitra.shared.utils.rx.toObservable

class RbContactSelectorViewModel(
    private val interactorRb: RbContactSelectorInteractor,
    private val type: RbTypeSelector,
    private val contacts: List<String>
) : MviViewModel<RbContactSelectorIntent, RbContactSelectorAction, RbContactSelectorState, Nothing>(
    RbContactSelectorState()
) {

    override fun act(
        state: RbContactSelectorState,
        intent: RbContactSelectorIntent
    ): Observable<out RbContactSelectorAction> {
        return when (intent) {
            is RbContactSelectorIntent.LoadContacts -> {
                // ContactsLoadingStarted stores the query as soon as a load begins, so repeating
                // that query during or after its load emits nothing; the initial null query never
                // matches, so the first search runs.
                if (state.searchQuery == intent.searchQuery) {
                    Observable.empty()
                } else {
                    interactorRb.getContacts(type, contacts, intent.searchQuery)
                        .asFlowSource(RbContactSelectorIntent.LoadContacts::class)
                        .map<RbContactSelectorAction> { (RbContactSelectorAction.ContactsLoadingSucceed(it)) }
                        .startWith(RbContactSelectorAction.ContactsLoadingStarted(intent.searchQuery))
                        .onErrorReturn { RbContactSelectorAction.ContactsLoadingFailed(it) }
                }
            }
            is RbContactSelectorIntent.SelectRbContact -> {
                RbContactSelectorAction.RbContactSelected(
                    intent.contact,
                    intent.isSingleChoice
                ).toObservable()
            }
            is RbContactSelectorIntent.DeselectRbContact -> {
                RbContactSelectorAction.RbContactUnselected(
                    intent.contact
                ).toObservable()
            }
        }
    }

    override fun reduce(
        oldState: RbContactSelectorState,
        action: RbContactSelectorAction
    ): RbContactSelectorState {
        return when (action) {
            is RbContactSelectorAction.ContactsLoadingStarted -> {
                // The previous contacts stay in state until the new list arrives.
                oldState.copy(isLoading = true, searchQuery = action.searchQuery, error = null)
            }
            is RbContactSelectorAction.ContactsLoadingSucceed -> {
                oldState.copy(isLoading = false, contacts = action.contacts)
            }
            is RbContactSelectorAction.ContactsLoadingFailed -> {
                // The last loaded contacts are kept on failure.
                oldState.copy(isLoading = false, error = action.error)
            }
            is RbContactSelectorAction.RbContactSelected -> {
                // Selecting an already selected contact removes it; otherwise single choice clears
                // the list before adding. Example: from [A], selecting B in single choice gives
                // [B], selecting B again gives [], selecting B in multiple choice gives [A, B].
                val contact = action.contact
                // A fresh copy, so the list held by oldState is never mutated.
                val list = oldState.selectedContacts.toMutableList()
                if (list.contains(contact)) {
                    list.remove(action.contact)
                } else {
                    if (action.isSingleChoice) {
                        list.clear()
                    }
                    list.add(action.contact)
                }
                oldState.copy(selectedContacts = list)
            }
            is RbContactSelectorAction.RbContactUnselected -> {
                // Resolves to the companion's remove, which returns a copy without the first
                // matching element.
                oldState.copy(
                    selectedContacts = oldState.selectedContacts.remove(
                        action.contact
                    )
                )
            }
        }
    }

    private companion object {
        fun <T> List<T>.add(item: T): List<T> {
            val result = toMutableList()
            result.add(item)
            return result
        }

        fun <T> List<T>.remove(item: T): List<T> {
            val result = toMutableList()
            result.remove(item)
            return result
        }
    }
}
