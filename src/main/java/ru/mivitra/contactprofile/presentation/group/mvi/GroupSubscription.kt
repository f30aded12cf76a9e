/*
 * Sealed set of one-off signals, with GroupLeft as its only member.
 */
package ru.mivitra.contactprofile.presentation.group.mvi

sealed class GroupSubscription {

    object GroupLeft : GroupSubscription()
}
