/*
 * Loads everything the contact profile screen shows and changes a contact's blacklist state.
 * getDetailedContact reads the full contact once. It then hands the contact to getContactDetails,
 * which zips six sources into one RbDetailedContact and pairs that result with the notifications
 * flag. Status, call and session lookups return fixed defaults without touching the services when
 * the contact has no usable number. extractMetadata is a pure mapping from FullContactDTO to the
 * metadata bundle and uses no instance state.
 */
package ru.mivitra.rbgroupchatprofile.contactprofile.domain

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import ru.mivitra.cmp.plib.api.TorronorBackend
import ru.mivitra.cmp.plib.api.status.OnlineStatus
import ru.mivitra.cmp.plib.api.status.UserStatus
import ru.mivitra.cmp.plib.api.status.UserStatusValue
import ru.mivitra.components.coredata.entity.CallLogEntry
import ru.mivitra.components.coredata.entity.ContactsItem
import ru.mivitra.components.coredata.provider.CallLogProvider
import ru.mivitra.components.coredata.provider.ContactsProvider
import ru.mivitra.components.coredata.provider.FullContactDTO
import ru.mivitra.components.coredata.provider.ProfileScope
import ru.mivitra.components.coredata.provider.SettingsProvider
import ru.mivitra.components.coredata.provider.UserSessionProvider
import ru.mivitra.rbgroupchatprofile.contactprofile.domain.model.RbContactMetaData
import ru.mivitra.rbgroupchatprofile.contactprofile.domain.model.RbContactMetadataBundle
import ru.mivitra.rbgroupchatprofile.contactprofile.domain.model.RbDetailedContact
import ru.mivitra.rbgroupchatprofile.contactprofile.domain.provider.RbContactChatDataProvider
import ru.mivitra.rbgroupchatprofile.core.RbContactProfileComponent
import ru.mivitra.shared.utils.common.normalizeMsisdn
import ru.mivitra.shared.utils.rx.zip
import timber.log.Timber

/**
 * chatDataProvider and settingsProvider are only passed on to RbBaseProfileInteractor. The other
 * providers and services are kept for this class's own lookups.
 */
