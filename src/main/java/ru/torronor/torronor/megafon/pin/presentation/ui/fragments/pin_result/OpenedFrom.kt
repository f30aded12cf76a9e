/*
 * Enumerates two values, HOME and HISTORY, with no data or behavior.
 */
package ru.torronor.torronor.megafon.pin.presentation.ui.fragments.pin_result

enum class OpenedFrom {
    HOME,
    HISTORY
}
