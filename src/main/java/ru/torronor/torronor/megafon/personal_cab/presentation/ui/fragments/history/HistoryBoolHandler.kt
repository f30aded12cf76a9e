/*
 * Reacts to the result of adding a payment to favorites. On success it resets
 * favoritePaymentResponse to null, which this handler ignores. It then asks the wallet view model
 * for a delayed wallet reload and shows the localized success message through the fragment.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.history

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.history.HistoryViewModel

internal class HistoryBoolHandler(
    private val viewModel: HistoryViewModel,
    private val fragment: HistoryFragment
) : (Boolean?) -> Unit {
    override fun invoke(isSuccessfullyAdded: Boolean?) {
        // Only true refreshes the wallet and shows the success message;
        // null and false are ignored.
        if (isSuccessfullyAdded == true) {
            viewModel.favoritePaymentResponse.value = null
            fragment.walletViewModel.requireWalletMainWithDelay()
            fragment.launchSuccessCreationOfFavorite(
                fragment.getString(R.string.successfuly_added_to_favorites)
            )
        }
    }
}