class RbContactProfileInteractor(
    private val contactProvider: ContactsProvider,
    private val callsProvider: CallLogProvider,
    private val sessionProvider: UserSessionProvider,
    private val registrarService: TorronorBackend.RegistrarService,
    private val contactService: TorronorBackend.ContactService,
    private val config: RbContactProfileComponent.Config,
    chatDataProvider: RbContactChatDataProvider,
    settingsProvider: SettingsProvider
) : RbBaseProfileInteractor(chatDataProvider, settingsProvider) {

    /**
     * Each phone of the contact is normalized and sent to the server blacklist. flatMapCompletable
     * subscribes to these per-number calls together, not one after another. The local blacklisted
     * flag is set only after every call completes, so a failing server call leaves the local flag
     * unchanged. A contact with no phones goes straight to the local update.
     */
    fun blockContact(contactId: Long, block: Boolean, deleteChatHistory: Boolean): Completable =
        contactProvider.getContactFull(contactId)
            .subscribeOn(Schedulers.io())
            .map { it.phones }
            .toObservable()
            .flatMapIterable { it }
            .map { it.msisdn.normalizeMsisdn() }
            .flatMapCompletable {
                // block chooses add or remove for every number, e.g. two phones with block=true
                // give two blacklistAdd calls.
                if (block) contactService.blacklistAdd(it)
                else contactService.blacklistRemove(it)
            }
            .andThen(contactProvider.setContactBlacklisted(contactId, block))

    /**
     * The contact is read once, so later edits to it are not reflected in the returned stream.
     */
    fun getDetailedContact(scope: ProfileScope): Observable<RbDetailedContact> {
        return contactProvider
            .getContactFull(scope.id)
            .flatMapObservable { getContactDetails(it, scope) }
    }

    private fun getContactDetails(
        fullContact: FullContactDTO,
        scope: ProfileScope
    ): Observable<RbDetailedContact> {
        // zip pairs the n-th item of each source. isUserLogged comes from a Single and gives
        // exactly one item, so this zip emits at most one profile, built from the first item of
        // every source. zipWith then pairs that profile with the first notifications value.
        return zip(
            observeOnlineStatus(fullContact.contact),
            observeUserStatus(fullContact.contact),
            getRecentCalls(fullContact.contact.msisdn, MAX_CALLS),
            getChatBackgroundImageUrl(scope).toObservable(),
            getChatSharedFilesCount(scope).toObservable(),
            isUserLogged(fullContact.contact.msisdn).toObservable(),
        ) { onlineStatus, userStatus, recentCalls, chatBackground, sharedFilesCount, isUserLogged ->
            RbDetailedContact(
                contact = fullContact.contact,
                metadata = extractMetadata(fullContact, config.enableMessagesToNonTorronor),
                onlineStatus = onlineStatus,
                userStatus = userStatus,
                calls = recentCalls,
                chatBackground = chatBackground,
                sharedFilesCount = sharedFilesCount,
                isUserLogged = isUserLogged
            )
        }.zipWith(
            isEnabledNotifications(scope)
                .toObservable(),
            BiFunction { profile, isEnabledNotifications ->
                profile.copy(isEnabledNotifications = isEnabledNotifications)
            }
        )
    }

    private fun getRecentCalls(
        msisdn: String?,
        quantity: Int
    ): Observable<List<CallLogEntry>> {
        return if (msisdn.isNullOrBlank()) {
            // Не показываем историю звонков, когда контакт не привязан к номеру
            Observable.just(emptyList())
        } else {
            // quantity limits how many entries are requested; getContactDetails passes MAX_CALLS.
            callsProvider.getRecentCalls(msisdn, quantity)
        }
    }

    private fun observeOnlineStatus(contact: ContactsItem): Observable<OnlineStatus> {
        // orEmpty turns a null msisdn into an empty string, which fails the isNotBlank check. The
        // offline fallback carries the raw, unnormalized msisdn.
        val msisdn = contact.msisdn.orEmpty()
        // Non-Torronor contacts are never queried and always show as offline.
        return if (msisdn.isNotBlank() && contact.isTorronorUser) {
            registrarService.observeOnlineStatus(msisdn.normalizeMsisdn())
        } else {
            Observable.just(OnlineStatus(msisdn, false, 0))
        }
    }

    private fun observeUserStatus(contact: ContactsItem): Observable<UserStatus> {
        val msisdn = contact.msisdn.orEmpty()
        return if (msisdn.isNotBlank() && config.preferUserStatus) {
            // The !! cannot throw, because isNotBlank on the orEmpty copy has already shown msisdn
            // is non-null. With preferUserStatus off, or with no number, the result is
            // INACTIVE_AUTO with 0 and the registrar is not called.
            registrarService.observeUserStatus(contact.msisdn!!.normalizeMsisdn())
        } else {
            Observable.just(UserStatus(msisdn, UserStatusValue.INACTIVE_AUTO, 0))
        }
    }

    /**
     * The check is exact string equality against the session's msisdn, with normalizeMsisdn
     * applied to neither side. Any error in the session lookup, including one raised by toSingle,
     * is logged and becomes false, so the zip in getContactDetails does not fail because of it.
     */
    fun isUserLogged(msisdn: String?): Single<Boolean> = if (msisdn.isNullOrBlank()) {
        Single.just(false)
    } else {
        sessionProvider.getSessionInfo().subscribeOn(Schedulers.io()).toSingle()
            .map { it.msisdn == msisdn }
            .doOnError { Timber.e(it) }
            .onErrorReturn { false }
    }

    companion object {

        /**
         * Upper bound on recent call entries requested for one profile.
         */
        const val MAX_CALLS = 10

        /**
         * Example: with enableMessagesToNonTorronor false and phones A (Torronor) and B (not), A
         * gets availableForMessage true and B false. A phone whose acpType is null gets type 2.
         */
        internal fun extractMetadata(
            fullContact: FullContactDTO,
            enableMessagesToNonTorronor: Boolean,
        ): RbContactMetadataBundle =
            RbContactMetadataBundle(
                contact = RbContactMetaData.AcpContactDto(
                    id = fullContact.contact.acpContactId,
                    lookupKey = fullContact.contact.acpLookupKey,
                    name = fullContact.contact.displayName,
                    number = fullContact.contact.msisdn
                ),
                numbers = fullContact.phones.map {
                    // A number is chat-clickable if messaging to non-Torronor numbers is enabled,
                    // or if that number belongs to a Torronor user. isChatBot comes from the
                    // contact and is repeated on every number.
                    RbContactMetaData.NumberDto(
                        value = it.msisdn,
                        type = it.acpType ?: 2,
                        isTorronorNumber = it.isTorronorUser,
                        availableForMessage = enableMessagesToNonTorronor || it.isTorronorUser,
                        isChatBot = fullContact.contact.isChatBot,
                    )
                },
                emails = fullContact.emailList.map {
                    // Each list in the bundle maps one-to-one in source order, so an empty list on
                    // the DTO gives an empty list here.
                    RbContactMetaData.EmailDto(
                        value = it.email,
                        type = it.type
                    )
                },
                addresses = fullContact.postalList.map {
                    RbContactMetaData.AddressDto(
                        value = it.address, type = it.type
                    )
                },
                organization = fullContact.organizationsList.map {
                    RbContactMetaData.OrganizationDto(department = it.department, position = it.position)
                },
                names = fullContact.names.map {
                    // Every name entry is kept with its source, separately from the single
                    // displayName placed in the contact field above.
                    RbContactMetaData.NamesDto(
                        value = it.displayName, source = it.source
                    )
                }
            )
    }
}
