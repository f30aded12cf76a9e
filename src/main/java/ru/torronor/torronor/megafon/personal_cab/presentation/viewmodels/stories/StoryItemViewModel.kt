/*
 * Tracks which item of a single story is showing, publishes that item through LiveData, and keeps
 * the touch, press-time and progress state the screen reads and writes. The screen moves between
 * items with updateStoryItemByPosition and uses isPositionMoreThanItemsSize to detect running past
 * the last item. The button name and action URL always come from the story's first item, not the
 * current one.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.stories

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.torronor.torronor.megafon.personal_cab.data.models.story.Stories
import ru.torronor.torronor.megafon.personal_cab.data.models.story.Story
import ru.torronor.torronor.megafon.personal_cab.data.models.story.StoryItem

class StoryItemViewModel(
        val story: Story
) : ViewModel() {


    companion object {
        const val DEFAULT_START_POSITION = 0
        const val SCREEN_TOUCH_LIMIT = 500L
    }

    /**
     * Reading index 0 here means the story must have at least one item, or construction throws.
     */
    val currentStoryItem = MutableLiveData<StoryItem>(story.items[DEFAULT_START_POSITION])

    var currentPosition = DEFAULT_START_POSITION

    private val stories = Stories()

    var pressTime: Long = 0L

    var isTouchScreenBlocked: Boolean = false

    var currentProgress = 0


    /**
     * The position is stored even when out of range, but the LiveData changes only for a valid
     * index. Progress is reset either way, so the next item starts from zero.
     */
    fun updateStoryItemByPosition(position: Int) {
        currentPosition = position
        if (position in story.items.indices) {
            currentStoryItem.value = story.items[position]
        }
        currentProgress = 0
    }

    /**
     * With 3 items, position 3 returns true, which marks the end of the story.
     */
    fun isPositionMoreThanItemsSize(position: Int) = position >= story.items.size

    /**
     * The URL is returned only when the Stories helper's hasActionUrl accepts it. A missing URL or
     * a rejected one gives null.
     */
    fun getActionUrl(): String? {
        val actionUrl = story.items[0].actionUrl
        return actionUrl?.let {
            if (stories.hasActionUrl(it)) actionUrl
            else null
        }
    }

    fun getButtonName(): String? {
        return story.items[0].buttonName
    }

    fun updateProgress(progress: Int) {
        currentProgress = progress
    }

    class StoryItemViewModelFactory(private val story: Story) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(StoryItemViewModel::class.java)) {
                return StoryItemViewModel(story) as T
            }
            throw RuntimeException("Unknown view model class $modelClass")
        }
    }
}
