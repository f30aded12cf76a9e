/*
 * Three constants naming which part of a list an update covers.
 */
package ru.torronor.torronor.megafon.service.paykar.core.util

enum class UpdateListType {
    COUNT_IN_BASKET, FAVORITE, ALL
}
