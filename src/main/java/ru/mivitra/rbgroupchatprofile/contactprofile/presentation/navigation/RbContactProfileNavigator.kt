package ru.mivitra.rbgroupchatprofile.contactprofile.presentation.navigation

/**
 * Call entry points from a contact profile. Each one takes the number to dial.
 */
interface RbContactProfileNavigator {

    /**
     * Open Video Call screen
     */
    fun openVideoCallScreen(number : String)

    /**
     * Open Torronor Call screen
     */
    fun openTorronorCallScreen(number : String)

    /**
     * Open GSM Call screen
     */
    fun openGsmCallScreen(number : String)
}
