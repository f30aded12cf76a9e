/*
 * Settings scopes, each with a lowercase tag for string form.
 */
package ru.mivitra.components.coredata.entity

enum class SettingsScopeType(val tag: String) {
    GENERAL("general"),
    CONTACT("contact"),
    GROUP("group");

    companion object {
        /**
         * Lowercases input before matching, so "Group" gives GROUP; unmatched strings yield
         * GENERAL.
         */
        fun fromString(str: String): SettingsScopeType =
            values().firstOrNull { it.tag == str.lowercase() } ?: GENERAL
    }
}
