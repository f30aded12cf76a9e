package ru.mivitra.components.coredata.provider.acp

import ru.mivitra.components.coredata.dto.acp.AcpCommonInfoDTO
import ru.mivitra.components.coredata.dto.acp.AcpEmailDTO
import ru.mivitra.components.coredata.dto.acp.AcpNameDTO
import ru.mivitra.components.coredata.dto.acp.AcpOrganizationDTO
import ru.mivitra.components.coredata.dto.acp.AcpPhoneDTO
import ru.mivitra.components.coredata.dto.acp.AcpPostalDTO

/**
 * Provider of data from Android Contacts Provider.
 */
class AndroidContactsProvider(private val acpLoader: AcpLoader) {

    /**
     * @return All contacts structured names
     */
    fun loadStructuredNames(): Map<Long, AcpNameDTO> {
        // Keyed by contact id with one name each, so if a contact has several name rows, the last
        // one read is kept.
        return acpLoader.loadAllContacts(AcpNameDTO.Provider())
    }

    /**
     * @return structured names by contact [acpContactId]
     */
    fun loadStructuredNamesByContactId(
        acpContactId: Long,
    ): List<AcpNameDTO> {
        // The default phone filter applies, so a contact without phone numbers yields an empty
        // list.
        return acpLoader.loadOneContact(acpContactId, AcpNameDTO.Provider())
    }

    /**
     * @return structured emails by contact [acpContactId]
     */
    fun loadStructuredEmailsByContactId(
        acpContactId: Long,
    ): List<AcpEmailDTO> {
        return acpLoader.loadOneContact(acpContactId, AcpEmailDTO.Provider())
    }

    /**
     * @return structured postal by contact [acpContactId]
     */
    fun loadStructuredPostalByContactId(
        acpContactId: Long,
    ): List<AcpPostalDTO> {
        return acpLoader.loadOneContact(acpContactId, AcpPostalDTO.Provider())
    }

    /**
     * @return All contacts common information
     */
    fun loadContactsCommonInfo(): Map<Long, AcpCommonInfoDTO> {
        // As with names, there is one entry per contact id, and only contacts with phone numbers
        // are included.
        return acpLoader.loadAllContacts(AcpCommonInfoDTO.Provider())
    }

    /**
     * @return common information by contact [acpContactId]
     */
    fun loadContactsCommonInfoByContactId(
        acpContactId: Long,
    ): AcpCommonInfoDTO? {
        // Only the first matching row is used, and the result is null when there is none,
        // including for contacts without phones.
        return acpLoader.loadOneContact(acpContactId, AcpCommonInfoDTO.Provider()).firstOrNull()
    }

    /**
     * @return All contacts structured phones grouped by contact id
     */
    fun loadStructuredPhones(): Map<Long, List<AcpPhoneDTO>> {
        // Grouped because one contact can hold several phone rows, and none are dropped.
        return acpLoader.loadAllContactsGrouped(AcpPhoneDTO.Provider())
    }

    /**
     * @return structured phones by contact [acpContactId]
     */
    fun loadStructuredPhonesByContactId(
        acpContactId: Long,
    ): List<AcpPhoneDTO> {
        return acpLoader.loadOneContact(acpContactId, AcpPhoneDTO.Provider())
    }

    /**
     * @return structured organization by contact [acpContactId]
     */
    fun loadOrganizationsByContactId(
        acpContactId: Long,
    ): List<AcpOrganizationDTO> {
        return acpLoader.loadOneContact(acpContactId, AcpOrganizationDTO.Provider())
    }
}
