package ru.mivitra.torronor.appbase.viewmodel

/**
 * What the update check found: the installed and the store's versions and the store link.
 */
sealed class UpdateViewState(
    val localAppVersion: String,
    val actualAppVersion: String,
    val urlMarket: String
) {
    /** The installed build is older than the oldest one still supported. */
    class NecessaryUpdate(localAppVersion: String, actualAppVersion: String, urlMarket: String) :
        UpdateViewState(localAppVersion, actualAppVersion, urlMarket)

    /** A newer build is recommended; offered at most once per the optional-update timeout. */
    class OptionalUpdate(localAppVersion: String, actualAppVersion: String, urlMarket: String) :
        UpdateViewState(localAppVersion, actualAppVersion, urlMarket)
}
