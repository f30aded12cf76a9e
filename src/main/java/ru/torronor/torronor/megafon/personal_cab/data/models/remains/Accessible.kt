package ru.torronor.torronor.megafon.personal_cab.data.models.remains

/**
 * Класс для доступных паков
 */
data class Accessible(val minutes: List<AccessiblePack>, val internet: List<AccessiblePack>, val sms: List<AccessiblePack>)
