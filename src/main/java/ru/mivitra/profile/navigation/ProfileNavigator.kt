package ru.mivitra.profile.navigation

/**
 * Transitions that start from the Profile screen. Methods without a doc comment are named by their
 * effect rather than a target screen.
 */
interface ProfileNavigator {

    /** Screen: Profile -> Screen: PersonalData */
    fun profilePersonalDataScreen()

    /** Screen: Profile -> Screen: SelectAvatar */
    fun profileSelectAvatarScreen()

    /** Screen: Profile -> Screen: SelectCamera */
    fun profileSelectCameraScreen()

    /** Screen: Profile -> Screen: Bonuses */
    fun profileSelectedBonusesScreen()

    /** Screen: Profile -> Screen: Finances */
    fun profileSelectedFinancesScreen()

    /** Screen: Profile -> Screen: Personal cabinet */
    fun profileSelectedPersonalCabinetScreen()

    /** Screen: Profile -> Screen: Chat */
    fun profileSelectedChatScreen()

    /** Screen: Profile -> Screen: Notifications */
    fun profileSelectedNotificationsScreen()

    /** Screen: Profile -> Screen: Settings */
    fun profileSelectedSettingsScreen()

    /**
     * Unlike the other methods, this one does not name a target screen.
     */
    fun profileStartFirstScreen()

    /**
     * Called once logging out has completed, not at its start.
     */
    fun profileLogOutComplete()

}
