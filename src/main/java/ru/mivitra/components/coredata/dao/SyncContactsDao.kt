/*
 * Room DAO that merges backend profiles into local contacts, their phones and extra items, and
 * copies contact names and avatars onto private chats. processDirtyBatch and
 * processProfilesChanges take msisdn-to-profile maps and route each entry through
 * updateContactFromBk. That method either refreshes an ACP-linked contact or updates or creates a
 * backend contact, then writes its phones and extras. Both callers finish by rebuilding each
 * contact's isTorronorUser flag from its phones' flags. Methods taking id or msisdn lists split
 * them into chunks of SQLITE_MAX_VARIABLE_NUMBER so that each IN list fits one statement's
 * bound-parameter limit.
 */
package ru.mivitra.components.coredata.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.Single
import ru.mivitra.components.coredata.db.PDatabase
import ru.mivitra.components.coredata.dto.contacts.NamesDTO
import ru.mivitra.components.coredata.dto.contacts.toExtraItem
import ru.mivitra.components.coredata.dto.contacts.toPhonesItem
import ru.mivitra.components.coredata.entity.ChatInfo
import ru.mivitra.components.coredata.entity.ChatType
import ru.mivitra.components.coredata.entity.ContactsExtraItemSource
import ru.mivitra.components.coredata.entity.ContactsExtraItemType
import ru.mivitra.components.coredata.entity.ContactsExtraItems
import ru.mivitra.components.coredata.entity.ContactsItem
import ru.mivitra.components.coredata.entity.PhonesItem
import timber.log.Timber

