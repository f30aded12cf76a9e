package ru.mivitra.feature.logging.domain

import android.content.SharedPreferences

import timber.log.Timber

/**
 * Stores the default enabled state for scopes missing from shared preferences,
 * then sets the logger's working tags to the tags of all enabled scopes.
 */
fun EngineerLogger.syncTagsWithSettings(sharedPreferences: SharedPreferences) {
    val tags = mutableSetOf<String>()
    scopes.forEach { scope ->
        if (!sharedPreferences.contains(scope.name)) {
            sharedPreferences.edit().putBoolean(scope.name, scope.default).apply()
        }
        val scopeEnabled = sharedPreferences.getBoolean(scope.name, scope.default)
        Timber.tag("EngineerLogger").d("$scope, $scopeEnabled")
        if (scopeEnabled) {
            // The set collapses tags shared by several scopes, such as POWER, so each is added
            // once.
            tags.addAll(scope.tags.split("|"))
        }
    }
    Timber.tag("EngineerLogger").d(tags.toString())
    // Tags of scopes that are now disabled are dropped, because setTags replaces the set.
    setTags(tags)
}
