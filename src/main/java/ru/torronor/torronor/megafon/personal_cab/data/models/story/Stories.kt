/*
 * Holds the fixed set of action keys that a story item's action can name, and checks a given
 * string against them. The keys are string constants in the companion object, and an instance
 * gathers most of them into a list that hasActionUrl searches by exact equality. A key that is
 * declared but not listed, such as AUTO_PAYMENT, makes the check return false.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.story

class Stories {
    /**
     * Order does not matter here, since only membership is tested, but a new key must be added
     * both as a constant and to this list before hasActionUrl accepts it.
     */
    private val actionUrls = listOf<String>(
        OFFICE,
        HISTORY,
        QR,
        DETAILING,
        EVENT,
        TRANSFERS,
        MULTI_ACCOUNT,
        MULTI_DEVICE,
        ORZU,
        NEW_YEAR,
        CONSTRUCTOR,
        CONSTRUCTOR2,
        AIRTICKET,
        ECHIPTA,
        ECHIPTA_SESSION,
        SALOMAT,
        PAYKAR,
        BIMA,
        TRANSFER_BY_PHONE,
        ROZI_GAME,
        MEGA_FAMILY,
        WEBVIEW,
    )


    /**
     * The match is exact and case-sensitive, so "QR" or " qr" returns false, and so does an empty
     * string.
     */
    fun hasActionUrl(actionUrl: String): Boolean = actionUrls.contains(actionUrl)



    /**
     * The string values, not the constant names, are what get compared, so ROZI_GAME matches
     * "lify" and WEBVIEW matches "redirect".
     */
    companion object {
        const val TRANSFER_BY_PHONE = "transfer_by_phone"//Перевод с карты на номер телефона
        const val MEGA_FAMILY = "mega_family" //Создание учетной записи МегаСемья
        const val ROZI_GAME = "lify" //Розыгрыш LIFY
        const val NEW_YEAR = "new_year" //История для нового года
        const val BIMA = "bima" //Страхование
        const val AUTO_PAYMENT = "autopayment" //Автоплатежи
        const val PAYKAR = "paykar"
        const val MULTI_ACCOUNT = "multiaccount" //Создание мультиаккаунтов
        const val MULTI_DEVICE = "multidevice"
        const val OFFICE = "office" //Кабинет
        const val HISTORY = "history" //История платежей
        const val QR = "qr" //Сканирование QR
        const val ORZU = "orzu"
        const val DETAILING = "detailing" //Детализация
        const val EVENT = "event" //События
        const val TRANSFERS = "transfers"
        const val AIRTICKET = "airticket"
        const val CONSTRUCTOR = "constructor"
        const val CONSTRUCTOR2 = "constructor2"
        const val ECHIPTA = "echipta"
        const val SALOMAT = "salomat"
        const val WEBVIEW = "redirect"

        // Matching is on the whole string, so "session_echipta" is a separate key from ECHIPTA's
        // "echipta".
        const val ECHIPTA_SESSION = "session_echipta"
    }
}
