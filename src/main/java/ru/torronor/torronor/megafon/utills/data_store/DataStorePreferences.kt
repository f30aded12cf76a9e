/*
 * Wraps the context's DataStore so callers can write string and boolean values under plain string
 * keys, read each key back as a Flow, and wipe all entries. Writes suspend until the edit is
 * applied, while reads emit again whenever the stored data changes.
 */
package ru.torronor.torronor.megafon.utills.data_store

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class DataStorePreferences(private val context: Context) {

    suspend fun saveString(key: String, value: String) {
        context.dataStore.edit { preferences ->
            preferences[PreferencesKeys.stringKey(key)] = value
        }
    }

    suspend fun saveBoolean(key: String, value: Boolean) {
        context.dataStore.edit { preferences ->
            preferences[PreferencesKeys.booleanKey(key)] = value
        }
    }

    /**
     * Emits null while no value is stored under this key.
     */
    fun getBooleanFlow(key: String): Flow<Boolean?> {
        return context.dataStore.data.map { preferences ->
            preferences[PreferencesKeys.booleanKey(key)]
        }
    }

    fun getStringFlow(key: String): Flow<String?> {
        return context.dataStore.data.map { preferences ->
            preferences[PreferencesKeys.stringKey(key)]
        }
    }

    /**
     * Returns the snapshot produced by the edit, which is empty after clearing.
     */
    suspend fun clearDataStore(): Preferences {
        return context.dataStore.edit { it.clear() }
    }
}
