/*
 * Maps text tags to event scopes.
 */
package ru.mivitra.android.torronor.life.feature.billingcache.entity

enum class EventScope(val tag: String) {
    NONE("none"),
    WALLET("wallet"),
    HOME("home");

    companion object {
        fun fromString(str: String) : EventScope {
            // The input is lowercased before matching, so "HOME" gives HOME, and any unmatched tag
            // falls back to NONE.
            return values().find {it.tag == str.lowercase()} ?: NONE
        }
    }
}
