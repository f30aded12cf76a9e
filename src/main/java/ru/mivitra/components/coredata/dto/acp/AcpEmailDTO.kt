/*
 * Maps email data rows into AcpEmailDTO values. Provider gives the base provider the Email URI,
 * the email MIME type, a projection from the Columns enum and a mapper for one row. Unlike the
 * name and common-info companions, this one exposes MIMETYPE and CONTENT_URI publicly.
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
 * Электронная почта
 *
 * @param acpContactId ИД контакта
 * @param rawId ИД строки
 * @param email Электронная почта
 * @param type Тип. Одно из [android.provider.ContactsContract.CommonDataKinds.Email.TYPE_CUSTOM], [android.provider.ContactsContract.CommonDataKinds.Email.TYPE_HOME],
 * [android.provider.ContactsContract.CommonDataKinds.Email.TYPE_WORK], [android.provider.ContactsContract.CommonDataKinds.Email.TYPE_OTHER], [android.provider.ContactsContract.CommonDataKinds.Email.TYPE_MOBILE]
 */
data class AcpEmailDTO(
    override val acpContactId: Long,
    override val rawId: Long,
    val email: String,
    val type: Int,
) : AcpContactItem() {

    class Provider : AcpContactItemProvider<AcpEmailDTO>() {

        override val mimetype: String get() = MIMETYPE

        override val contentUri: Uri get() = CONTENT_URI

        override val columns: Array<String> get() = Columns.asArray

        /**
         * All four fields use the non-null readers, so each row is expected to carry both an
         * address and a numeric type code.
         */
        override fun dtoFromCursor(cursor: Cursor): AcpEmailDTO {
            return AcpEmailDTO(
                acpContactId = cursor.longValue(Columns.CONTACT_ID),
                rawId = cursor.longValue(Columns.RAW_ID),
                email = cursor.stringValue(Columns.EMAIL),
                type = cursor.intValue(Columns.TYPE),
            )
        }
    }

    companion object {

        const val MIMETYPE = ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE

        val CONTENT_URI: Uri = ContactsContract.CommonDataKinds.Email.CONTENT_URI

        private enum class Columns(
            val tag: String
        ) : AcpColumns {
            CONTACT_ID(ContactsContract.Data.CONTACT_ID),
            /**
             * _ID here is the id of the email data row itself, not of the contact.
             */
            RAW_ID(BaseColumns._ID),
            /**
             * DATA1 and DATA2 are the generic Data columns behind Email.ADDRESS and Email.TYPE.
             * EMAIL therefore holds the address, and TYPE holds an integer kind such as
             * Email.TYPE_HOME.
             */
            EMAIL(ContactsContract.Data.DATA1),
            TYPE(ContactsContract.Data.DATA2);

            override val asString: String
                get() = tag

            companion object {

                /**
                 * Built lazily once, in declaration order: CONTACT_ID, RAW_ID, EMAIL, TYPE.
                 */
                val asArray: Array<String> by lazy {
                    values().map { it.tag }.toTypedArray()
                }
            }
        }
    }
}
