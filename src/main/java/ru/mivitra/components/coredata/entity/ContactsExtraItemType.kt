/*
 * Maps short string tags to contact extra-item kinds; any tag not in the table becomes UNKNOWN.
 */
package ru.mivitra.components.coredata.entity

enum class ContactsExtraItemType(val tag: String) {
    UNKNOWN("UNKNOWN"),
    ORGANIZATION("ORG"),
    EMAIL("EMAIL"),
    PHONE("PHONE"),
    POSTAL("POSTAL"),
    NAME("NAME");

    companion object {
        private val map = values().associateBy(ContactsExtraItemType::tag)
        /**
         * Matching is exact and case-sensitive, so "org" gives UNKNOWN and only "ORG" gives
         * ORGANIZATION.
         */
        fun fromString(value: String): ContactsExtraItemType {
            return map[value] ?: UNKNOWN
        }
    }
}
