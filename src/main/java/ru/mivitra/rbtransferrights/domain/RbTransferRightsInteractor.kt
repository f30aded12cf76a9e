/*
 * Reads a group chat's administrators and owner from contacts, and sends administrator additions,
 * administrator removals and owner changes to chatService. Each change method calls the server
 * first, then rewrites the stored chat info through chatInfoProvider using the admin list read
 * back from the server, and then builds its result locally instead of reloading it. Contacts
 * become RbGroupAdministrator values with the actual avatar, or the thumbnail when that is null.
 * Phone numbers are compared after normalizeMsisdn, so two spellings of one number match.
 */
package ru.mivitra.rbtransferrights.domain

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.flatMapIterable
import io.reactivex.schedulers.Schedulers

import ru.mivitra.cmp.plib.api.TorronorBackend
import ru.mivitra.components.coredata.provider.ChatInfoProvider
import ru.mivitra.components.coredata.provider.ContactsProvider
import ru.mivitra.rbgroupchat.model.ContactsItemModel
import ru.mivitra.rbtransferrights.domain.model.RbGroupAdministrator
import ru.mivitra.torronor.appbase.utils.normalizeMsisdn
import ru.mivitra.shared.utils.rx.actOnSuccess
import ru.mivitra.shared.utils.rx.filterItems
import ru.mivitra.shared.utils.rx.zipWith

class RbTransferRightsInteractor(
    private val contactsProvider: ContactsProvider,
    private val chatInfoProvider: ChatInfoProvider,
    private val chatService: TorronorBackend.ChatService
) {

    /**
     * Loads the contacts for the given numbers on the io scheduler and collects them into one
     * list, which is emitted once.
     */
    fun getAdministrators(administratorsMsisdn: List<String>): Observable<List<RbGroupAdministrator>> {
        return contactsProvider.getByMsisdns(administratorsMsisdn)
            .subscribeOn(Schedulers.io())
            .toObservable()
            .flatMapIterable()
            .map {
                RbGroupAdministrator(
                    msisdn = it.msisdn,
                    displayName = it.displayName,
                    photoUri = it.actualAvatarUri ?: it.acpPhotoThumbUri
                )
            }
            .toList()
            .toObservable()
    }

    /**
     * Does the same as getAdministrators, and it also does not set isOwner on the values it
     * builds.
     */
    fun getOwner(ownerMsisdn: List<String>): Observable<List<RbGroupAdministrator>> {
        return contactsProvider.getByMsisdns(ownerMsisdn)
            .subscribeOn(Schedulers.io())
            .toObservable()
            .flatMapIterable()
            .map {
                RbGroupAdministrator(
                    msisdn = it.msisdn,
                    displayName = it.displayName,
                    photoUri = it.actualAvatarUri ?: it.acpPhotoThumbUri
                )
            }
            .toList()
            .toObservable()
    }

    fun addAdministrators(
        chatId: Long,
        oldAdministrators: List<RbGroupAdministrator>,
        newAdministrators: List<ContactsItemModel>
    ): Observable<List<RbGroupAdministrator>> {

        // Expects every new contact to have a non-null msisdn, because the filter asserts it.
        // Contacts whose normalized number is already among the old administrators are dropped, so
        // only the rest are sent to chatAddAdmins.
        return Single.just(newAdministrators)
            .filterItems { !oldAdministrators.map { admin -> admin.msisdn.normalizeMsisdn() }.contains(it.msisdn!!.normalizeMsisdn()) }
            .toObservable()
            .flatMapIterable()
            .map {
                RbGroupAdministrator(
                    msisdn = it.msisdn ?: "",
                    displayName = it.displayName,
                    photoUri = it.actualAvatarUri ?: it.acpPhotoThumbUri
                )
            }
            .toList()
            .actOnSuccess { administrators ->
                chatService.chatAddAdmins(chatId, administrators.map { it.msisdn.normalizeMsisdn() })
            }
            .actOnSuccess {
                // Refreshes the stored admin list from the server only after chatAddAdmins has
                // run.
                saveAdministratorsToDatabase(chatId)
            }
            .flatMapObservable {
                // Merges the added and old administrators and sorts them by display name. For
                // example, old [Bob] and new [Ann, Bob with a reformatted number] give [Ann, Bob],
                // because the second Bob was filtered out above.
                val list = mutableListOf<RbGroupAdministrator>()
                list.addAll(it)
                list.addAll(oldAdministrators)
                Observable.just(list.sortedBy { administrator -> administrator.displayName })
            }
    }

    fun delAdministrator(
        chatId: Long,
        oldAdministrators: List<RbGroupAdministrator>,
        administrator: RbGroupAdministrator
    ): Observable<List<RbGroupAdministrator>> {

        // The normalized number is passed both to chatDeleteAdmins and to the filter below, so the
        // two use the same form.
        return Single.just(administrator)
            .map { it.msisdn.normalizeMsisdn() }
            .actOnSuccess { chatService.chatDeleteAdmins(chatId, listOf(it)) }
            .actOnSuccess { saveAdministratorsToDatabase(chatId) }
            .flatMapObservable {
                // Removes every old entry whose normalized number equals the deleted one, so
                // duplicates in the list are removed too.
                Observable.just(oldAdministrators.filter { msisdn -> msisdn.msisdn.normalizeMsisdn() != it })
            }
    }

    fun changeOwner(
        chatId: Long,
        newOwner: List<ContactsItemModel>
    ): Observable<List<RbGroupAdministrator>> {

        // Only the first contact is used. An empty list makes firstOrError fail, and the server is
        // not called. The new owner is also added as an administrator before the owner and admin
        // list are saved.
        return Observable.just(newOwner)
            .flatMapIterable()
            .firstOrError()
            .actOnSuccess { chatService.chatSetOwner(chatId, it?.msisdn ?: "") }
            .actOnSuccess { chatService.chatAddAdmins(chatId, listOf(it?.msisdn!!)) }
            .actOnSuccess { saveOwnerToDatabase(chatId, it?.msisdn!!) }
            .flatMapObservable {
                // Emits a one-element list holding the new owner with isOwner set.
                Observable.just(
                    RbGroupAdministrator(
                        msisdn = it.msisdn ?: "",
                        displayName = it.displayName,
                        photoUri = it.actualAvatarUri ?: it.acpPhotoThumbUri,
                        isOwner = true
                    )
                )
            }
            .toList()
            .toObservable()
    }

    /**
     * Pairs the stored chat info with the server's current admin list and writes the chat back
     * with the new owner and those admins.
     */
    private fun saveOwnerToDatabase(chatId: Long, newOwnerMsisdn: String): Completable {
        return chatInfoProvider.getChatInfo(chatId)
            .zipWith { chatService.chatGetAdmins(chatId) }
            .flatMapCompletable { (chatInfo, administrators) ->
                chatInfoProvider.createChat(chatInfo.copy(
                    ownerMsisdn = newOwnerMsisdn,
                    administratorsMsisdn = administrators
                ), true)
            }
    }

    /**
     * Like saveOwnerToDatabase, but it replaces only the administrators and keeps the stored
     * owner.
     */
    private fun saveAdministratorsToDatabase(chatId: Long): Completable {
        return chatInfoProvider.getChatInfo(chatId)
            .zipWith { chatService.chatGetAdmins(chatId) }
            .flatMapCompletable { (chatInfo, administrators) ->
                chatInfoProvider.createChat(chatInfo.copy(
                    administratorsMsisdn = administrators
                ), true)
            }
    }
}
