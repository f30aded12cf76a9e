/*
 * Reads and writes the contacts_extras_items table through Room, and builds full contacts from it.
 * Each lookup by a list of contact ids has two parts: a Chunk query that Room implements, and a
 * default wrapper that splits the ids into groups of 500, runs the query once per group and joins
 * the rows. getFullContacts drives the read path. It selects ContactsItem rows by flags, then
 * fetches emails, names, organizations, postals and phones for their ids and groups each by
 * contact id. updateItems drives the write path, removing and reinserting rows in one transaction.
 */
package ru.mivitra.components.coredata.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import ru.mivitra.components.coredata.dto.contacts.toEmailDTO
import ru.mivitra.components.coredata.dto.contacts.toNamesDTO
import ru.mivitra.components.coredata.dto.contacts.toOrganizationDTO
import ru.mivitra.components.coredata.dto.contacts.toPostalDTO
import ru.mivitra.components.coredata.entity.ContactsExtraItemSource
import ru.mivitra.components.coredata.entity.ContactsExtraItemType
import ru.mivitra.components.coredata.entity.ContactsExtraItems
import ru.mivitra.components.coredata.entity.ContactsItem
import ru.mivitra.components.coredata.entity.PhonesItem
import ru.mivitra.components.coredata.provider.FullContactDTO

@Dao
interface ContactsExtraItemsDao {

    /**
     * Bots are dropped unless getChatBots is set, and a row must then match at least one enabled
     * flag. For example, getAcpContacts=true with the other flags false returns only non-bot rows
     * whose acpContactId is not null. All three flags false returns no rows.
     */
    @Query("SELECT * FROM ContactsItem WHERE (:getChatBots OR isChatBot = 0) AND ((:getAcpContacts AND acpContactId IS NOT NULL) OR (:getChatBots AND isChatBot = 1) OR (:getTorronorContacts AND isTorronorUser = 1))")
    fun getContactsItems(
        getAcpContacts: Boolean,
        getChatBots: Boolean,
        getTorronorContacts: Boolean,
    ): List<ContactsItem>

    @Query(
        "SELECT " +
                "contact_id, " +
                "source_id," +
                "data_type, " +
                "reference_id, " +
                "field_text1," +
                "field_text2," +
                "field_text3," +
                "field_text4," +
                "field_text5," +
                "field_text6," +
                "field_text7," +
                "field_int1," +
                "field_bool1," +
                "field_bool2," +
                "is_deleted," +
                "deleted_timestamp " +
                "FROM contacts_extras_items WHERE data_type = 'phone' AND contact_id IN(:ids)"
    )
    /**
     * Phones are picked by the literal data_type 'phone' rather than a type parameter, and the
     * listed columns are mapped onto PhonesItem.
     */
    fun getPhonesChunk(ids: List<Long>): List<PhonesItem>

    /**
     * Every bound id is a host parameter, and SQLite caps how many one statement may hold, so each
     * query gets at most 500.
     */
    fun getPhones(ids: List<Long>): List<PhonesItem> {
        // For example, 1200 ids become queries of 500, 500 and 200 ids, with results concatenated
        // in chunk order. An empty list runs no query and returns an empty list.
        return ids.chunked(500).flatMap {
            getPhonesChunk(it)
        }
    }

    @Query(
        "SELECT " +
                "contact_id, " +
                "source_id," +
                "data_type, " +
                "reference_id, " +
                "field_text1," +
                "field_text2," +
                "field_text3," +
                "field_text4," +
                "field_text5," +
                "field_text6," +
                "field_text7," +
                "field_int1," +
                "field_bool1," +
                "field_bool2," +
                "is_deleted," +
                "deleted_timestamp " +
                "FROM contacts_extras_items WHERE data_type = :type AND contact_id IN(:contactIds)"
    )
    /**
     * The type defaults to EMAIL, so the Chunk query and its wrapper return only email rows unless
     * a caller passes another type.
     */
    fun getContactsEmailExtrasChunk(
        contactIds: List<Long>,
        type: ContactsExtraItemType = ContactsExtraItemType.EMAIL
    ): List<ContactsExtraItems>

    fun getContactsEmailExtras(
        contactIds: List<Long>,
        type: ContactsExtraItemType = ContactsExtraItemType.EMAIL
    ): List<ContactsExtraItems> {
        // Same 500-id chunking as getPhones, with the type passed unchanged to every chunk.
        return contactIds.chunked(500).flatMap {
            getContactsEmailExtrasChunk(it, type)
        }
    }

