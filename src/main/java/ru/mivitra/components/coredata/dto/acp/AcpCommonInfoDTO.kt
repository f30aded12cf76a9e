/*
 * Maps rows of the Contacts table into AcpCommonInfoDTO values. Provider gives the base provider
 * the table URI, a projection built from the Columns enum and a mapper for one row. Each
 * AcpColumns entry names the cursor column a field is read from, and the projection follows the
 * enum's declaration order.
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
 * Базовая информация о контакте, которая всегда определена
 *
 * @param acpContactId ИД контакта
 * @param rawId ИД строки
 * @param displayName Имя для формы контакта
 * @param lookupKey Ключ для связи контакта и RAW
 * @param updatedTs Время обновления данных
 * @param photoUri Ссылка на файл фото (полную)
 * @param photoThumbUri Ссылка на файл фото (мини)
 *
 */
data class AcpCommonInfoDTO(
    override val acpContactId: Long,
    override val rawId: Long,
    val displayName: String,
    val lookupKey: String?,
    val updatedTs: Long?,
    val photoUri: String?,
    val photoThumbUri: String?,
) : AcpContactItem() {

    class Provider : AcpContactItemProvider<AcpCommonInfoDTO>() {

        /**
         * Null because rows of ContactsContract.Contacts carry no MIME type, unlike the Data rows
         * read by the email and name providers.
         */
        override val mimetype: String? get() = null

        override val contentUri: Uri get() = CONTENT_URI

        override val columns: Array<String> get() = Columns.asArray

        /**
         * Reads the row at the cursor's current position. displayName uses the non-null reader,
         * matching its non-null type, while the optional columns use the OrNull readers.
         */
        override fun dtoFromCursor(cursor: Cursor): AcpCommonInfoDTO {
            return AcpCommonInfoDTO(
                acpContactId = cursor.longValue(Columns.CONTACT_ID),
                rawId = cursor.longValue(Columns.RAW_ID),
                displayName = cursor.stringValue(Columns.DISPLAY_NAME_PRIMARY),
                lookupKey = cursor.stringValueOrNull(Columns.LOOKUP_KEY),
                updatedTs = cursor.longValueOrNull(Columns.CONTACT_LAST_UPDATED_TIMESTAMP),
                photoUri = cursor.stringValueOrNull(Columns.PHOTO_URI),
                photoThumbUri = cursor.stringValueOrNull(Columns.PHOTO_THUMBNAIL_URI),
            )
        }
    }

    companion object {

        private val CONTENT_URI = ContactsContract.Contacts.CONTENT_URI

        private enum class Columns(
            val tag: String
        ) : AcpColumns {
            CONTACT_ID(BaseColumns._ID),
            /**
             * RAW_ID has the same _ID tag as CONTACT_ID. On this table rawId and acpContactId
             * therefore come from one column and hold the same value, and the projection lists _ID
             * twice.
             */
            RAW_ID(BaseColumns._ID),
            DISPLAY_NAME_PRIMARY(ContactsContract.Contacts.DISPLAY_NAME_PRIMARY),
            LOOKUP_KEY(ContactsContract.Contacts.LOOKUP_KEY),
            CONTACT_LAST_UPDATED_TIMESTAMP(ContactsContract.Contacts.CONTACT_LAST_UPDATED_TIMESTAMP),
            PHOTO_URI(ContactsContract.Contacts.PHOTO_URI),
            PHOTO_THUMBNAIL_URI(ContactsContract.Contacts.PHOTO_THUMBNAIL_URI);

            override val asString: String
                get() = tag

            companion object {

                /**
                 * Built once, on first use, from values(), so the array order is CONTACT_ID,
                 * RAW_ID, DISPLAY_NAME_PRIMARY and so on down to PHOTO_THUMBNAIL_URI.
                 */
                val asArray: Array<String> by lazy {
                    values().map { it.tag }.toTypedArray()
                }
            }
        }
    }
}
