/*
 * Wraps contact-list synchronization with the server as a PeriodicTask. Each execute call returns
 * the Completable from the interactor's synchronization call and adds no work of its own.
 */
package ru.mivitra.torronor.appbase.synchronization

import io.reactivex.Completable
import ru.mivitra.contactsinteractor.synchronization.SynchronizationInteractor
import ru.mivitra.shared.rx.periodicTask.PeriodicTask

/**
 * Периодическая синхронизация списка контактов с сервера
 */
class ContactSynchronizationTask(
    private val synchronizationInteractor: SynchronizationInteractor
) : PeriodicTask {

    override fun execute(): Completable = synchronizationInteractor.executeSynchronization()
}
