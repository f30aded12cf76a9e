/*
 * Main-screen view states: page selection, per-page badge counts, settings navigation and home
 * refresh.
 */
package ru.mivitra.torronor.appbase.viewmodel.main

sealed class MainViewState {
    data class ViewPager(val pageId: Int): MainViewState()
    data class BadgeCounter(val pageId: Int): MainViewState()
    object NavigateSettings : MainViewState()
    object RefreshHomeEvents : MainViewState()
}
