/*
 * Keeps a most-recent-first list of search history items as a single JSON string in private shared
 * preferences. Every read decodes the whole stored string and every change rewrites it in full, so
 * nothing is held in memory between calls. Adding an item first drops any entry with the same id,
 * puts the item at the front and trims one entry from the end past 25.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.helpers.service

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import ru.torronor.torronor.megafon.personal_cab.data.models.service.SearchHistoryItem

class SearchHistoryManager(context: Context) {

    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    private val gson = Gson()
    /**
     * The type token keeps the generic element type so Gson builds SearchHistoryItem objects
     * instead of untyped maps.
     */
    private val typeToken: Type = object : TypeToken<List<SearchHistoryItem>>() {}.type


    companion object {
        private const val PREF_NAME = "SearchHistoryPrefs"
        private const val KEY_SEARCH_HISTORY = "searchHistory"
        private const val MAX_HISTORY_SIZE = 25
    }

    fun getSearchHistory(): List<SearchHistoryItem> {
        // A missing key falls back to an empty string, so both "never saved" and "cleared" give an
        // empty list.
        val json = sharedPreferences.getString(KEY_SEARCH_HISTORY, "") ?: ""
        return if (json.isNotBlank()) {
            gson.fromJson<List<SearchHistoryItem>>(json, typeToken)!!
        } else {
            emptyList()
        }
    }

    fun addToSearchHistory(item: SearchHistoryItem) {
        val currentList = getSearchHistory().toMutableList()

        // For example, adding id 2 to [id 1, id 2] gives [id 2, id 1], not a duplicate.
        currentList.removeAll { it.id == item.id }

        currentList.add(0, item)

        // For example, 25 stored entries plus a new id make 26, and the oldest one at the end is
        // dropped.
        if (currentList.size > MAX_HISTORY_SIZE) {
            currentList.removeLast()
        }

        sharedPreferences.edit {
            putString(KEY_SEARCH_HISTORY, gson.toJson(currentList))
        }
    }

    fun removeById(id: Int) {
        val currentList = getSearchHistory().toMutableList()
        currentList.removeAll { it.id == id }
        sharedPreferences.edit {
            putString(KEY_SEARCH_HISTORY, gson.toJson(currentList))
        }
    }

    fun clearSearchHistory() {
        // Removing the key, instead of writing an empty array, lets reads take the blank-string
        // path.
        sharedPreferences.edit { remove(KEY_SEARCH_HISTORY) }
    }
}
