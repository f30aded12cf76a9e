/*
 * Supplies the fragment's argument bundle on each call, and throws IllegalStateException when the
 * fragment has no arguments.
 */
package ru.torronor.torronor.megafon.wallet.feature_transfers.presentation.outgoing_transfer

import android.os.Bundle
import androidx.fragment.app.Fragment

class NavArgsBundleProvider(private val fragment: Fragment) : () -> Bundle  {
    override fun invoke(): Bundle =
        fragment.arguments
            ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
