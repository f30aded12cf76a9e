/*
 * Drives a screen that manages a chat's owner and administrators in MVI style. On creation it
 * queues loads of both lists from the msisdn lists it is given. After that, intents add or delete
 * administrators, change the owner, set a type or hide a snackbar. act turns each intent into an
 * Observable of actions through the interactor, and reduce copies the immutable state with each
 * action's data. Changes to administrators or the owner first emit an in-flight action, then a
 * success or error action, so the state carries loading and error flags alongside the data.
 */
package ru.mivitra.rbtransferrights.presentation

import io.reactivex.Observable
import ru.mivitra.rbtransferrights.domain.RbTransferRightsInteractor
import ru.mivitra.rbtransferrights.presentation.mvi.RbTransferRightsAction
import ru.mivitra.rbtransferrights.presentation.mvi.RbTransferRightsIntent
import ru.mivitra.rbtransferrights.presentation.mvi.RbTransferRightsState
import ru.mivitra.shared.android.mvi.rx.MviViewModel
import ru.mivitra.shared.utils.rx.toObservable

/**
 * chatId goes to every change call on the interactor, while the three msisdn lists feed only the
 * initial loads.
 */
class RbTransferRightsViewModel(
    private val chatId: Long,
    private val ownerMsisdn: List<String>,
    private val administratorsMsisdn: List<String>,
    private val participantsMsisdn: List<String>,
    private val interactor: RbTransferRightsInteractor
) : MviViewModel<RbTransferRightsIntent, RbTransferRightsAction, RbTransferRightsState, Nothing>(RbTransferRightsState()) {

    /**
     * Both loads are queued as soon as the view model is built, so the screen needs no intent of
     * its own to fetch its first data.
     */
    init {
        postIntent(RbTransferRightsIntent.InitAdministrators)
        postIntent(RbTransferRightsIntent.InitOwner)
    }

    /**
     * Add and delete pass the current state.administrators along with the change, so the
     * interactor returns the whole new list, which reduce stores as is. The cast to
     * RbTransferRightsAction widens the stream's type so that startWith and onErrorReturn can emit
     * sibling action types. onErrorReturn turns a failure into an error action and then completes,
     * instead of passing the error downstream. setType and HideSnackbar emit one action without
     * calling the interactor.
     */
    override fun act(
        state: RbTransferRightsState,
        intent: RbTransferRightsIntent
    ): Observable<out RbTransferRightsAction> =
        when (intent){
            is RbTransferRightsIntent.InitAdministrators -> interactor
                .getAdministrators(administratorsMsisdn)
                .map { RbTransferRightsAction.AdministratorsInited(it) }
            is RbTransferRightsIntent.AddAdministrators -> interactor
                .addAdministrators(chatId, state.administrators, intent.administrators)
                .map { RbTransferRightsAction.AdministratorsAdded(it) as RbTransferRightsAction }
                .startWith(RbTransferRightsAction.AdministratorChangedInFlight)
                .onErrorReturn { RbTransferRightsAction.AdministratorChangedError(it) }
            is RbTransferRightsIntent.DelAdministrator -> interactor
                .delAdministrator(chatId, state.administrators, intent.administrator)
                .map { RbTransferRightsAction.AdministratorsDeleted(it) as RbTransferRightsAction }
                .startWith(RbTransferRightsAction.AdministratorChangedInFlight)
                .onErrorReturn { RbTransferRightsAction.AdministratorChangedError(it) }
            is RbTransferRightsIntent.ChangeOwner -> interactor
                .changeOwner(chatId, intent.owners)
                .map { RbTransferRightsAction.OwnerChanged(it) as RbTransferRightsAction }
                .startWith(RbTransferRightsAction.OwnerChangedInFlight)
                .onErrorReturn { RbTransferRightsAction.OwnerChangedError(it) }
            is RbTransferRightsIntent.InitOwner -> interactor
                .getOwner(ownerMsisdn)
                .map { RbTransferRightsAction.OwnerInited(it) }
            is RbTransferRightsIntent.setType -> RbTransferRightsAction.TypeSetted(intent.type).toObservable()
            is RbTransferRightsIntent.HideSnackbar -> RbTransferRightsAction.SnackbarHided.toObservable()
        }


    /**
     * Each branch copies only the fields it names. An in-flight action clears the previous error,
     * and an error action clears the in-flight flag. ownerChanged becomes true only on
     * OwnerChanged. Example for OwnerChanged: administrators [A(msisdn 1, "Bob")] and owners [B(2,
     * "Ann"), A] are appended to [A, B, A], deduplicated to [A, B] and sorted to [B, A].
     * SnackbarHided clears both errors but leaves the in-flight flags alone.
     */
    override fun reduce(oldState: RbTransferRightsState, action: RbTransferRightsAction): RbTransferRightsState =
        when(action){
            is RbTransferRightsAction.TypeSetted -> oldState.copy(
                type = action.type
            )
            is RbTransferRightsAction.AdministratorsAdded -> oldState.copy(
                administrators = action.administrators,
                administratorChangedInFlight = false
            )
            is RbTransferRightsAction.AdministratorsDeleted -> oldState.copy(
                administrators = action.administrators,
                administratorChangedInFlight = false
            )
            is RbTransferRightsAction.AdministratorChangedInFlight -> oldState.copy(
                administratorChangedInFlight = true,
                administratorChangedError = null
            )
            is RbTransferRightsAction.AdministratorChangedError -> oldState.copy(
                administratorChangedInFlight = false,
                administratorChangedError = action.error
            )
            is RbTransferRightsAction.OwnerChangedInFlight -> oldState.copy(
                ownerChanged = false,
                ownerChangedInFlight = true,
                ownerChangedError = null
            )
            is RbTransferRightsAction.OwnerChangedError -> oldState.copy(
                ownerChanged = false,
                ownerChangedInFlight = false,
                ownerChangedError = action.error
            )
            // New owners join the administrators list, unique by msisdn and sorted by display name
            is RbTransferRightsAction.OwnerChanged -> oldState.copy(
                administrators = oldState.administrators.add(action.owner).distinctBy { it.msisdn }.sortedBy { it.displayName },
                owner = action.owner,
                ownerChanged = true,
                ownerChangedInFlight = false
            )
            is RbTransferRightsAction.AdministratorsInited -> oldState.copy(
                administrators = action.administrators
            )
                    is RbTransferRightsAction.OwnerInited -> oldState.copy(
                        owner = action.owner
            )
            is RbTransferRightsAction.SnackbarHided -> oldState.copy(
                administratorChangedError = null,
                ownerChangedError = null
            )
        }
    
    /**
     * These helpers build a new list and leave the receiver unchanged, which the copy-based state
     * relies on.
     */
    companion object{
        /**
         * Appends every item in order, keeping duplicates. The OwnerChanged branch removes them
         * with distinctBy afterwards.
         */
        private fun <T> List<T>.add(items: Collection<T>): List<T> {
            val list = toMutableList()
            list.addAll(items)
            return list
        }

        private fun <T> List<T>.remove(item: T): List<T> {
            val list = toMutableList()
            list.remove(item)
            return list
        }
    }
}
