package ru.mivitra.components.coredata.provider

/**
 * Converts [ContactsScope] to and from its [Int] ordinal value.
 */
class ContactsScopeConverter {
    /**
     * scopeTag must be 0..4, e.g. 2 gives CORPORATE; any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    fun toEnum(scopeTag: Int): ContactsScope {
        return ContactsScope.values()[scopeTag]
    }

    fun toInt(scope: ContactsScope): Int {
        return scope.ordinal
    }
}
