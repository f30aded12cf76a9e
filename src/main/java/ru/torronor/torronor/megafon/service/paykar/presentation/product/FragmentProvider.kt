/*
 * Wraps a fragment in a function value that returns that same fragment on every call.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.product

import androidx.fragment.app.Fragment

class FragmentProvider(
    private val fragment: Fragment
) : () -> Fragment {

    override fun invoke(): Fragment {
        return fragment
    }
}
