package ru.mivitra.components.coredata.provider

/**
 * Scope in which searches can be made.
 *
 * @see ContactsScopeConverter
 */
enum class ContactsScope {
    /**
     * ContactsScopeConverter uses ordinals, so reordering or inserting constants changes every
     * converted Int.
     */
    TORRONOR,
    PERSONAL,
    CORPORATE,
    LOCAL,
    ALL
}
