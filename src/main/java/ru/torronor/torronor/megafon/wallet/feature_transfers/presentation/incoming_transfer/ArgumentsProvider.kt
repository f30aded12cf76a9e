/*
 * Supplies a fragment's arguments Bundle as a function and throws IllegalStateException when the
 * fragment has none.
 */
package ru.torronor.torronor.megafon.wallet.feature_transfers.presentation.incoming_transfer

import android.os.Bundle
import androidx.fragment.app.Fragment

class ArgumentsProvider(
    private val fragment: Fragment
) : () -> Bundle {

    override fun invoke(): Bundle = checkNotNull(fragment.arguments) {
        "Fragment $fragment has null arguments"
    }
}
