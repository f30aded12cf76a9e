/*
 * Collects the view model's exchange-rate results and shows them on the incoming-transfer screen
 * through the fragment's binding. A success writes the rate line and calls
 * handleCommissionUI(null). Every state then sets the loading indicator beside the receiver field
 * the vendor uses, which is the phone field or the card field. The collection must run in a
 * coroutine that lives no longer than the fragment's views, because each emission touches binding.
 */
package ru.torronor.torronor.megafon.wallet.feature_transfers.presentation.incoming_transfer

import android.view.View
import kotlinx.coroutines.flow.collectLatest
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.IncomingTransferViewModel

internal class ExchangeRateObserver(
    private val viewModel: IncomingTransferViewModel,
    private val fragment: IncomingTransferFragment,
) {
    suspend fun observe() {
        // collectLatest cancels a handler that is still running when a newer result arrives, so
        // only the latest state is applied.
        viewModel.exchangeRateResult.collectLatest {
            when (it) {
                is Resource.Error -> {

                }

                is Resource.Inactive -> {

                }

                is Resource.Loading -> {

                }

                is Resource.Success -> {
                    // Example: currency USD, rate 90.5 and vendor currency RUB give "1 USD = 90.5
                    // RUB". A missing payload is printed as null in its place.
                    fragment.binding.rateValue.text =
                        "1 ${it.data?.data?.currency} = ${it.data?.data?.exchangeRate} ${fragment.vendor.currencyStr}"
                    fragment.binding.rateValue.visibility = View.VISIBLE
                    fragment.binding.rate.text = fragment.getString(R.string.exchange_rate)
                    fragment.binding.rate.visibility = View.VISIBLE
                    fragment.handleCommissionUI(null)


                }
            }
            // While loading, the spinner replaces the clear button and either the contact icon
            // (phone) or the camera button (card).
            if (it is Resource.Loading) {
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
                // After loading, a focused non-empty field shows the clear button. Otherwise the
                // contact icon or camera button is shown only when the field is empty.
                if (fragment.vendor.receiverIsPhone){
                    fragment.binding.phoneNumberContainer.progressBar.visibility = View.GONE
                    val editText = fragment.binding.phoneNumberContainer.editText
                    if (editText.isFocused && editText.text.toString().isNotEmpty()){
                        fragment.binding.phoneNumberContainer.clearBtn.visibility = View.VISIBLE
                    } else {
                        fragment.binding.phoneNumberContainer.contactIcon.visibility = if (editText.text?.isEmpty() == true) View.VISIBLE else View.GONE
                    }
                } else {
                    fragment.binding.cardProgressBar.visibility = View.GONE
                    val cardNumberEditText = fragment.binding.cardNumber
                    if (fragment.binding.cardNumber.isFocused && cardNumberEditText.text?.isNotEmpty() == true){
                        fragment.binding.phoneNumberContainer.clearBtn.visibility = View.VISIBLE
                    } else {
                        fragment.binding.cameraButton.visibility = if (cardNumberEditText.text?.isEmpty() == true) View.VISIBLE else View.GONE
                    }
                }
            }
            // These lines run for every state, so rateValue is also shown after Error and Inactive
            // and keeps whatever text it last held.
            fragment.binding.infoIcon.visibility =
                if (it is Resource.Loading) View.GONE else View.VISIBLE
            fragment.binding.rateValue.visibility =
                if (it is Resource.Loading) View.GONE else View.VISIBLE
        }
    }
}
