/*
 * Listens for content changes and turns each one that carries a Uri and was not caused by this
 * observer into a true pushed into the injected EventBuffer. The buffer then throttles these
 * signals.
 */
package ru.mivitra.contactsinteractor.synchronization.usecases.acp

import android.database.ContentObserver
import android.net.Uri
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject
import ru.mivitra.contactsinteractor.utils.EventBuffer
import timber.log.Timber

/*
 Observer for ContentResolver. Listens and buffers events
 */
class ContactsContentObserver : ContentObserver(null), KoinComponent {

    /**
     * Resolved lazily from Koin on first access, so the EventBuffer binding must exist before the
     * first onChange.
     */
    private val eventBuffer: EventBuffer<Boolean> by inject()

    override fun onChange(selfChange: Boolean, uri: Uri?) {
        Timber.tag("CONTACTS.SYNC.Observer").d("onChange. contacts changed. selfChange: $selfChange, uri: $uri")
        // Self-caused changes are ignored so they do not trigger another sync.
        if (selfChange) {
            return
        }
        // Notifications with no Uri are dropped.
        uri?: return
        eventBuffer.onNext(true)
    }
}
