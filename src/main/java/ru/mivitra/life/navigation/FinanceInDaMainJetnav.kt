/*
 * Implements the finance module's navigation contract with the navigation controller found from
 * the calling fragment, sending gotoMain through the wallet general action and gotoAuth to the
 * wallet page.
 */
package ru.mivitra.life.navigation

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import ru.mivitra.finances.navigation.FinanceInDaMainNav
import ru.torronor.torronor.megafon.R

class FinanceInDaMainJetnav : FinanceInDaMainNav {
    override fun gotoMain(sourceFragment: androidx.fragment.app.Fragment) {
        sourceFragment.findNavController().navigate(R.id.action_nav_wallet_general)
    }

    override fun gotoAuth(sourceFragment: Fragment) {
        sourceFragment.findNavController().navigate(R.id.wallet_page)
    }
}
