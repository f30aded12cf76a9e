/*
 * Supplies a fragment's arguments bundle on demand as a function value.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.product

import android.os.Bundle

import androidx.fragment.app.Fragment

class ArgumentsBundleProvider(
    private val fragment: Fragment
) : () -> Bundle {

    override fun invoke(): Bundle {
        // Fails with IllegalStateException instead of returning null when the fragment has no
        // arguments.
        return fragment.arguments
            ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
