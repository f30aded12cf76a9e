/*
 * Names a contact or group profile by a Long id plus an optional String id; each subclass fixes
 * the type.
 */
package ru.mivitra.components.coredata.provider

sealed class ProfileScope private constructor(val type: ProfileScopeType) {
    abstract val id: Long
    abstract val optionalId: String?

    class Contact(override val id: Long, override val optionalId: String? = null) :
        ProfileScope(ProfileScopeType.CONTACT)

    class Group(override val id: Long, override val optionalId: String? = null) :
        ProfileScope(ProfileScopeType.GROUP)
}
