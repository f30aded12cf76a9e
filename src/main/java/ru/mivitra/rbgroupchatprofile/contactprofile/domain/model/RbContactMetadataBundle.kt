/*
 * Holds a contact's metadata grouped by kind and flattens it into one list for positional access.
 * allMetaData joins numbers, emails, addresses, organization and names in that order and is built
 * once on first read; get indexes into it. toShort copies the bundle, keeping at most the first
 * entry of each list.
 */
package ru.mivitra.rbgroupchatprofile.contactprofile.domain.model

data class RbContactMetadataBundle(
    val contact: RbContactMetaData.AcpContactDto? = null,
    val numbers: List<RbContactMetaData.NumberDto> = listOf(),
    val emails: List<RbContactMetaData.EmailDto> = listOf(),
    val addresses: List<RbContactMetaData.AddressDto> = listOf(),
    val organization: List<RbContactMetaData.OrganizationDto> = listOf(),
    val names: List<RbContactMetaData.NamesDto> = listOf(),
) {
    val allMetaData by lazy {
        val outputList = mutableListOf<RbContactMetaData>()
        outputList.addAll(numbers)
        outputList.addAll(emails)
        outputList.addAll(addresses)
        outputList.addAll(organization)
        outputList.addAll(names)

        outputList
    }

    /**
     * Counts only numbers, emails and addresses, so it can be less than the length of allMetaData.
     */
    val size by lazy {
        numbers.size + emails.size + addresses.size
    }

    private companion object {
        private fun <T> takeFirstAsList(list: Collection<T>): List<T> {
            return if (list.isEmpty()) listOf() else list.take(1)
        }
    }

    fun toShort() = RbContactMetadataBundle(
        contact = contact,
        numbers = takeFirstAsList(numbers),
        emails = takeFirstAsList(emails),
        addresses = takeFirstAsList(addresses),
        organization = takeFirstAsList(organization),
        names = takeFirstAsList(names)
    )

    /**
     * Throws IndexOutOfBoundsException for a position outside allMetaData.
     */
    fun get(position: Int) = allMetaData[position]
}
