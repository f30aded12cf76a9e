/*
 * Resets session state when subscribed: it cancels online work, drops config and account info,
 * clears both status controllers, and marks the client Cleared.
 */
package ru.mivitra.cmp.plib.core.features.session

import io.reactivex.Completable
import org.koin.standalone.inject
import ru.mivitra.cmp.plib.core.PlibRxAdapter

fun SessionModel.resetState(): Completable =
    Completable.fromAction {
        // The delegate resolves lazily on first use below, after online work and config have
        // already been reset.
        val plibRxAdapter: PlibRxAdapter by inject()
        Onliner.cancelOnlineWork()
        clearConfig()
        accountInfo = null
        plibRxAdapter.onlineStatusController.clear()
        plibRxAdapter.userStatusController.clear()
        // Set last, so Cleared is recorded only after every earlier step has finished without
        // throwing.
        clientStatus = SessionModel.ClientStatus.Cleared
    }
