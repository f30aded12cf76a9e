/*
 * Maps StructuredName data rows into AcpNameDTO values. Provider gives the base provider the
 * general Data URI, the StructuredName MIME type, a projection from the Columns enum and a mapper
 * for one row. Every name part is nullable, so a row with only some parts filled in still maps.
 */
package ru.mivitra.components.coredata.dto.acp

import android.database.Cursor
import android.net.Uri
import android.provider.BaseColumns
import android.provider.ContactsContract
import ru.mivitra.components.coredata.provider.acp.AcpColumns
import ru.mivitra.components.coredata.provider.acp.AcpContactItem
import ru.mivitra.components.coredata.provider.acp.AcpContactItemProvider

/**
 * Имя контакта
 *
 * @param acpContactId ИД контакта
 * @param rawId ИД строки
 * @param displayName Имя для отображения
 * @param givenName Имя
 * @param familyName Фамилия
 * @param middleName Отчество
 */
data class AcpNameDTO(
    override val acpContactId: Long,
    override val rawId: Long,
    val displayName: String?,
    val givenName: String?,
    val familyName: String?,
    val middleName: String?,
) : AcpContactItem() {

    class Provider : AcpContactItemProvider<AcpNameDTO>() {

        override val mimetype: String get() = MIMETYPE

        override val contentUri: Uri get() = CONTENT_URI

        override val columns: Array<String> get() = Columns.asArray

        /**
         * Only the two ids go through the non-null reader. Each name part uses stringValueOrNull
         * and stays null when its column is empty.
         */
        override fun dtoFromCursor(cursor: Cursor): AcpNameDTO {
            return AcpNameDTO(
                acpContactId = cursor.longValue(Columns.CONTACT_ID),
                rawId = cursor.longValue(Columns.RAW_ID),
                displayName = cursor.stringValueOrNull(Columns.DISPLAY_NAME),
                givenName = cursor.stringValueOrNull(Columns.GIVEN_NAME),
                familyName = cursor.stringValueOrNull(Columns.FAMILY_NAME),
                middleName = cursor.stringValueOrNull(Columns.MIDDLE_NAME),
            )
        }
    }

    companion object {

        private const val MIMETYPE = ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE

        /**
         * Data.CONTENT_URI covers data rows of every kind, so MIMETYPE is the only value here that
         * singles out name rows.
         */
        private val CONTENT_URI = ContactsContract.Data.CONTENT_URI

        private enum class Columns(
            val tag: String,
        ) : AcpColumns {
            CONTACT_ID(ContactsContract.Data.CONTACT_ID),
            /**
             * _ID is the id of this StructuredName data row, read separately from Data.CONTACT_ID.
             */
            RAW_ID(BaseColumns._ID),
            DISPLAY_NAME(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME),
            GIVEN_NAME(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME),
            FAMILY_NAME(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME),
            MIDDLE_NAME(ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME);

            override val asString: String
                get() = tag

            companion object {

                /**
                 * Built lazily once, in declaration order, from CONTACT_ID through MIDDLE_NAME.
                 */
                val asArray: Array<String> by lazy {
                    values().map { it.tag }.toTypedArray()
                }
            }
        }
    }
}
