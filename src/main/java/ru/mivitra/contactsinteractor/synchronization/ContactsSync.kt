/*
 * Declares the four sync requests the interactor enqueues, each reported through a Completable.
 */
package ru.mivitra.contactsinteractor.synchronization

import io.reactivex.Completable

interface ContactsSync {
    fun enqueueStartupSync(): Completable
    fun enqueueRegularSync(): Completable
    fun enqueueAcpSync(): Completable
    fun enqueueAvatarSync(): Completable
}
