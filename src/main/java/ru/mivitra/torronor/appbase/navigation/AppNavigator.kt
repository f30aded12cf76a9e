package ru.mivitra.torronor.appbase.navigation

/**
 * Opens the screen a [Destination] names; the app's Koin hands one per activity
 * (BaseNavigator and its subclasses).
 */
interface AppNavigator {

    fun navigate(destination: Destination)
}
