/*
 * The two profile kinds, one fixed by each ProfileScope subclass.
 */
package ru.mivitra.components.coredata.provider

enum class ProfileScopeType { CONTACT, GROUP }
