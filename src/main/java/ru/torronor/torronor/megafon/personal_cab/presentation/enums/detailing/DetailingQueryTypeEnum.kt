/*
 * Two detailing query kinds, MAX and MIN, with no attached data or behaviour.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.enums.detailing

enum class DetailingQueryTypeEnum{
    MAX,
    MIN
}
