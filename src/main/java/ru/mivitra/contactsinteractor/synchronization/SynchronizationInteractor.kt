/*
 * Decides which contacts sync to enqueue and reacts to changes in the device contacts.
 * executeSynchronization reads a stored first-sync status and enqueues either the regular sync or
 * the startup sync. On construction, the class subscribes to the Boolean event buffer and
 * registers a content observer on the contacts URI. Each buffered event runs the ACP sync and then
 * enqueues the avatar sync. These runs happen one at a time, and their errors are logged and
 * dropped so the subscription stays alive.
 */
package ru.mivitra.contactsinteractor.synchronization

import android.content.Context
import android.provider.ContactsContract
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import org.koin.standalone.KoinComponent
import ru.mivitra.components.coredata.dao.SyncContactsDao
import ru.mivitra.components.coredata.provider.ContactsProvider
import ru.mivitra.components.coredata.provider.SettingItem
import ru.mivitra.components.coredata.provider.SettingsProvider
import ru.mivitra.components.coredata.provider.SettingsScope
import ru.mivitra.contactsinteractor.synchronization.usecases.SynchronizationACP
import ru.mivitra.contactsinteractor.synchronization.usecases.SynchronizationOnStartup
import ru.mivitra.contactsinteractor.synchronization.usecases.acp.ContactsContentObserver
import ru.mivitra.contactsinteractor.utils.EventBuffer
import timber.log.Timber

class SynchronizationInteractor(
    private val context: Context,
    private val startupSync: SynchronizationOnStartup,
    private val contactsProvider: ContactsProvider,
    private val settingsProvider: SettingsProvider,
    private val contentObserver: ContactsContentObserver,
    private val syncDao: SyncContactsDao,
    private val acpChangesSynchronization: SynchronizationACP,
    private val contactSync: ContactsSync,
    private val eventBuffer: EventBuffer<Boolean>
) : KoinComponent {

    /**
     * Holds the event-buffer subscription made in init.
     */
    private val disposable = CompositeDisposable()

    init {
        subscribeOnEventBuffer()
        startObserveACPChanges()
   }

    fun executeSynchronization(): Completable{
        // Only the exact, case-sensitive value "Completed" selects the regular sync. A missing
        // setting becomes "NotStarted", and so does any other value such as "completed", so these
        // lead to the startup sync.
        return getFirstSyncStatus()
            .map { it.value }
            .flatMapCompletable {
                Timber.tag(TAG).d("getFirstSyncStatus == $it")
                return@flatMapCompletable when (it) {
                    "Completed" -> {
                        Timber.tag(TAG).d("enqueue regular synchronization")
                        contactSync.enqueueRegularSync()
                    }
                    else -> {
                        Timber.tag(TAG).d("enqueue first synchronization")
                        contactSync.enqueueStartupSync()
                    }
                }
            }
    }


    /**
     * An empty settings result is turned into a default item with the value "NotStarted", so this
     * Single always emits instead of failing on a missing setting.
     */
    private fun getFirstSyncStatus(): Single<SettingItem> {
        return settingsProvider
            .getSettingByName(SettingsScope.General, "CONTACTS_FIRST_SYNC_STATUS")
            .toSingle(SettingItem(SettingsScope.General, "CONTACTS_FIRST_SYNC_STATUS", "NotStarted"))
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())

    }

    /**
     * The context argument is not read; the result is just the avatar enqueue Completable.
     */
    fun startAvatarSynchronizationAsCompletable(context: Context): Completable {
        return  contactSync.enqueueAvatarSync()
    }

    private fun subscribeOnEventBuffer() {
        eventBuffer.eventsObservable
            .doOnSubscribe { Timber.tag(TAG).d("Subscribe on event buffer") }
            .concatMapCompletable {
                Timber.tag(TAG).d("Start ACP synchronization")
                executeACPSynchronization()
            }
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = { Timber.tag(TAG).e("Error in event buffer $it") },
                onComplete = { Timber.tag(TAG).e("OnComplete") }
            )
            .addTo(disposable)
    }



    private fun startObserveACPChanges() {
        Timber.tag(TAG).v("register content observer")
        // Passing true also delivers changes made to URIs below Contacts.CONTENT_URI, not only to
        // the URI itself.
        context.contentResolver.registerContentObserver(
            ContactsContract.Contacts.CONTENT_URI,
            true,
            contentObserver
        )

    }

    /**
     * This only stops observer notifications. The event-buffer subscription stays active.
     */
    fun stopObserverACPChanges() {
        Timber.tag(TAG).v("UNregister content observer")
        context.contentResolver.unregisterContentObserver(contentObserver)
    }

    private fun executeACPSynchronization(): Completable {
        // The avatar enqueue starts only after the ACP sync completes. If either step fails, the
        // error is logged and turned into completion, so one failure cannot end the concatMap
        // stream in subscribeOnEventBuffer.
        return acpChangesSynchronization.execute().andThen(startAvatarSynchronizationAsCompletable(context))
            .doOnError { Timber.tag(TAG).e("error ACP synchronization:  $it") }
            .onErrorComplete()
    }



    companion object {
        /**
         * This is the tag used for every Timber log line in this class.
         */
        const val TAG = "CONTACTS.SYNC.INT"
    }


}
