package ru.mivitra.calllog.helpers

internal object MsisdnHelper {

    /**
     * Добавляем + в msisdn, если он является полным номером.
     */
    fun addPlus(msisdn: String?): String? = msisdn?.let {
        // "79991234567" becomes "+79991234567". Numbers that already have a plus, short numbers
        // and null are returned unchanged.
        if (it.isFullMsisdn()) "+$it" else it
    }

    /**
     * Полный номер имеет вид:
     * 7XXXXXXXXXX
     * 992XXXXXXXXX
     */
    private fun String.isFullMsisdn(): Boolean = startsWith("7") && length == 11
            || startsWith("992") && length == 12
}
