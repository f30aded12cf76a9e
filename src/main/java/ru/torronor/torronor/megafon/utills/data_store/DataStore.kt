package ru.torronor.torronor.megafon.utills.data_store

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

/** The app's one preferences store, "life_preferences". */
val Context.dataStore: DataStore<androidx.datastore.preferences.core.Preferences> by preferencesDataStore(name = Preferences.PREFERENCES_NAME)

/** Typed keys of the store by their raw names. */
object PreferencesKeys {
    fun stringKey(name: String) = stringPreferencesKey(name)
    fun booleanKey(name: String) = booleanPreferencesKey(name)
}
