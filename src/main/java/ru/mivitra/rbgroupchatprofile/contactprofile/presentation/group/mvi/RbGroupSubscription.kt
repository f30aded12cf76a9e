/*
 * Closed set of group-profile signals, with `GroupLeft` as its only case.
 */
package ru.mivitra.rbgroupchatprofile.contactprofile.presentation.group.mvi

internal sealed class RbGroupSubscription {
    object GroupLeft : RbGroupSubscription()
}
