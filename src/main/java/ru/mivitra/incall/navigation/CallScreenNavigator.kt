/*
 * Declares two callbacks: one shows the call screen, one reports that the call ended.
 */
package ru.mivitra.incall.navigation

interface CallScreenNavigator {
    fun showCallScreen()
    fun callEnded()
}
