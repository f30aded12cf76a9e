/*
 * Returns, on every call, the back stack entry for navGraphId, looked up through the fragment's
 * NavController. The lookup runs at call time, and getBackStackEntry throws
 * IllegalArgumentException if that graph is not on the back stack then.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.placing_order

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController

class PaykarPlacingOrderNavGraphEntry(
    val thisNavGraphViewModels: Fragment,
    @IdRes val navGraphId: Int,
) : Function0<NavBackStackEntry> {
    override fun invoke(): NavBackStackEntry =
        thisNavGraphViewModels.findNavController().getBackStackEntry(navGraphId)
}
