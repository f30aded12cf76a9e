/*
 * Labels where a row sits within a run of same-type rows in a list.
 */
package ru.torronor.torronor.megafon.service.bima

enum class BackgroundListState {
    SINGLE, TOP, BOTTOM, MIDDLE, UNDEFINED
}
