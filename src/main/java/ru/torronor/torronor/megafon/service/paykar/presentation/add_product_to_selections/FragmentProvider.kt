/*
 * Wraps a fragment as a no-argument function that returns that same fragment on every call.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.add_product_to_selections

import androidx.fragment.app.Fragment

class FragmentProvider(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
