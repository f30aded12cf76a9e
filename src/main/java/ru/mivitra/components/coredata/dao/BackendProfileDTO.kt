package ru.mivitra.components.coredata.dao

import ru.mivitra.components.coredata.dto.contacts.EmailDTO
import ru.mivitra.components.coredata.dto.contacts.ExtraPhonesDTO
import ru.mivitra.components.coredata.dto.contacts.OrganizationDTO

/**
 * Only the three lists and isDeleted have defaults, so every caller must pass avatarId, username,
 * firstname, lastname and isUpdated.
 */
data class BackendProfileDTO(
        val avatarId: Long, // идентификатор аватара
        val username: String, //логин
        val firstname: String, //имя
        val lastname: String, //фамилия
        val emails: List<EmailDTO> = emptyList(), //список email
        val extraPhones: List<ExtraPhonesDTO> = emptyList(), //список телефонов
        val organizations: List<OrganizationDTO> = emptyList(), //список организаций
        val isUpdated: Boolean, //флаг обновления
        val isDeleted: Boolean = false //флаг удаления
)
