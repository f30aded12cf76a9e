/*
 * Hands back a fixed Fragment to any caller that expects a Fragment-producing lambda.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.orders

import androidx.fragment.app.Fragment

internal class FragmentOwnerProvider(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
