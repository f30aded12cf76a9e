/*
 * Lists the internet, minutes and SMS bonus exchanges, each constructed with an integer code.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.enums.bonus

enum class ExchangeBonusEnum(typeCode: Int) {
    INTERNET_ENUM(3),
    MINUTES_ENUM(1),
    SMS_ENUM(2)
}