    @Query(
        "SELECT " +
                "contact_id, " +
                "source_id," +
                "data_type, " +
                "reference_id, " +
                "field_text1," +
                "field_text2," +
                "field_text3," +
                "field_text4," +
                "field_text5," +
                "field_text6," +
                "field_text7," +
                "field_int1," +
                "field_bool1," +
                "field_bool2," +
                "is_deleted," +
                "deleted_timestamp " +
                "FROM contacts_extras_items WHERE data_type = :type AND contact_id IN(:contactIds)"
    )
    /**
     * Same query as the email lookup, but the type defaults to NAME.
     */
    fun getContactsNameExtrasChunk(
        contactIds: List<Long>,
        type: ContactsExtraItemType = ContactsExtraItemType.NAME
    ): List<ContactsExtraItems>

    fun getContactsNameExtras(
        contactIds: List<Long>,
        type: ContactsExtraItemType = ContactsExtraItemType.NAME
    ): List<ContactsExtraItems> {
        return contactIds.chunked(500).flatMap {
            getContactsNameExtrasChunk(it, type)
        }
    }

    @Query(
        "SELECT " +
                "contact_id, " +
                "source_id," +
                "data_type, " +
                "reference_id, " +
                "field_text1," +
                "field_text2," +
                "field_text3," +
                "field_text4," +
                "field_text5," +
                "field_text6," +
                "field_text7," +
                "field_int1," +
                "field_bool1," +
                "field_bool2," +
                "is_deleted," +
                "deleted_timestamp " +
                "FROM contacts_extras_items WHERE data_type = :type AND contact_id IN(:contactIds)"
    )
    /**
     * Same query, with the type defaulting to ORGANIZATION.
     */
    fun getContactsOrganizationExtrasChunk(
        contactIds: List<Long>,
        type: ContactsExtraItemType = ContactsExtraItemType.ORGANIZATION
    ): List<ContactsExtraItems>

    fun getContactsOrganizationExtras(
        contactIds: List<Long>,
        type: ContactsExtraItemType = ContactsExtraItemType.ORGANIZATION
    ): List<ContactsExtraItems> {
        return contactIds.chunked(500).flatMap {
            getContactsOrganizationExtrasChunk(it, type)
        }
    }

    @Query(
        "SELECT " +
                "contact_id, " +
                "source_id," +
                "data_type, " +
                "reference_id, " +
                "field_text1," +
                "field_text2," +
                "field_text3," +
                "field_text4," +
                "field_text5," +
                "field_text6," +
                "field_text7," +
                "field_int1," +
                "field_bool1," +
                "field_bool2," +
                "is_deleted," +
                "deleted_timestamp " +
                "FROM contacts_extras_items " +
                "WHERE data_type = :type AND contact_id IN(:contactIds)"
    )
    /**
     * Same query, with the type defaulting to POSTAL.
     */
    fun getContactsPostalExtrasChunk(
        contactIds: List<Long>,
        type: ContactsExtraItemType = ContactsExtraItemType.POSTAL
    ): List<ContactsExtraItems>

    fun getContactsPostalExtras(
        contactIds: List<Long>,
        type: ContactsExtraItemType = ContactsExtraItemType.POSTAL
    ): List<ContactsExtraItems> {
        return contactIds.chunked(500).flatMap {
            getContactsPostalExtrasChunk(it, type)
        }
    }

    @Query(
        "SELECT " +
                "contact_id, " +
                "source_id," +
                "data_type, " +
                "reference_id, " +
                "field_text1," +
                "field_text2," +
                "field_text3," +
                "field_text4," +
                "field_text5," +
                "field_text6," +
                "field_text7," +
                "field_int1," +
                "field_bool1," +
                "field_bool2," +
                "is_deleted," +
                "deleted_timestamp " +
                "FROM contacts_extras_items " +
                "WHERE data_type = :type AND contact_id IN(:contactIds)"
    )
    /**
     * Generic form with no default, so the caller must choose the data type.
     */
    fun getContactsExtrasOfTypeChunk(
        contactIds: List<Long>,
        type: ContactsExtraItemType
    ): List<ContactsExtraItems>

    fun getContactsExtrasOfType(
        contactIds: List<Long>,
        type: ContactsExtraItemType
    ): List<ContactsExtraItems> {
        return contactIds.chunked(500).flatMap {
            getContactsExtrasOfTypeChunk(it, type)
        }
    }

