package ru.mivitra.rbgroupchatprofile.contactprofile.domain.model

/**
 * Модель данных участника группового чата
 */
data class RbGroupParticipant(
    val msisdn: String,
    val displayName: String? = null,
    val photoUri: String? = null,
    val isAdministrator: Boolean = false,
    val isOwner: Boolean = false,
    val isCurrentUser: Boolean = false
) {
    /**
     * Возвращает отображаемое имя участника или его номер, если имя отсутствует
     */
    val title: String
        get() = displayName?.takeIf { it.isNotBlank() } ?: msisdn
}
