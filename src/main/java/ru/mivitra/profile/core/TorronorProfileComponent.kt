/*
 * Holds feature switches for the profile component; all default to true except
 * showOrganizationInfo, which defaults to false.
 */
package ru.mivitra.profile.core

class TorronorProfileComponent {

    data class Config(
        val allowSetAvatar : Boolean = true,
        val allowChangeName : Boolean = true,
        val showOrganizationInfo: Boolean = false,
        val financialFeaturesEnabled: Boolean = true,
        val allowRemoveAccount: Boolean = true,
        val enableNotificationSettings: Boolean =true
    )
}
