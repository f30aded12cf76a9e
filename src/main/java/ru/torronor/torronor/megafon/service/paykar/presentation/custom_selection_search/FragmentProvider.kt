/*
 * Wraps an existing fragment as a function that returns that same instance on every call.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection_search

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
