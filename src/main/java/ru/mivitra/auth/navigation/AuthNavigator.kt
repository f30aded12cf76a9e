/*
 * Declares the two navigation actions that begin and end the auth flow.
 */
package ru.mivitra.auth.navigation

internal interface AuthNavigator {

    fun authStartFirstScreen()

    fun authComplete()
}
