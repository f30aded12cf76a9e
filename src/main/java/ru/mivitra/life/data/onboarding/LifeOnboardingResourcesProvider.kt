package ru.mivitra.life.data.onboarding

import ru.mivitra.torronor.languageselector.di.OnboardingResourcesProvider
import ru.mivitra.torronor.languageselector.ui.adapter.OnboardingItem
import ru.torronor.torronor.megafon.R

/**
 * The messenger family's first-run screens: its logo and backgrounds. It has no onboarding
 * pages, so choosing a language ends the onboarding at once.
 */
class LifeOnboardingResourcesProvider : OnboardingResourcesProvider {

    override val background: Int = R.drawable.life_onboarding_background

    override val languageSelectorBackground: Int = R.drawable.life_language_selector_background

    override val logo: Int = R.drawable.life_logo

    override val itemsList: List<OnboardingItem> = emptyList()
}
