/*
 * Holds one session's identifiers and user display data; id defaults to 1.
 */
package ru.mivitra.components.coredata.entity

data class SessionInfo constructor(
    val id: Int = 1,
    val msisdn: String,
    val sessionId: String,
    val deviceId: String,
    val createdAt: Long,
    val userName: String? = null,
    val avatarId: Long = -1L
) {
    /**
     * Only a null userName falls back to msisdn; an empty name is returned as is.
     */
    fun userTitle(): String = userName ?: msisdn
}
