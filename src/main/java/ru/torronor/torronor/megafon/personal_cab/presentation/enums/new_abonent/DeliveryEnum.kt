/*
 * Two delivery choices, PICKUP or DELIVERY, with no attached data.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.enums.new_abonent

enum class DeliveryEnum {
    PICKUP,
    DELIVERY
}
