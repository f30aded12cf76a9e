/*
 * Holds a contact's metadata split by kind and also exposes it as one flat list. allMetaData joins
 * numbers, emails, addresses, organization and names in that order, building the list once on
 * first read, and get indexes into it. The contact itself is not part of that list. toShort copies
 * the bundle and keeps at most one entry of each kind.
 */
package ru.mivitra.contactprofile.domain.model

data class ContactMetadataBundle(
    val contact: ContactMetaData.AcpContactDto? = null,
    val numbers: List<ContactMetaData.NumberDto> = emptyList(),
    val emails: List<ContactMetaData.EmailDto> = emptyList(),
    val addresses: List<ContactMetaData.AddressDto> = emptyList(),
    val organization: List<ContactMetaData.OrganizationDto> = emptyList(),
    val names: List<ContactMetaData.NamesDto> = emptyList()
) {
    /**
     * The order fixes the positions that get uses: with two numbers and one email, position 2 is
     * the email.
     */
    val allMetaData: List<ContactMetaData> by lazy {
        mutableListOf<ContactMetaData>().apply {
            addAll(this@ContactMetadataBundle.numbers)
            addAll(this@ContactMetadataBundle.emails)
            addAll(this@ContactMetadataBundle.addresses)
            addAll(this@ContactMetadataBundle.organization)
            addAll(this@ContactMetadataBundle.names)
        }
    }

    // Counts numbers, emails and addresses only.
    val size: Int by lazy { numbers.size + emails.size + addresses.size }

    fun toShort(): ContactMetadataBundle {
        return ContactMetadataBundle(
            contact = contact,
            numbers = numbers.takeFirstAsList(),
            emails = emails.takeFirstAsList(),
            addresses = addresses.takeFirstAsList(),
            organization = organization.takeFirstAsList(),
            names = names.takeFirstAsList()
        )
    }

    /**
     * Positions cover allMetaData, which also holds organization and names, so a valid index can
     * be at or above size; an index outside the list throws IndexOutOfBoundsException.
     */
    operator fun get(position: Int): ContactMetaData {
        return allMetaData[position]
    }

    private companion object {
        // Keeps at most the first element of the collection.
        fun <T> Collection<T>.takeFirstAsList(): List<T> = if (isEmpty()) emptyList() else take(1)
    }
}
