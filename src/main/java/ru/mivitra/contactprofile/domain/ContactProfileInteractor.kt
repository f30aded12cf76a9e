package ru.mivitra.contactprofile.domain

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.flatMapIterable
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
import ru.mivitra.contactprofile.domain.model.ContactMetaData
import ru.mivitra.contactprofile.domain.model.ContactMetadataBundle
import ru.mivitra.contactprofile.domain.model.DetailedContact
import ru.mivitra.contactprofile.domain.provider.ContactChatDataProvider
import ru.mivitra.core.ContactProfileComponent
import ru.mivitra.shared.utils.common.normalizeMsisdn
import ru.mivitra.shared.utils.rx.zip
import timber.log.Timber

/**
 * Модуль для получения данных о контакте, последних звонков
 * и данные по каналу обмена сообщениями, если такой есть.
 */
class ContactProfileInteractor(
    private val contactProvider: ContactsProvider,
    private val callsProvider: CallLogProvider,
    private val sessionProvider: UserSessionProvider,
    private val registrarService: TorronorBackend.RegistrarService,
    private val contactService: TorronorBackend.ContactService,
    private val config: ContactProfileComponent.Config,
    chatDataProvider: ContactChatDataProvider,
    settingsProvider: SettingsProvider
) : BaseProfileInteractor(chatDataProvider, settingsProvider) {


    /**
     * Добавить или убрать контакты из черного списка
     *
     * @param contactId id контакта на устройстве, чей номер телефона нужно добавить/убрать из черного списка
     * @param block флаг, который определяет добавить в ЧС или убрать
     * @param deleteChatHistory не используется
     *
     * @return смог ли сменить состояние контакта
     */
    fun blockContact(contactId: Long, block: Boolean, deleteChatHistory: Boolean): Completable {
        // Each phone of the contact is normalized and sent to the server on its own. The local
        // blacklist flag is set only after every server call completes. If any call fails, the
        // local flag is left unchanged. With no phones, only the local flag is set.
        return contactProvider.getContactFull(contactId)
            .subscribeOn(Schedulers.io())
            .map { it.phones }
            .toObservable()
            .flatMapIterable()
            .map { it.msisdn.normalizeMsisdn() }
            .flatMapCompletable {
                // flatMapCompletable subscribes to these calls together, so their order is not
                // fixed.
                if (block) contactService.blacklistAdd(it) else contactService.blacklistRemove(it)
            }.andThen(contactProvider.setContactBlacklisted(contactId, block))
    }


    /**
     * Будет выброшена ошибка, если не сможет получить контакта, если его нет<br>
     * Событие может быть сгенрированно несколько раз по этому, что могут пришить данные:<br>
     * - статус из сервиса регистрации<br>
     * - последние стандартные звонки<br>
     * - фоновое изображение из чата
     * - количество общих файлов чата
     */
    fun getDetailedContact(scope: ProfileScope): Observable<DetailedContact> {
        // An error from getContactFull, such as a missing contact, ends this stream. After that, a
        // new DetailedContact is emitted whenever zip gets a fresh value from each source.
        return contactProvider.getContactFull(scope.id)
            .subscribeOn(Schedulers.io())
            .flatMapObservable { getContactDetails(it, scope) }
    }

    /**
     * Собирает полный DetailedContact из статусов, звонков и данных чата.
     */

    private fun getContactDetails(fullContact: FullContactDTO, scope: ProfileScope): Observable<DetailedContact> =
        zip(
            observeOnlineStatus(fullContact.contact),
            observeUserStatus(fullContact.contact),
            getRecentCalls(fullContact.contact.msisdn, MAX_CALLS),
            getChatBackgroundImageUrl(scope).toObservable(),
            getChatSharedFilesCount(scope).toObservable(),
            isUserLogged(fullContact.contact.msisdn).toObservable()
        ) { onlineStatus, userStatus, recentCalls, chatBackgroundImageUrl, chatSharedFilesCount,isUserLogged ->
            DetailedContact(
                contact = fullContact.contact,
                metadata = fullContact.extractMetadata(
                    config.enableMessagesToNonTorronor
                ),
                onlineStatus = onlineStatus,
                userStatus = userStatus,
                calls = recentCalls,
                chatBackground = chatBackgroundImageUrl,
                sharedFilesCount = chatSharedFilesCount,
                isUserLogged = isUserLogged
            )
        }.zipWith(isEnabledNotifications(scope).toObservable()) { contact, isNotificationsEnabled ->
            contact.copy(isEnabledNotifications = isNotificationsEnabled)
        }


    /**
     * Получить данные о последних переговорах с контактом.<br>
     * Вернет не более чем [quantity]
     * @param msisdn номер телефона по которому звонил кто-то
     * @return список с набором данных звонков
     */
    private fun getRecentCalls(msisdn: String?, quantity: Int): Observable<List<CallLogEntry>> =
        if (msisdn.isNullOrBlank()) {
            // A single empty list still gives zip an item, so the profile is not held back when
            // there is no number.
            Observable.just(emptyList())
        } else {
            // Returns at most quantity entries, which is MAX_CALLS here.
            callsProvider.getRecentCalls(msisdn, quantity)
        }

    /**
     * Получение онлайн присутствия в сети контакта, если он существует
     * @return результат не null, при успехе
     */
    private fun observeOnlineStatus(contact: ContactsItem): Observable<OnlineStatus> =
        (contact.msisdn ?: "").run {
            // Only Torronor users with a number are asked for; everyone else is shown offline
            // with 0.
            if (this.isBlank() || !contact.isTorronorUser) {
                Observable.just(OnlineStatus(this, false, 0))
            } else {
                // The registrar receives the normalized number, while the fallback above keeps the
                // raw value.
                registrarService.observeOnlineStatus(this.normalizeMsisdn())
            }
        }

    /**
     * The live user status is used only when config.preferUserStatus is set; otherwise
     * INACTIVE_AUTO with 0 stands in.
     */
    private fun observeUserStatus(contact: ContactsItem): Observable<UserStatus> =
        (contact.msisdn ?: "").run {
            if (this.isBlank() || !config.preferUserStatus) {
                Observable.just(UserStatus(this, UserStatusValue.INACTIVE_AUTO, 0))
            } else {
                // The number is not blank here, so contact.msisdn is not null and the !! cannot
                // throw.
                registrarService.observeUserStatus(contact.msisdn!!.normalizeMsisdn())
            }
        }

    /**
     * This compares the raw msisdn with the session msisdn without normalizing either. Numbers
     * written in different formats count as not logged in.
     */
    fun isUserLogged(msisdn: String?): Single<Boolean> =
        if (msisdn.isNullOrBlank()) {
            // A contact without a number can never match the session.
            Single.just(false)
        } else {
            // Any error from reading the session is logged and turned into false, so it never
            // fails the combined profile stream.
            sessionProvider.getSessionInfo()
                .subscribeOn(Schedulers.io())
                .toSingle()
                .map { it.msisdn == msisdn }
                .doOnError { Timber.e(it) }
                .onErrorReturn { false }
        }

    companion object {
        /**
         * This is the upper limit of recent calls shown in the profile.
         */
        const val MAX_CALLS = 10

        /**
         * Извлечь все содержимое полученного контакта в хранилище для
         * дальнейших ламбда преобразования в отображение экрана.
         */
        internal fun FullContactDTO.extractMetadata(
            enableMessagesToNonTorronor: Boolean
        ) = ContactMetadataBundle(
            contact = contact.run {
                ContactMetaData.AcpContactDto(
                    id = acpContactId,
                    lookupKey = acpLookupKey,
                    name = displayName,
                    number = msisdn
                )
            },
            numbers = phones.map { phone ->
                ContactMetaData.NumberDto(
                    value = phone.msisdn,
                    type = phone.acpType ?: 2,
                    isTorronorNumber = phone.isTorronorUser,
                    availableForMessage = enableMessagesToNonTorronor || phone.isTorronorUser,
                    isChatBot = contact.isChatBot
                )
            },
            emails = emailList.map { email ->
                ContactMetaData.EmailDto(
                    value = email.email,
                    type = email.type
                )
            },
            addresses = postalList.map { postalDS ->
                ContactMetaData.AddressDto(postalDS.address, postalDS.type)
            },
            organization = organizationsList.map { org ->
                ContactMetaData.OrganizationDto(department = org.department, position = org.position)
            },
            names = names.map { name ->
                ContactMetaData.NamesDto(name.displayName, name.source)
            }
        )

    }
}
