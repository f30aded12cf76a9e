/*
 * Identifies one contact's state by id, version and update timestamp. Because equality covers all
 * three, intersect in compareData keeps only entries that match exactly.
 */
package ru.mivitra.contactsinteractor.utils

data class ContactVersion(
    val acpContactId: Long,
    val acpVersion: Int?,
    val acpUpdatedTs: Long?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ContactVersion

        if (acpContactId != other.acpContactId) return false
        if (acpVersion != other.acpVersion) return false
        if (acpUpdatedTs != other.acpUpdatedTs) return false

        return true
    }

    override fun hashCode(): Int {
        // toInt keeps the low 32 bits, and the shifted part has zeros there. So only the id's low
        // bits count: id 5 hashes to 5.
        var result = (acpContactId xor (acpContactId shl 32)).toInt()
        result = 31 * result + (acpVersion ?: 0)
        // The timestamp contributes only its low 32 bits, and null contributes 0.
        result = 31 * result + (acpUpdatedTs?.let { (it shl 32) xor it }?.toInt() ?: 0)
        return result
    }
}
