/*
 * Carries one chat's read, final and deleted message indices, with -1 marking a value that is not
 * set.
 */
package ru.mivitra.component.domain.interactor.message

data class StatusSyncDto(
    val chatId: Long,
    val readHindex: Long, // последнее прочитанное хинд.сообщения
    val finalHindex: Long, // последнее сообщения в чате
    val deletedHindex: Long // хинд.последнего удаленного(прочитанного) сообщения
) {
    /**
     * Any single -1 fails the check; for example readHindex = -1 with the other three set gives
     * false.
     */
    fun isValid(): Boolean {
        return (
                chatId != -1L &&
                        readHindex != -1L &&
                        finalHindex != -1L &&
                        deletedHindex != -1L
                )
    }

    /**
     * Each string key is the class name plus one field name.
     */
    companion object {
        const val CHAT_ID_PROPERTY_KEY = "StatusSyncDto.chatId"
        const val READ_HINDEX_PROPERTY_KEY = "StatusSyncDto.readHindex"
        const val FINAL_HINDEX_PROPERTY_KEY = "StatusSyncDto.finalHindex"
        const val DELETED_HINDEX_PROPERTY_KEY = "StatusSyncDto.deletedHindex"
    }
}
