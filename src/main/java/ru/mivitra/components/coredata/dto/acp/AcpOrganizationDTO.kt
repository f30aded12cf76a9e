/*
 * Maps one organization row of the Android contacts data into an immutable value holding company,
 * department, job title and organization type. The nested Provider gives its generic base the URI,
 * projection and mimetype to use and turns each cursor row into a DTO. The private Columns enum is
 * the one list of column names that both the projection and the cursor reads draw on.
 */
package ru.mivitra.components.coredata.dto.acp

import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds

import ru.mivitra.components.coredata.provider.acp.AcpColumns
import ru.mivitra.components.coredata.provider.acp.AcpContactItem
import ru.mivitra.components.coredata.provider.acp.AcpContactItemProvider

data class AcpOrganizationDTO(
    override val acpContactId: Long,
    override val rawId: Long,
    /* [CommonDataKinds.Organization.COMPANY] */
    val company: String,
    /* [CommonDataKinds.Organization.DEPARTMENT]*/
    val department: String,
    /* [CommonDataKinds.Organization.TITLE] */
    val position: String,
    /* [CommonDataKinds.Organization.TYPE] */
    val type: Int
) : AcpContactItem() {
    /**
     * Binds the organization data kind to the generic provider; it holds no state, and every
     * member reads a companion constant.
     */
    class Provider : AcpContactItemProvider<AcpOrganizationDTO>() {
        override val contentUri: Uri get() = CONTENT_URI
        override val columns: Array<String> get() = Companion.Columns.asArray
        /**
         * Columns are read by enum entry rather than by position, so the argument order here need
         * not match the projection order; TITLE is stored as position.
         */
        override fun dtoFromCursor(cursor: Cursor): AcpOrganizationDTO =
            AcpOrganizationDTO(
                acpContactId = cursor.longValue(Companion.Columns.CONTACT_ID),
                rawId = cursor.longValue(Companion.Columns.RAW_ID),
                company = cursor.stringValue(Companion.Columns.COMPANY),
                department = cursor.stringValue(Companion.Columns.DEPARTMENT),
                position = cursor.stringValue(Companion.Columns.TITLE),
                type = cursor.intValue(Companion.Columns.TYPE)
            )

        override val mimetype: String get() =
            MIMETYPE
    }

    companion object {
        private const val MIMETYPE =
            CommonDataKinds.Organization.CONTENT_ITEM_TYPE

        /**
         * Points at the shared Data table, which holds every data kind, not at a table limited to
         * organizations.
         */
        private val CONTENT_URI =
            ContactsContract.Data.CONTENT_URI

        /* [CommonDataKinds.Organization.*]*/
        private enum class Columns(val tag: String) : AcpColumns {
            CONTACT_ID(ContactsContract.Data.CONTACT_ID),
            RAW_ID(ContactsContract.RawContacts._ID),
            COMPANY(CommonDataKinds.Organization.COMPANY),
            DEPARTMENT(CommonDataKinds.Organization.DEPARTMENT),
            TITLE(CommonDataKinds.Organization.TITLE),
            TYPE(ContactsContract.CommonDataKinds.Organization.TYPE);

            override val asString: String get() = tag

            companion object {
                /**
                 * Built once on first access, in enum declaration order, so adding an enum entry
                 * also adds that column to the projection.
                 */
                val asArray: Array<String> by lazy {
                    values().
                    map { it.asString }.
                    toTypedArray()
                }
            }
        }
    }
}
