/*
 * Supplies one fixed Fragment as a no-argument function, returning the same instance on every
 * call.
 */
package ru.torronor.torronor.megafon.service.salomat.presentation.about_product

import androidx.fragment.app.Fragment

internal class FragmentProvider(
    private val fragment: Fragment,
) : () -> Fragment {
    override operator fun invoke(): Fragment {
        return fragment
    }
}
