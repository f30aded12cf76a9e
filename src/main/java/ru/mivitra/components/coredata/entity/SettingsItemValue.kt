/*
 * String values that settings take; CREATED is the digit "1" rather than a word.
 */
package ru.mivitra.components.coredata.entity

object SettingsItemValue {
    const val ENABLED = "ENABLED"
    const val DISABLED = "DISABLED"
    const val CYRILLIC = "CYRILLIC"
    const val LATIN = "LATIN"
    const val CREATED = "1"
}
