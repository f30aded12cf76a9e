/*
 * Defines the two chat kinds, each paired with a lowercase string tag.
 */
package ru.mivitra.components.coredata.entity

enum class ChatType(val tag: String) {
    PRIVATE("private"),
    GROUP("group")
    ;

    companion object {
        fun fromString(str: String): ChatType {
            // The input is lowercased first, so "GROUP" matches GROUP; an unknown tag such as
            // "channel" yields PRIVATE.
            return ChatType.values().find { it.tag == str.lowercase() } ?: PRIVATE
        }
    }
}
