/*
 * Models three kinds of group: a group of item states with an optional title, an app version
 * entry, and a single logout object.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.more

sealed class MoreGroupState {
    data class GroupState(
       val title:String?,
       val component:List <MoreItemState>
    ): MoreGroupState()

    data class AppVersionState(
        val item: VersionItem
    ): MoreGroupState()


    data object LogoutState: MoreGroupState() {
        override fun toString(): String {
            return "LogoutState"
        }
    }
}
