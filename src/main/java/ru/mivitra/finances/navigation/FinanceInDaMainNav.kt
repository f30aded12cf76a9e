/*
 * Declares navigation from a fragment to the auth or main screen.
 */
package ru.mivitra.finances.navigation

import androidx.fragment.app.Fragment

interface FinanceInDaMainNav {

    fun gotoAuth(sourceFragment: Fragment)

    fun gotoMain(sourceFragment: Fragment)

}
