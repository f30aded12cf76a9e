/*
 * Holds the drawable and two string resource ids for one onboarding page.
 */
package ru.mivitra.torronor.languageselector.ui.adapter

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

class OnboardingItem(
    @DrawableRes val logoImageDrawable: Int,
    @StringRes val pageTitleText: Int,
    @StringRes val pageContentText: Int,
)
