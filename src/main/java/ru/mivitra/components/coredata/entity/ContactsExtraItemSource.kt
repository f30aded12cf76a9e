/*
 * Lists the sources of extra contact items and parses their tags through a lookup map built once.
 */
package ru.mivitra.components.coredata.entity

enum class ContactsExtraItemSource(val tag: String) {
    DEFAULT("DEFAULT"),
    ACP("ACP"),
    CS("CS"),
    AD("AD")
    ;

    companion object {
        private val map = values().associateBy(ContactsExtraItemSource::tag)

        /**
         * Matching is exact and case-sensitive, so "acp" or any unknown tag returns DEFAULT.
         */
        fun fromString(value: String) = map[value]
            ?: DEFAULT
    }
}
