/*
 * Declares what an onboarding screen takes from the app: drawable ids for the backgrounds and
 * logo, plus the onboarding items to show.
 */
package ru.mivitra.torronor.languageselector.di

import androidx.annotation.DrawableRes
import ru.mivitra.torronor.languageselector.ui.adapter.OnboardingItem

interface OnboardingResourcesProvider {

    @get:DrawableRes
    val background: Int

    @get:DrawableRes
    val languageSelectorBackground: Int

    @get:DrawableRes
    val logo: Int

    val itemsList: List<OnboardingItem>

}
