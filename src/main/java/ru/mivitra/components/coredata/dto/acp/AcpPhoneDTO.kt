/*
 * Maps one phone-number row of the Android contacts data into an immutable value, cleaning both
 * the raw and the normalized number on the way in. The nested Provider gives its generic base the
 * phone URI, projection and mimetype, and builds a DTO from each cursor row. The private Columns
 * enum supplies every column name used by both the projection and those reads, and normalizeMsisdn
 * is the one public helper that does the cleaning.
 */
package ru.mivitra.components.coredata.dto.acp

import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract.CommonDataKinds

import ru.mivitra.components.coredata.provider.acp.AcpColumns
import ru.mivitra.components.coredata.provider.acp.AcpContactItem
import ru.mivitra.components.coredata.provider.acp.AcpContactItemProvider

/**
 *                                                                                                  *
 * Appointment with [CommonDataKinds.Phone] the Table with Contacts Telephone numbers
 *                                                                                                  * */
data class AcpPhoneDTO(
    override val acpContactId: Long,
    override val rawId: Long,
    /* [Phone.NUMBER] */
    val number: String,
    val numberNormalized: String?,
    /* [Phone.TYPE]   */
    val type: Int,
    /* "version" column */
    val version: Int,
    /* [Phone.IS_PRIMARY]*/
    val isPrimary: Int

) : AcpContactItem() {
    /**
     * Stateless binding of the phone data kind to the generic provider; every member returns a
     * companion constant.
     */
    class Provider : AcpContactItemProvider<AcpPhoneDTO>() {
        override val contentUri: Uri get() =
            CONTENT_URI

        override val columns: Array<String> get() =
            Columns.asArray

        /**
         * Each column is read into a local first, then both number fields pass through
         * normalizeMsisdn before the DTO is built.
         */
        override fun dtoFromCursor(cursor: Cursor): AcpPhoneDTO {
            val acpContactId = cursor.longValue(Columns.CONTACT_ID)
            val rawId = cursor.longValue(Columns.RAW_ID)
            val number = normalizeMsisdn(cursor.stringValue(Columns.NUMBER))
            // A null normalized number stays null and is not cleaned; a present one is filtered
            // the same way as number.
            val numberNormalized: String? = cursor.stringValueOrNull(Columns.NORMALIZED_NUMBER)?.
                let { normalizeMsisdn(it) }
            val type = cursor.intValue(Columns.TYPE)
            val version = cursor.intValue(Columns.VERSION)
            val isPrimary = cursor.intValue(Columns.IS_PRIMARY)

            return AcpPhoneDTO(
                acpContactId = acpContactId,
                rawId = rawId,
                number = number,
                numberNormalized = numberNormalized,
                type = type,
                version = version,
                isPrimary = isPrimary
            )
        }

        override val mimetype: String get() =
            MIMETYPE
    }

    companion object {
        private const val MIMETYPE =
            CommonDataKinds.Phone.CONTENT_ITEM_TYPE

        private val CONTENT_URI =
            CommonDataKinds.Phone.CONTENT_URI

        /**
         * Keeps only digits, '#' and '*', so '+7 (912) 345-67-89' becomes '79123456789' and
         * '*100#' is unchanged; input with none of these characters yields an empty string.
         * Char.isDigit also accepts digits from non-Latin scripts.
         */
        fun normalizeMsisdn(msisdn: String): String =
            msisdn.filter { it.isDigit() || listOf('#', '*').contains(it) }

        /* [CommonDataKinds.Phone.*]*/
        private enum class Columns(val tag: String) : AcpColumns {
            CONTACT_ID(CommonDataKinds.Phone.CONTACT_ID),
            RAW_ID(CommonDataKinds.Phone._ID),
            NUMBER(CommonDataKinds.Phone.NUMBER),
            NORMALIZED_NUMBER(CommonDataKinds.Phone.NORMALIZED_NUMBER),
            TYPE(CommonDataKinds.Phone.TYPE),
            /**
             * Given as a literal column name rather than as a CommonDataKinds constant.
             */
            VERSION("version"),
            IS_PRIMARY(CommonDataKinds.Phone.IS_PRIMARY);

            override val asString: String get() = tag

            companion object {
                /**
                 * Built lazily once, in declaration order; reading tag directly gives the same
                 * result as asString.
                 */
                val asArray: Array<String> by lazy {
                    values().
                    map { it.tag }.
                    toTypedArray()
                }
            }
        }
    }
}