    @Query(
        "SELECT " +
                "contact_id, " +
                "source_id," +
                "data_type, " +
                "reference_id, " +
                "field_text1," +
                "field_text2," +
                "field_text3," +
                "field_text4," +
                "field_text5," +
                "field_text6," +
                "field_text7," +
                "field_int1," +
                "field_bool1," +
                "field_bool2," +
                "is_deleted," +
                "deleted_timestamp " +
                "FROM contacts_extras_items " +
                "WHERE data_type = :type AND contact_id = :contactId"
    )
    /**
     * Overload for one contact that binds a single id, so it needs no chunking.
     */
    fun getContactsExtrasOfType(
        contactId: Long,
        type: ContactsExtraItemType
    ): List<ContactsExtraItems>

    /**
     * On a key conflict, the incoming row overwrites the stored one instead of failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun bulkInsert(items: List<ContactsExtraItems>)

    /**
     * Removes every extra item of every contact, type and source.
     */
    @Query("DELETE FROM contacts_extras_items")
    fun clear()

    @Query(
        "DELETE FROM contacts_extras_items "
                + "WHERE contact_id = :id AND source_id = :sourceId AND data_type = :dataType"
    )
    /**
     * Removes all rows for one contact, source and data type, however many values that group
     * holds.
     */
    fun delete(id: Long, sourceId: ContactsExtraItemSource, dataType: ContactsExtraItemType)

    @Query(
        "DELETE FROM contacts_extras_items " +
                "WHERE contact_id IN (:ids) AND source_id = :sourceId"
    )
    /**
     * Removes rows of any data type from one source for all the listed contacts.
     */
    fun deleteBySourceAndId(ids: List<Long>, sourceId: ContactsExtraItemSource)

    /**
     * Replaces each contact, source and type group named in items with exactly the rows given. The
     * deletes and the insert commit together, or none of them do.
     */
    @Transaction
    fun updateItems(items: List<ContactsExtraItems>) {
        val contactIds = items.map { it.contactId }
        val sourceIds = items.map { it.sourceId.tag }
        val dataTypes = items.map { it.dataType.tag }

        // Deleting first drops stored rows of a group that are missing from the new list, which
        // REPLACE alone would keep. If a group appears several times, it is just deleted again.
        items.forEach {
            delete(it.contactId, it.sourceId, it.dataType)
        }
        // Runs after all deletes, so the rows just inserted are never removed by a later delete in
        // the loop.
        bulkInsert(items)
    }

    /**
     * Returns one FullContactDTO per selected contact, with its extras attached. Extras are read
     * by contact id only, so rows of every source are included.
     */
    fun getFullContacts(
        getAcpContacts: Boolean,
        getChatBots: Boolean,
        getTorronorContacts: Boolean,
    ): List<FullContactDTO> {
        // Keyed by id so that each extras list can be matched to its contact. The map keeps query
        // row order, which becomes the order of the result.
        val contactsItems = getContactsItems(
            getAcpContacts = getAcpContacts,
            getChatBots = getChatBots,
            getTorronorContacts = getTorronorContacts,
        ).associateBy { it.id }
        // Feeds the five extras lookups, each chunked into groups of 500 ids.
        val contactIds: List<Long> = contactsItems.map { it.key }

        // Each extras list is converted to its DTO and then grouped. A contact with no rows of a
        // kind has no key in that map.
        val emailsMap = getContactsEmailExtras(contactIds)
            .map { it.toEmailDTO() }
            .groupBy { it.contactId }
        val namesMap = getContactsNameExtras(contactIds)
            .map { it.toNamesDTO() }
            .groupBy { it.contactId }
        val organizationsMap = getContactsOrganizationExtras(contactIds)
            .map { it.toOrganizationDTO() }
            .groupBy { it.contactId }
        val postalsMap = getContactsPostalExtras(contactIds)
            .map { it.toPostalDTO() }
            .groupBy { it.contactId }
        // Phones are already PhonesItem rows, so they are grouped with no conversion.
        val phonesMap = getPhones(contactIds)
            .groupBy { it.contactId }

        // orEmpty gives an empty list when a contact has no rows of a kind, so every list in the
        // DTO is non-null.
        return contactsItems.values.map {
            FullContactDTO(
                contact = it,
                phones = phonesMap[it.id].orEmpty(),
                names = namesMap[it.id].orEmpty(),
                postalList = postalsMap[it.id].orEmpty(),
                emailList = emailsMap[it.id].orEmpty(),
                organizationsList = organizationsMap[it.id].orEmpty()
            )
        }
    }
}
