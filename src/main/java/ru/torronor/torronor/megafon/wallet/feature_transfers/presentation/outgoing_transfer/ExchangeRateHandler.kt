/*
 * Updates the exchange-rate row and the recipient field's controls from one exchange-rate request
 * state, writing straight into the fragment's binding. A Success fills in and shows the rate text.
 * Loading shows the spinner for the recipient field the vendor uses (phone or card) and hides that
 * field's side buttons. Every other state hides the spinner and restores one side control based on
 * focus and text.
 */
package ru.torronor.torronor.megafon.wallet.feature_transfers.presentation.outgoing_transfer

import android.view.View

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.enums.DataResponse
import ru.torronor.torronor.megafon.wallet.data.models.remote.transfers.ExchangeRateResponse

/**
 * Keeps no state of its own; every read and write goes through the wrapped fragment.
 */
internal class ExchangeRateHandler(
    private val fragment: OutgoingTransferFragment,
) {

    suspend fun handle(resource: Resource<DataResponse<ExchangeRateResponse>>) {
        if (resource is Resource.Success) {
            // A null response, payload, currency or rate is interpolated as the word null;
            // currency USD with rate 10.5 reads "1 USD = 10.5 TJS".
            fragment.binding.rateValue.text = "1 ${resource.data?.data?.currency} = ${resource.data?.data?.exchangeRate} TJS"
            fragment.binding.rateValue.visibility = View.VISIBLE
            fragment.binding.rate.text = fragment.getString(R.string.exchange_rate)
            fragment.binding.rate.visibility = View.VISIBLE
            fragment.handleCommissionUI(null)
        }
        // Success and Error both count as not loading, so they share the restore branch below.
        val isLoading = resource is Resource.Loading
        if (isLoading) {
            if (fragment.vendor.receiverIsPhone) {
                fragment.binding.phoneNumberContainer.progressBar.visibility = View.VISIBLE
                fragment.binding.phoneNumberContainer.clearBtn.visibility = View.GONE
                fragment.binding.phoneNumberContainer.contactIcon.visibility = View.GONE
            } else {
                fragment.binding.cardProgressBar.visibility = View.VISIBLE
                fragment.binding.phoneNumberContainer.clearBtn.visibility = View.GONE
                fragment.binding.cameraButton.visibility = View.GONE
            }
        } else {
            if (fragment.vendor.receiverIsPhone) {
                fragment.binding.phoneNumberContainer.progressBar.visibility = View.GONE
                // With focus and text the clear button is shown; otherwise the contact icon
                // appears only for an empty field, and the clear button is left as it was.
                if (fragment.binding.phoneNumberContainer.editText.isFocused && fragment.binding.phoneNumberContainer.editText.text.toString().isNotEmpty()) {
                    fragment.binding.phoneNumberContainer.clearBtn.visibility = View.VISIBLE
                } else {
                    fragment.binding.phoneNumberContainer.contactIcon.visibility = if (fragment.binding.phoneNumberContainer.editText.text?.isEmpty() == true) View.VISIBLE else View.GONE
                }
            } else {
                fragment.binding.cardProgressBar.visibility = View.GONE
                if (fragment.binding.cardNumber.isFocused && fragment.binding.cardNumber.text?.isNotEmpty() == true) {
                    fragment.binding.phoneNumberContainer.clearBtn.visibility = View.VISIBLE
                } else {
                    fragment.binding.cameraButton.visibility = if (fragment.binding.cardNumber.text?.isEmpty() == true) View.VISIBLE else View.GONE
                }
            }
        }
        fragment.binding.infoIcon.visibility = if (isLoading) View.GONE else View.VISIBLE
        // This overrides the visibility set on Success: the rate text is hidden while loading and
        // shown for every other state, including Error, where it keeps its earlier text.
        fragment.binding.rateValue.visibility = if (isLoading) View.GONE else View.VISIBLE
    }
}
