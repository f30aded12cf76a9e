package ru.torronor.torronor.megafon.personal_cab.data.models.remains

/**
 * Класс для списка паков
 */
data class AccessiblePacksRoot(val minutes: List<AccessiblePack>?=null, val internet: List<AccessiblePack>?=null, val sms: List<AccessiblePack>?=null)
