/*
 * Always returns the fragment given at construction, with no lookup or lifecycle check.
 */
package ru.torronor.torronor.megafon.service.salomat.presentation.payment

import androidx.fragment.app.Fragment

class ViewModelFragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
