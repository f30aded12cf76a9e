/*
 * Maps rows of the Android contacts postal-address data into AcpPostalDTO values. The nested
 * Provider supplies the content URI, the projection built from the Columns enum, and the MIME
 * type. Its dtoFromCursor turns one cursor row into one DTO by reading each column through its
 * Columns tag.
 */
package ru.mivitra.components.coredata.dto.acp

import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract
import ru.mivitra.components.coredata.provider.acp.AcpColumns
import ru.mivitra.components.coredata.provider.acp.AcpContactItem
import ru.mivitra.components.coredata.provider.acp.AcpContactItemProvider

data class AcpPostalDTO(
    override val acpContactId: Long,
    override val rawId: Long,
    val address: String,
    val type: Int
) : AcpContactItem() {

    class Provider : AcpContactItemProvider<AcpPostalDTO>() {

        companion object {
            const val MIMETYPE = ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE
            val CONTENT_URI: Uri = ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI

            /**
             * Each tag is a raw column name of the contacts data table: data1 holds the formatted
             * address and data2 holds the address type code.
             */
            enum class Columns(val tag: String) : AcpColumns {
                CONTACT_ID("contact_id"),
                RAW_ID("_id"),
                VALUE("data1"),
                TYPE("data2");

                override val asString: String
                    get(){
                        return tag
                    }

                companion object {
                    val asArray by lazy {
                        // Built once on first use, in enum declaration order, so the projection
                        // lists the columns in the same order as the enum.
                        values().map { it.tag }.toTypedArray()
                    }
                }
            }

        }

        override val contentUri: Uri get() {
            return CONTENT_URI
        }

        override val columns: Array<String> get() {
            return Columns.asArray
        }

        /**
         * rawId is filled from the _id column of the data row.
         */
        override fun dtoFromCursor(cursor: Cursor): AcpPostalDTO {
            return AcpPostalDTO(
                acpContactId = cursor.longValue(Columns.CONTACT_ID),
                rawId = cursor.longValue(Columns.RAW_ID),
                address = cursor.stringValue(Columns.VALUE),
                type = cursor.intValue(Columns.TYPE)
            )
        }

        override val mimetype: String get() = MIMETYPE
    }

}