@Dao
abstract class SyncContactsDao(
    db: PDatabase
) {
    companion object {
        /**
         * Chunk size for IN lists, kept under SQLite's per-statement limit on bound parameters
         * (999 by default in older SQLite builds).
         */
        private const val SQLITE_MAX_VARIABLE_NUMBER = 900

        /**
         * Resets isTorronorUser on every contact without looking at phones, unlike
         * clearContactsIsTorronorUser.
         */
        const val clearContactsIsTorronorQuery = "UPDATE contactsItem SET isTorronorUser = 0"

        /**
         * Writes only when some field differs. IS NOT is SQLite's null-aware inequality, so null
         * against null counts as equal and null against a value counts as different. Example: when
         * the stored names and avatar id all match the arguments, no row changes, the statement
         * returns 0 and actualAvatarUri keeps its value; any difference also sets actualAvatarUri
         * to null.
         */
        const val updateContactsFieldsQuery = """UPDATE contactsitem SET
                actualAvatarUri = null, backendAvatarId = :avatarId,
                displayName = :username, firstName = :firstName, lastName = :lastName
                where id = :contactId
                AND  (displayName IS NOT :username
                OR firstName IS NOT :firstName
                OR lastName IS NOT :lastName
                OR backendAvatarId IS NOT :avatarId)
                """
    }

    /**
     * Fetched once from the database at construction and used for unlinking and for replacing
     * extra items.
     */
    private val extraItemsDao = db.contactsExtraItemsDao()

    /**
     * Finds phones flagged primary whose contact's primaryMsisdn is null or holds another number,
     * so only contacts whose stored primary needs changing come back.
     */
    @Query("SELECT cp.contactId,cp.msisdn from contactsPhonesItem cp " +
            "inner join contactsItem ci on ci.id=cp.contactId " +
            "and (ci.primaryMsisdn is null OR ci.primaryMsisdn <> cp.msisdn) " +
            "where cp.isPrimary = 1")
    abstract fun getPrimaryPhones(): List<ContactPrimaryMsisdnDTO>

    @Query("UPDATE contactsitem SET primaryMsisdn = :primaryMsisdn WHERE id = :contactId")
    abstract fun updatePrimaryPhoneForContact(
        contactId: Long,
        primaryMsisdn: String
    )

    @Query("UPDATE contactsPhonesItem SET isPrimary = 1 WHERE msisdn = :msisdn and contactId = :contactId")
    abstract fun setIsPrimaryForPhone(
        contactId: Long,
        msisdn: String
    )

    @Query("UPDATE contactsPhonesItem SET isPrimary = 0 WHERE contactId in (:contactsIds)")
    abstract fun clearIsPrimaryForPhonesSingleQuery(contactsIds: List<Long>)

    /**
     * Example: 2000 ids run three statements of 900, 900 and 200 ids, and an empty list runs none.
     */
    open fun clearIsPrimaryForPhones(
        contactsIds: List<Long>
    ) {
        contactsIds.chunked(SQLITE_MAX_VARIABLE_NUMBER).forEach {
            clearIsPrimaryForPhonesSingleQuery(it)
        }
    }

    /**
     * All steps run in one transaction. isPrimary is cleared on every phone of the listed contacts
     * and then set only on the returned numbers, which leaves those numbers as the contacts'
     * primary phones. Each number is also copied into contactsitem.primaryMsisdn; when one contact
     * has several returned numbers, the last one processed is stored.
     */
    @Transaction
    open fun calculatePrimaryPhones() {
        val primaryPhones = getPrimaryPhones()
        clearIsPrimaryForPhones(
            primaryPhones.map {
                it.contactId
            }
        )
        primaryPhones.forEach {
            setIsPrimaryForPhone(
                contactId = it.contactId,
                msisdn = it.msisdn
            )
            updatePrimaryPhoneForContact(
                contactId = it.contactId,
                primaryMsisdn = it.msisdn
            )
        }
    }

    /**
     * Always marks avatarSource as 'LOCAL', and a null title, avatar id or avatar is written as
     * NULL.
     */
    @Query("update chatsitem SET title = :title, avatar = :actualAvatar, avatarId = :avatarId, avatarSource = 'LOCAL' where id = :chatId")
    abstract fun updateChat(
        chatId: Long,
        title: String?,
        avatarId: Long?,
        actualAvatar: String?
    )

    /**
     * Yields one row per member of every chat of the given type, with the member msisdn cast to
     * TEXT.
     */
    @Query(
        "SELECT CAST(members.msisdn AS TEXT) as msisdn, Chats.id AS chatId from members " +
                "inner join chatsItem Chats on Chats.id=members.chatId " +
                "where Chats.chatType = :type"
    )
    abstract fun getChatMsisdnByType(type: ChatType): List<ChatInfo>

    @Query(
        "SELECT CAST(members.msisdn AS TEXT) as msisdn, Chats.id AS chatId from members " +
                "inner join chatsItem Chats on Chats.id=members.chatId " +
                "where Chats.chatType = :type and members.msisdn = :msisdn"
    )
    /**
     * The type defaults to PRIVATE, so callers get the private chats that list this msisdn as a
     * member.
     */
    abstract fun getPrivateChatByMsisdn(
        msisdn: String,
        type: ChatType = ChatType.PRIVATE
    ): List<ChatInfo>

    /**
     * Runs in one transaction over every private chat. Rows with null participants are dropped,
     * and associate keys each chat id by its first participant msisdn; if two chats share that
     * msisdn, the later row's chat id wins.
     */
    @Transaction
    open fun denormalizePrivateChats() {
        getChatMsisdnByType(type = ChatType.PRIVATE)
            .filter { it.participantsMsisdn != null }
            .associate {
                it.participantsMsisdn!!.first() to it.chatId
            }.let { chatMsisdn ->
                val contacts = getContactsByMsisdn(chatMsisdn.keys.toList())
                // A contact can return several NAME rows for one msisdn, and distinctBy keeps the
                // first. Every returned msisdn comes from the key list, so getValue finds its
                // chat.
                contacts.distinctBy { it.msisdn }.forEach { contactDto ->
                    val avatarUri = contactDto.actualAvatarUri.takeIf { !it.isNullOrEmpty() }
                        ?: contactDto.acpPhotoThumbUri
                    val displayName = contactDto.displayName
                    // A blank display name falls back to the msisdn, or to an empty title when the
                    // msisdn is null.
                    val name = displayName.takeIf { it.isNotBlank() } ?: contactDto.msisdn.orEmpty()
                    updateChat(
                        chatId = chatMsisdn.getValue(contactDto.msisdn),
                        title = name,
                        avatarId = null,
                        actualAvatar = avatarUri
                    )
                }
            }
    }

    /**
     * Single-msisdn form of denormalizePrivateChats that uses only the first matching private chat
     * and the first contact found. Nothing is written when either one is missing.
     */
    @Transaction
    open fun denormalizePrivateChat(msisdn: String) {
        val chatId = getPrivateChatByMsisdn(msisdn)
            .firstOrNull()
            ?.chatId

        chatId?.let {
            val contact = getContactsByMsisdn(listOf(msisdn)).firstOrNull()
            contact?.let {
                // Unlike the bulk version, a blank avatar URI here also falls back to
                // acpPhotoThumbUri.
                val avatarUri = contact.actualAvatarUri.takeIf {
                    it.isNullOrBlank().not()
                } ?: contact.acpPhotoThumbUri
                val displayName = contact.displayName
                val name = displayName.takeIf {
                    it.isNullOrBlank().not()
                } ?: contact.msisdn
                updateChat(
                    chatId = chatId,
                    title = name,
                    avatarId = null,
                    actualAvatar = avatarUri
                )
            }
        }
    }

    @Query("update contactsItem set displayName = :displayName where id = :contactId")
    abstract fun updateNameForContact(
        contactId: Long,
        displayName: String
    )

    @Query(
        "select ce.id, ce.contactId, ce.type, ce.infoValue, ce.msisdn, ce.infoType, ce.source " +
                "from contactsExtraItems ce " +
                "where ce.contactId in(:contactIds) and ce.type = :type " +
                "order by ce.contactId, ce.id asc"
    )
    abstract fun getContactsNameExtrasSingleQuery(
        contactIds: List<Long>,
        type: ContactsExtraItemType = ContactsExtraItemType.NAME
    ): List<ContactsExtraItems>

    open fun getContactsNameExtras(
        contactIds: List<Long>,
        type: ContactsExtraItemType = ContactsExtraItemType.NAME
    ): List<ContactsExtraItems> {
        // The order by contactId and id holds within each chunk, and the results are concatenated
        // in chunk order.
        return contactIds.chunked(SQLITE_MAX_VARIABLE_NUMBER).flatMap {
            getContactsNameExtrasSingleQuery(
                contactIds = it,
                type = type
            )
        }
    }

    @Query("delete from contactsitem where id in (:contactIds)")
    abstract fun deleteContactsByIds(contactIds: List<Long>)

    @Query("delete from contactsPhonesItem where contactId in (:contactIds)")
    abstract fun deletePhonesByContactIds(contactIds: List<Long>)

    /**
     * Within each chunk, phones are deleted before their contacts.
     */
    open fun deleteContacts(ids: List<Long>) {
        ids.chunked(SQLITE_MAX_VARIABLE_NUMBER).forEach {
            deletePhonesByContactIds(it)
            deleteContactsByIds(it)
        }
    }

    /**
     * Marks contacts internal and clears their ACP, kc and contact ids, actual avatar URI and
     * lastnames; the rows stay in the table.
     */
    @Query("update contactsItem set actualAvatarUri = null, isInternal = 1, backendAvatarId = null, lastnames = null, " +
            "contactId = null, kcContactId = null, acpContactId = null where id in(:ids)")
    abstract fun unlinkContactItemsFromAcp(ids: List<Long>)

    /**
     * Marks the phones of these contacts internal and sets their contactId to null, along with the
     * ACP and kc ids.
     */
    @Query("update contactsPhonesItem set isInternal = 1, contactId = null, kcContactId = null, acpContactId = null where contactId in (:ids)")
    abstract fun unlinkPhoneItemsFromAcp(ids: List<Long>)

    /**
     * Per chunk, the order is: detach phones and contact from ACP, drop ACP-sourced extras, then
     * delete rows not flagged as Torronor.
     */
    open fun unlinkContactsFromAcp(ids: List<Long>) {
        ids.chunked(SQLITE_MAX_VARIABLE_NUMBER).forEach {
            unlinkPhoneItemsFromAcp(it)
            unlinkContactItemsFromAcp(it)
            extraItemsDao.deleteBySourceAndId(it, ContactsExtraItemSource.ACP)
            deleteNotTorronorContactsByIds(it)
            deleteNotTorronorPhonesByContactIds(it)
        }
    }

    @Query("delete from contactsitem where id in (:contactIds) and isTorronorUser = 0")
    abstract fun deleteNotTorronorContactsByIds(contactIds: List<Long>)

    @Query("delete from contactsPhonesItem where contactId in (:contactIds) and isTorronor = 0")
    abstract fun deleteNotTorronorPhonesByContactIds(contactIds: List<Long>)

    @Query("select id from contactsItem")
    abstract fun getContactsItemsIds(): List<ContactItemIdsDTO>

    /**
     * Resets acpDirty on phonesForSync rows by rowId and returns how many rows changed.
     */
    @Query("update phonesForSync set acpDirty = 0 where rowId in (:rowIdList)")
    abstract fun clearDirtyPhonesSingleQuery(rowIdList: List<Long>): Int

    @Query("select contactId, contactDate, msisdn from contactsPhonesItem order by contactId")
    abstract fun getContactsItemsVersions(): List<ContactsItemVersionsDTO>

    /**
     * Resets acpDirty on phonesForSync rows whose msisdnHash is in the list and returns the number
     * of rows changed.
     */
    @Query("update phonesForSync set acpDirty = 0 where msisdnHash in (:msisdnList)")
    abstract fun setIsTorronorUsersSingleQuery(msisdnList: List<String>): Int

    /**
     * Sums the changed-row counts over the chunks; an empty list returns 0.
     */
    open fun setIsTorronorUsers(msisdnList: List<String>): Int {
        return (msisdnList.chunked(SQLITE_MAX_VARIABLE_NUMBER).sumOf {
            setIsTorronorUsersSingleQuery(it)
        })
    }

    @Query("update contactsitem set isTorronorUser = 0 where id = :contactId")
    abstract fun clearSingleContactItemIsTorronor(contactId: Long)

    @Query("update contactsitem set isTorronorUser = 1 where id = :contactId")
    abstract fun setSingleContactItemIsTorronor(contactId: Long)

    @Query("update contactsPhonesItem set isTorronor = 0 where contactId = :contactId")
    abstract fun clearContactPhonesItemsIsTorronor(contactId: Long)

    /**
     * Flags every phone that has no contact.
     */
    @Query("update contactsPhonesItem set isTorronor = 1 where contactId is null")
    abstract fun fixSetContactPhonesItemsIsTorronor()

    /**
     * Matches by contactId or msisdn, so phones with the same number under other contacts are
     * flagged too.
     */
    @Query("update contactsPhonesItem set isTorronor = 1 where contactId = :contactId or msisdn = :msisdn ")
    abstract fun setContactPhonesItemsIsTorronor(contactId: Long, msisdn: String)
    /**
     * Clears the flag on the contact row and on all of its phones.
     */
    open fun clearSingleContactIsTorronor(contactId: Long) {
        clearSingleContactItemIsTorronor(contactId)
        clearContactPhonesItemsIsTorronor(contactId)
    }

    open fun setSingleContactIsTorronor(contactId: Long, msisdn: String) {
        setSingleContactItemIsTorronor(contactId)
        setContactPhonesItemsIsTorronor(contactId, msisdn)
    }

    /**
     * Under SQL NOT IN rules, if any phone with isTorronor = 1 has a null contactId, the subquery
     * holds NULL and no contact is cleared.
     */
    @Query("update contactsitem set isTorronorUser = 0 where id not in(select distinct contactId from contactsPhonesItem where isTorronor = 1)")
    abstract fun clearContactsIsTorronorUser(): Int

    /**
     * Paired with clearContactsIsTorronorUser: clear first, then set, to rebuild the contact flag
     * from its phones.
     */
    @Query("update contactsitem set isTorronorUser = 1 where id in(select distinct contactId from contactsPhonesItem where isTorronor = 1)")
    abstract fun denormalizeContactsIsTorronorUser(): Int

    /**
     * Runs the same acpDirty reset by rowId as clearDirtyPhones, chunked, and returns the summed
     * count.
     */
    open fun clearIsTorronorUsers(rowIdList: List<Long>): Int {
        return rowIdList.chunked(SQLITE_MAX_VARIABLE_NUMBER).sumOf {
            clearIsTorronorUsersSingleQuery(it)
        }
    }

    @Query("update phonesForSync set acpDirty = 0 where rowId in (:rowIdList)")
    abstract fun clearIsTorronorUsersSingleQuery(rowIdList: List<Long>): Int

    open fun clearDirtyPhones(rowIdList: List<Long>): Int {
        return rowIdList.chunked(SQLITE_MAX_VARIABLE_NUMBER).sumOf {
            clearDirtyPhonesSingleQuery(it)
        }
    }

    /**
     * Joins phonesForSync to contacts and returns msisdnHash as msisdn. Hashes whose phone row has
     * no matching contact are left out, and one hash can yield several rows.
     */
    @Query("select cp.msisdnHash msisdn, ci.id contactId, ci.acpContactId acpContactId from  phonesForSync cp inner join contactsItem ci on ci.id = cp.contactId where cp.msisdnHash in (:msisdnList)")
    abstract fun getMsisdnContactIdACPIdSingleQuery(msisdnList: List<String>): List<ContactItemIdACPIdMsisdnDTO>

    open fun getMsisdnContactIdACPId(msisdnList: List<String>): List<ContactItemIdACPIdMsisdnDTO> {
        return msisdnList.chunked(SQLITE_MAX_VARIABLE_NUMBER).flatMap {
            getMsisdnContactIdACPIdSingleQuery(it)
        }
    }

    @Insert
    abstract fun createPhones(items: List<PhonesItem>)

    @Insert
    abstract fun createPhone(item: PhonesItem): Long

    @Insert
    abstract fun createExtra(item: List<ContactsExtraItems>)

    @Insert
    abstract fun createContactsItem(item: ContactsItem): Long

    @Query(
        updateContactsFieldsQuery
    )
    abstract fun updateContactsFields(
        contactId: Long,
        avatarId: Long?,
        username: String,
        firstName: String?,
        lastName: String?
    ): Int

    /**
     * Stores the backend avatar id and nulls actualAvatarUri on the row with this id.
     */
    @Query("update contactsitem set acpContactId = :id , backendAvatarId = :avatarId, actualAvatarUri = null where id == :id")
    abstract fun updateAcpContact(
        id: Long,
        avatarId: Long?
    )

    open fun processDirtyBatch(
        rowIdList: List<Long>,
        msisdnList: Map<String, BackendProfileDTO>,
        skipClearIsTorronor: Boolean
    ) {
        if (!skipClearIsTorronor) {
            clearIsTorronorUsers(rowIdList)
        }
        setIsTorronorUsers(msisdnList.keys.toList())
        Timber.tag("AD_SYNC").v("processDirtyBatch started")
        // The lookup is skipped for an empty map. associateBy keeps the last row when one msisdn
        // maps to several contacts.
        val contactsByMsisdn = if (msisdnList.isNotEmpty()) {
            getMsisdnContactIdACPId(msisdnList.keys.toList())
        } else {
            emptyList()
        }.associateBy { it.msisdn }
        msisdnList.keys.toList().forEach { msisdn ->
            val backendProfile = msisdnList.getValue(msisdn)
            // Example: an msisdn with no phonesForSync row has no lookup entry, so both ids are
            // null and updateContactFromBk creates a new contact with a primary phone.
            val acpContactId = contactsByMsisdn[msisdn]?.acpContactId
            val contactId = contactsByMsisdn[msisdn]?.contactId
            updateContactFromBk(
                contactId = contactId,
                acpContactId = acpContactId,
                msisdn = msisdn,
                bkendProfile = backendProfile
            )
        }
        Timber.tag("AD_SYNC").v("processDirtyBatch almost finished")
        clearContactsIsTorronorUser()
        denormalizeContactsIsTorronorUser()
        Timber.tag("AD_SYNC").v("processDirtyBatch $rowIdList")
        // When skipClearIsTorronor is true, these rows keep acpDirty until this last step, so a
        // failure earlier leaves them dirty.
        clearDirtyPhones(rowIdList)
    }

    /**
     * Returns the local contact id that was updated or created. A profile avatarId of 0 is treated
     * as no avatar and stored as null.
     */
    open fun updateContactFromBk(
        contactId: Long?,
        acpContactId: Long?,
        msisdn: String,
        bkendProfile: BackendProfileDTO
    ): Long {
        val avatarId = bkendProfile.avatarId.takeIf { it != 0L }

        // In the ACP-linked branch the contact must already exist, otherwise
        // IllegalArgumentException is thrown. Its flags follow the profile: isDeleted clears them
        // and isUpdated sets them, and when both are true the set runs last and wins. The extras
        // are rewritten without adding a primary phone.
        if (acpContactId != null) {
            Timber.tag("AD_SYNC").v("processDirtyBatch: $msisdn updateACPContact($contactId, $avatarId) ")
            contactId?.let {
                updateAcpContact(
                    id = contactId,
                    avatarId = avatarId
                )
                // обновим полифонию
                if (bkendProfile.isDeleted) {
                    clearSingleContactIsTorronor(contactId)
                }
                if (bkendProfile.isUpdated) {
                    setSingleContactIsTorronor(contactId, msisdn)
                }

                updateExtraItems(contactId, null, bkendProfile)

                return contactId
            } ?: let {
                throw IllegalArgumentException("updateContactFromBk: contact id is null, but acpContactId = $acpContactId")
            }


        } else {
            // In the backend branch an existing contactId is updated in place and a null one
            // creates a contact. Either way, a primary phone row for the msisdn is inserted
            // together with the extras.
            val contactId = saveBackendContact(contactId, msisdn, bkendProfile)
            // originalMsisdn is stored with the raw msisdn. The phone counts as Torronor unless the
            // profile is deleted.
            val phonePrimary = PhonesItem(
                contactId = contactId,
                msisdn = msisdn,
                originalMsisdn = msisdn,
                isPrimary = true,
                isTorronorUser = bkendProfile.isDeleted.not()
            )
            updateExtraItems(contactId, phonePrimary, bkendProfile)

            return contactId
        }
    }

    private fun saveBackendContact(
        contactId: Long?,
        msisdn: String,
        bkendProfile: BackendProfileDTO
    ): Long {
        val avatarId = bkendProfile.avatarId.takeIf { it != 0L }

        // The existing id is returned even when updateContactsFields changes no row because
        // nothing differed. A blank username is replaced by the msisdn.
        return contactId?.let {
            // в БК пришли данные по фио, обновим
            updateContactsFields(
                contactId = contactId,
                avatarId = avatarId,
                username = bkendProfile.username.takeIf { it.isNullOrBlank().not() }
                    ?: msisdn,
                firstName = bkendProfile.firstname,
                lastName = bkendProfile.lastname
            )
            contactId
        } ?: createNewContactFromProfile(msisdn, bkendProfile)
    }

    /**
     * Builds the contact's phone rows and AD-sourced extras, inserts the phones, then replaces the
     * AD extras: the old AD rows for the contact are deleted before the new ones are inserted.
     */
    private fun updateExtraItems(
        contactId: Long,
        phonePrimary: PhonesItem?,
        bkendProfile: BackendProfileDTO
    ) {
        val contactsPhones = mutableListOf<PhonesItem>()
        if (phonePrimary != null) {
            contactsPhones.add(phonePrimary)
        }
        val contactsExtraEmails = mutableListOf<ContactsExtraItems>()
        bkendProfile.emails.forEach {
            contactsExtraEmails.add(
                it.toExtraItem(
                    contactId = contactId
                )
            )
        }
        bkendProfile.organizations.forEach {
            contactsExtraEmails.add(
                it.toExtraItem(
                    contactId = contactId
                )
            )
        }
        // Extra phones equal to the primary number are skipped, and with no primary phone every
        // extra phone is kept.
        bkendProfile.extraPhones.forEach {
            if (it.number != phonePrimary?.msisdn) {
                contactsPhones.add(
                    it.toPhonesItem(
                        contactId = contactId
                    )
                )
            }
        }
        // A NAME extra with the profile username and source AD is added on every call.
        contactsExtraEmails.add(
            NamesDTO(
                contactId = contactId,
                displayName = bkendProfile.username,
                source = ContactsExtraItemSource.AD
            ).toExtraItem(
                contactId = contactId
            )
        )
        createPhones(contactsPhones)
        if (contactsExtraEmails.isNotEmpty()) {
            // Every item carries the same contactId, so the id list only repeats it, and a
            // repeated id in IN matches the same rows as a single one.
            val contactsIds = contactsExtraEmails.map {
                it.contactId
            }
            extraItemsDao.deleteBySourceAndId(
                ids = contactsIds,
                sourceId = ContactsExtraItemSource.AD
            )
            createExtra(contactsExtraEmails)
        }
    }

    /**
     * Splits profiles into new ones, whose msisdn is no contact's primaryMsisdn, and known ones,
     * then applies only the entries with isUpdated. Example: with profiles A and B updated, C not
     * updated, and B already known, diff holds A and C. A is created, then the update set built
     * from B and C keeps only B.
     */
    open fun processProfilesChanges(msisndToBackendProfile: Map<String, BackendProfileDTO>) {
        getAllMsisdn().let { set ->
            val diff = msisndToBackendProfile.minus(set)
            // находим данные по абонентам которые нужно добавить в бд
            val newProfiles = diff.filter {
                it.value.isUpdated
            }
            Timber.tag("CONTACTS_SYNC").d("msisdn to add total ${newProfiles.size}")
            newProfiles.forEach { (msisdn, backendProfile) ->
                updateContactFromBk(
                    contactId = null,
                    acpContactId = null,
                    msisdn = msisdn,
                    bkendProfile = backendProfile
                )
            }
            // находим данные по абонентам которые нужно обновить
            val updTemp = msisndToBackendProfile.minus(newProfiles.keys)
            val udpateProfiles = updTemp.filter {
                it.value.isUpdated
            }
            Timber.tag("CONTACTS_SYNC").d("msisdn to update total ${udpateProfiles.size}")
            if (udpateProfiles.isNotEmpty()) {
                // Known profiles are reached through phonesForSync. A profile with no matching
                // phone row is not updated, and one with several rows is applied to each of them.
                val idList = getMsisdnContactIdACPId(udpateProfiles.keys.toList())
                idList.forEach {
                    Timber.tag("CONTACTS_SYNC").d("${it.msisdn}; ${it.acpContactId}; ${it.contactId}")
                    if (udpateProfiles.containsKey(it.msisdn)) {
                        updateContactFromBk(
                            contactId = it.contactId,
                            acpContactId = it.acpContactId,
                            msisdn = it.msisdn,
                            bkendProfile = udpateProfiles.getValue(it.msisdn)
                        )
                    }
                }
            }
            // Rebuilds isTorronorUser from the phone flags after all per-contact changes.
            clearContactsIsTorronorUser()
            denormalizeContactsIsTorronorUser()
        }
    }

    open fun updateNames(names: Map<Long, String>) {
        names.forEach { (contactId, name) ->
            updateNameForContact(contactId, name)
        }
    }

    /**
     * Inserts only the contact row, with isTorronorUser true, the display name falling back to the
     * msisdn, and a 0 avatar id stored as null; the caller adds the phones.
     */
    private fun createNewContactFromProfile(
        msisdn: String,
        profile: BackendProfileDTO
    ): Long {
        Timber.tag("CONTACTS_SYNC")
            .d("createNewContactFromProfile $msisdn; ${profile.username}; ${profile.avatarId} ")

        val name = profile.username.takeIf { it.isNullOrBlank().not() } ?: msisdn
        val firstname = profile.firstname
        val lastname = profile.lastname

        val avatarId = profile.avatarId.takeIf { it != 0L }

        val contactId = createContactsItem(
            ContactsItem(
                msisdn = msisdn,
                displayName = name,
                firstName = firstname,
                lastName = lastname,
                backendAvatarId = avatarId,
                isTorronorUser = true
            )
        )

        return contactId
    }

    /**
     * Picks Torronor contacts that hold more than one primary phone row with the same msisdn. It
     * then returns those contacts' ids for primary phones with a null or empty acpContactId. An id
     * can repeat once per matching phone.
     */
    @Query("select overAll.id from " +
            "(select id, min(isTorronorUser), count(ci.id) contCount from contactsItem ci\n" +
            "inner join contactsPhonesItem cp on ci.id = cp.contactId \n" +
            "and cp.isPrimary = 1 \n" +
            "group by id, cp.msisdn\n" +
            "having min(isTorronorUser)=1 and contCount > 1) overAll " +
            "inner join contactsPhonesItem c on overAll.id=c.contactId " +
            "where isPrimary = 1 and (c.acpContactId is null or c.acpContactId = \"\")")
    abstract fun getContactIdsWithDuplicateMsisdnAndEmptyAcpId(): List<Long>



    /**
     * Removes the listed contacts and their phones in one transaction; an empty list deletes
     * nothing.
     */
    @Transaction
    open fun deleteDuplicateContactsAndPhonesWithoutAcpId() {
        val contactIdsWithDuplicateMsisdnAndEmptyAcpId =  getContactIdsWithDuplicateMsisdnAndEmptyAcpId()
        deleteContacts(ids = contactIdsWithDuplicateMsisdnAndEmptyAcpId)
        contactIdsWithDuplicateMsisdnAndEmptyAcpId.chunked(SQLITE_MAX_VARIABLE_NUMBER).forEach {
            deletePhonesByContactIds(it)
        }
    }

    /**
     * Only contacts with a non-null primaryMsisdn are listed, and processProfilesChanges treats
     * these numbers as already known.
     */
    @Query("select  id as contactId,CAST(primaryMsisdn AS TEXT) AS msisdn from  ContactsItem where primaryMsisdn is not null and id <> \'\' ")
    abstract fun getAllMsisdn(): List<String>


    /**
     * Runs the single query per chunk and concatenates the results in chunk order.
     */
    open fun getContactsByMsisdn(msisdnList: List<String>): List<ContactsSearchDTO> {
        return msisdnList.chunked(SQLITE_MAX_VARIABLE_NUMBER).flatMap {
            getContactsByMsisdnSingleQuery(it)
        }
    }
    /**
     * The display name comes from the contact's NAME extras, not from contactsItem.displayName, so
     * a contact with several NAME rows for one msisdn returns one row per extra.
     */
    @Query(
        "select ce.msisdn as msisdn,ce.infoValue as displayName,contactsItem.actualAvatarUri as actualAvatarUri," +
           " contactsItem.acpPhotoThumbUri as acpPhotoThumbUri," +
           " contactsItem.id as contactId from  contactsExtraItems ce " +
           "inner join contactsItem"
           + " on contactsItem.id = ce.contactId"
           + " and ce.msisdn in (:msisdnList)"
           + " and ce.type = 'NAME'"
    )
    abstract fun getContactsByMsisdnSingleQuery(msisdnList: List<String>): List<ContactsSearchDTO>

    /**
     * Sums the per-chunk results; an empty list returns 0.
     */
    open fun markContactsToDelete(ids: List<Long>): Int {
        return ids.chunked(SQLITE_MAX_VARIABLE_NUMBER).sumOf {
            markContactsToDeleteSingleQuery(it)
        }
    }

    @Query("select id from contactsitem where id in (:ids) and isTorronorUser = 0")
    abstract fun markContactsToDeleteSingleQuery(ids: List<Long>): Int

    /**
     * Returns phonesForSync rows whose contactId matches no contact, up to limit rows.
     */
    @Query(
        "select id as rowId, contactId, msisdnHash as msisdn, msisdnHash as another, isTorronorUser from " +
                " phonesForSync pfs left join contactsItem ci on pfs.contactId=ci.id where ci.id is null limit :limit"
    )
    abstract fun getDeletedContactsForSync(limit: Int): Single<List<DirtyContactsDTO>>

    /**
     * Returns every phonesForSync row with acpDirty = 1, joined to its contact when one exists.
     */
    @Query(
       "select id as rowId, contactId, msisdnHash as msisdn, msisdnHash as another, isTorronorUser from " +
                " phonesForSync pfs left join contactsItem ci on pfs.contactId=ci.id where acpDirty = 1"
    )
    abstract fun getDirtyContactsForSync(limit: Int): Single<List<DirtyContactsDTO>>

}
