/*
 * Reacts to a nullable flag: null and true do nothing. On false it either starts the fragment's
 * sequence, when the view model's isBoardingHome is set, or shows new-feature stories once per app
 * version.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.home

import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel

class BoardingObserver(private val model: HomeViewModel, private val fragment: HomeFragment) :
    (Boolean?) -> Unit {
    override fun invoke(it: Boolean?) {
        it?.let {
            if (!it) {
                if (model.isBoardingHome) {
                    fragment.showSequence()
                } else {
                    model.isBoardingHome = false
                    // Stories are considered only when the stored lastNFVersion differs from the
                    // fragment's appVersion.
                    if (fragment.sharedPrefs?.lastNFVersion != fragment.appVersion) {
                        model.mainData.value?.stories?.let { stories ->
                            for (story in stories) {
                                if (story.isNewFeature) {
                                    // Each story flagged isNewFeature gets its own launch,
                                    // starting at index 0 of a one-element array.
                                    fragment.launchStoryFragment(
                                        0,
                                        arrayOf(story)
                                    )
                                }

                                // Written inside the loop for every story, so once any story
                                // exists the stored version matches and later false emissions skip
                                // this block.
                                fragment.sharedPrefs?.let { prefs ->
                                    prefs.lastNFVersion = fragment.appVersion
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
