package ru.mivitra.components.coredata.entity

/**
 * Only contactId, avatarUri and missedCall have defaults; all other fields must be passed. As a
 * data class, equality compares every field, not just callId.
 */
data class CallLogEntry(
    val callId: String,
    /* Номер абонента/группы */
    val msisdn: String,
    /* Название абонента/группы */
    val calleeTitle: String?,
    /* Идентификатор контакта в системной адресной книге */
    val contactId: Long? = null,
    /* URI аватарки в системной адресной книге */
    val avatarUri: String? = null,
    /* Время начала звонка в формате UNIX-времени в мс */
    val startTimestamp: Long,
    /* Длительность звонка */
    val duration: Long,
    /* Канал связи */
    val channel: CallChannel,
    /* Признак входящего/исходящего звонка */
    val direction: CallDirection,
    /* Признак пропущенного звонка */
    val missedCall: Boolean = false,
    /* Тип медиаконтента */
    val mediaType: MediaType
)
