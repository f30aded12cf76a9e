/*
 * Base for sync use cases that gates their work on the client being online.
 */
package ru.mivitra.contactsinteractor.synchronization.usecases

import io.reactivex.Completable
import ru.mivitra.contactsinteractor.utils.plib.PlibOnlineValidator

abstract class ContactsSyncUsecase(
        protected val plibOnlineValidator: PlibOnlineValidator
) {

    /**
     * downstream() is built at once but subscribed only after isOnlineAsCompletable completes; if
     * that errors, downstream never runs.
     */
    protected fun flatMapCompletableOnClientOnline(downstream: () -> Completable): Completable =
            plibOnlineValidator
                    .isOnlineAsCompletable()
                    .andThen(downstream())

    companion object {
        private const val TAG = "CONTACTS.SYNC"
    }
}
