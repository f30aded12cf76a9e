/*
 * Reads rows from the Android Contacts Provider through a ContentResolver and turns each row into
 * an item built by a caller-supplied AcpContactItemProvider. Each public load method fills a
 * QueryParams.Builder with the provider's URI, its columns and optional equality filters. It then
 * runs the query, maps the cursor, closes it and falls back to an empty result. A null from build
 * or from the resolver's query gives an empty map or list rather than an error.
 */
package ru.mivitra.components.coredata.provider.acp

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract

/**
 * Contacts Provider's data loader.
 */
class AcpLoader(private val contentResolver: ContentResolver) {

    /**
     * Load contacts.
     */
    fun <T : AcpContactItem> loadAllContacts(
        itemProvider: AcpContactItemProvider<T>,
        onlyWithPhones: Boolean? = true
    ): Map<Long, T> {
        // A null onlyWithPhones adds no phone filter, so every row of the provider's mimetype is
        // read, while true or false filters on has_phone_number.
        val queryParams = QueryParams.Builder()
            .with(itemProvider)
            .addMimetype(itemProvider.mimetype)
            .addHasPhones(onlyWithPhones)
            .build()

        val cursor = runQuery(queryParams)
        // Keyed by acpContactId with one item per contact; see toMap for how repeated ids resolve.
        val result = cursor?.toMap(itemProvider)
        cursor?.close()
        return result ?: emptyMap()
    }

    /**
     * Load contacts grouped by [AcpContactItem.acpContactId].
     */
    fun <T : AcpContactItem> loadAllContactsGrouped(
        itemProvider: AcpContactItemProvider<T>,
        onlyWithPhones: Boolean? = true
    ): Map<Long, List<T>> {
        val queryParams = QueryParams.Builder()
            .with(itemProvider)
            .addMimetype(itemProvider.mimetype)
            .addHasPhones(onlyWithPhones)
            .build()

        val cursor = runQuery(queryParams)
        // Unlike loadAllContacts, this keeps every row of a contact, so a contact with two emails
        // yields a list of two.
        val result = cursor?.toMapList(itemProvider)
        cursor?.close()
        return result ?: emptyMap()
    }

    /**
     * Load items by [acpContactId].
     */
    fun <T : AcpContactItem> loadOneContact(
        acpContactId: Long,
        itemProvider: AcpContactItemProvider<T>,
        onlyWithPhones: Boolean = true,
    ): List<T> {
        val queryParams = QueryParams.Builder()
            .with(itemProvider)
            .addMimetype(itemProvider.mimetype)
            .addHasPhones(onlyWithPhones)
            .addContactId(acpContactId)
            .build()

        val cursor = runQuery(queryParams)
        val result = cursor?.toList(itemProvider)
        cursor?.close()
        return result ?: emptyList()
    }

    /**
     * Map cursor to map.
     */
    private fun <T : AcpContactItem> Cursor.toMap(itemProvider: AcpContactItemProvider<T>): MutableMap<Long, T> {
        val map = mutableMapOf<Long, T>()
        while (moveToNext()) {
            val dto = itemProvider.dtoFromCursor(this)
            // When several rows share an acpContactId, each later row overwrites the earlier one,
            // so only the last row the cursor returns for a contact is kept.
            map[dto.acpContactId] = dto
        }
        return map
    }

    /**
     * Map cursor to map where acp contact id is key.
     *
     * Can handle case like one contact have multiple emails.
     */
    private fun <T : AcpContactItem> Cursor.toMapList(itemProvider: AcpContactItemProvider<T>): MutableMap<Long, MutableList<T>> {
        val map = mutableMapOf<Long, MutableList<T>>()
        while (moveToNext()) {
            val dto = itemProvider.dtoFromCursor(this)
            // The first row of a contact creates its list, so the nullable access on the add below
            // always finds a list and no row is dropped.
            if (map.containsKey(dto.acpContactId).not()) {
                map[dto.acpContactId] = mutableListOf()
            }
            map[dto.acpContactId]?.add(dto)
        }
        return map
    }

    /**
     * Map cursor to list.
     */
    private fun <T> Cursor.toList(itemProvider: AcpContactItemProvider<T>): List<T> {
        val data = mutableListOf<T>()
        while (moveToNext()) {
            data += itemProvider.dtoFromCursor(this)
        }
        return data
    }

    /**
     * Run query with given params and return the result.
     *
     * @return null when content uri is not provided.
     */
    private fun runQuery(params: QueryParams?): Cursor? {
        // Null params, meaning the provider gave no content URI, skip the query and return null;
        // the callers turn that into an empty result.
        return params?.let {
            contentResolver.query(params.uri, params.projection, params.selection, params.selectionArgs, params.sortOrder)
        }
    }

    data class QueryParams(
        val uri: Uri,
        val projection: Array<String>?,
        val selection: String?,
        val selectionArgs: Array<String>?,
        val sortOrder: String?,
    ) {
        class Builder {
            private var contentUri: Uri? = null
            private var columns: Array<String>? = null

            /**
             * Entry i of selection is the column whose value is entry i of selectionArgs; each add
             * method appends to both together so every ? lines up with its argument.
             */
            private val selection = mutableListOf<String>()
            private val selectionArgs = mutableListOf<String>()

            /**
             * build returns null unless this was called with a provider whose contentUri is not
             * null.
             */
            fun with(itemProvider: AcpContactItemProvider<*>) = this.apply {
                contentUri = itemProvider.contentUri
                columns = itemProvider.columns
            }

            /**
             * Add mimetype to query args only when [mimetype] is provided.
             */
            fun addMimetype(mimetype: String?) = this.apply {
                mimetype?.let {
                    selection.add(ContactsContract.Data.MIMETYPE) // mimetype=?
                    selectionArgs.add(mimetype) // mimetype=?
                }
            }

            /**
             * Add filter by has phone number only when [hasPhones] is provided.
             */
            fun addHasPhones(hasPhones: Boolean?) = this.apply {
                hasPhones?.let {
                    selection.add(ContactsContract.Data.HAS_PHONE_NUMBER) // has_phone_number=?
                    selectionArgs.add(if (hasPhones) "1" else "0") // has_phone_number=?
                }
            }

            /**
             * Add filter by Contacts Provider's contact id.
             */
            fun addContactId(acpContactId: Long) = this.apply {
                selection.add(ContactsContract.Data.CONTACT_ID) // contact_id=?
                selectionArgs.add(acpContactId.toString()) // contact_id=?
            }

            /**
             * For example, mimetype "x", hasPhones true and contact id 7 give "mimetype=? AND
             * has_phone_number=? AND contact_id=?" with arguments ["x", "1", "7"]; with no filters
             * both are null and all rows at the URI are read.
             */
            fun build(): QueryParams? {
                val uri = contentUri ?: return null

                val parsedSelection = when (selection.isEmpty()) {
                    true -> null
                    false -> selection.joinToString(separator = " AND ") { "$it=?" }
                }

                val parsedSelectionArgs = when (selectionArgs.isEmpty()) {
                    true -> null
                    false -> selectionArgs.toTypedArray()
                }

                // With sortOrder null, row order is left to the provider, and that order decides
                // which duplicate survives in toMap.
                return QueryParams(
                    uri = uri,
                    projection = columns,
                    selection = parsedSelection,
                    selectionArgs = parsedSelectionArgs,
                    sortOrder = null
                )
            }
        }
    }
}
