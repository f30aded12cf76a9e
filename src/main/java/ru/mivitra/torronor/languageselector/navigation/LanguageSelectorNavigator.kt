package ru.mivitra.torronor.languageselector.navigation

/**
 * The host of LanguageSelectorFragment: told when a language is chosen and the onboarding pages
 * are done.
 */
interface LanguageSelectorNavigator {
    fun onboardingComplete()
}
