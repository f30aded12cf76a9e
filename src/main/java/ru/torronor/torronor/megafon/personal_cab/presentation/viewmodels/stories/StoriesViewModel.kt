/*
 * Holds an optional array of stories and turns it into one page fragment per story, each created
 * with its index so it knows its position. A null array is treated like an empty one: no fragments
 * and no valid positions. The nested factory passes the array into the view model when the view
 * model provider builds it.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.stories

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.torronor.torronor.megafon.personal_cab.data.models.story.Story
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.stories.StoryItemFragmentNew

class StoriesViewModel(private val stories: Array<Story>?) :  ViewModel() {

    fun getStoriesFragments(): List<Fragment> =
            stories?.mapIndexed { i, story ->
                StoryItemFragmentNew.newInstance(i, story)
            } ?: listOf()

    /**
     * With 3 stories the valid positions are 0, 1 and 2; with a null array no position is valid.
     */
    fun isPositionInCorrectRange(position: Int) = position in 0 until getStoriesLength()

    private fun getStoriesLength() = stories?.let { it.size } ?: 0

    class StoriesViewModelFactory(private val stories: Array<Story>?) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Any other requested class makes the factory throw instead of returning a wrong type.
            if (modelClass.isAssignableFrom(StoriesViewModel::class.java)) {
                return StoriesViewModel(stories) as T
            }
            throw RuntimeException("Unknown view model class $modelClass")
        }
    }
}
