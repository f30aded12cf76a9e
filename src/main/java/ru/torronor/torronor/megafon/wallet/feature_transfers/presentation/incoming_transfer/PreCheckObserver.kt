/*
 * Collects the view model's pre-check results and applies them to the incoming-transfer screen
 * through the fragment's binding. Each emission is first passed to the fragment's handlePrecheck.
 * An error then shows its message under the receiver field and marks that field. A success
 * refreshes the amount field and rechecks whether sending is allowed. After the state-specific
 * step, the same loading logic used for the exchange rate switches the spinner and field icons.
 * The rate and commission rows are hidden while loading and shown otherwise.
 */
package ru.torronor.torronor.megafon.wallet.feature_transfers.presentation.incoming_transfer

import android.graphics.Color
import android.view.View
import kotlinx.coroutines.flow.collectLatest
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.IncomingTransferViewModel

internal class PreCheckObserver(
    private val viewModel: IncomingTransferViewModel,
    private val fragment: IncomingTransferFragment,
) {
    suspend fun observe() {
        viewModel.preCheckResult.collectLatest {
            // This runs before the state switch for every result, including Loading and Error,
            // with whatever payload the result carries, which may be null.
            fragment.handlePrecheck(it.data?.data)
            when (it) {
                is Resource.Error -> {
                    fragment.binding.cardNumberValidationStatus.setTextColor(
                        Color.parseColor(
                            "#F26133"
                        )
                    )
                    // The error text is read from the result's payload. The status view is made
                    // visible even when that text is null.
                    fragment.binding.cardNumberValidationStatus.setText(it.data?.errorMessage)
                    fragment.binding.cardNumberValidationStatus.visibility = View.VISIBLE
                    // The field to colour follows the vendor's receiver type, the same switch the
                    // loading logic below uses.
                    if (fragment.vendor.receiverIsPhone){
                        fragment.phoneFieldChangeColorState(true)
                    } else {
                        fragment.cardFieldChangeColorState(true)
                    }

                }

                is Resource.Inactive -> {

                }

                is Resource.Loading -> {

                }

                is Resource.Success -> {
                    // Re-apply the current amount text and keep the cursor at its end
                    fragment.binding.amount1Container.editText.setText(
                        fragment.binding.amount1Container.editText.text
                    )
                    // The safe call falls back to 0, so the cursor goes to the start when the text
                    // is null.
                    fragment.binding.amount1Container.editText.setSelection(fragment.binding.amount1Container.editText.text?.length?:0)
                    fragment.handlePrecheck(it.data?.data)
                    // The send button follows the fragment's overall validity check, which is run
                    // again now that the pre-check has succeeded.
                    fragment.enableSendButton(
                        fragment.isCommonDataCorrect()
                    )
                }
            }
            if (it is Resource.Loading) {
                if (fragment.vendor.receiverIsPhone){
                    fragment.binding.phoneNumberContainer.progressBar.visibility = View.VISIBLE
                    fragment.binding.phoneNumberContainer.clearBtn.visibility = View.GONE
                    fragment.binding.phoneNumberContainer.contactIcon.visibility = View.GONE
                } else {
                    fragment.binding.cardProgressBar.visibility = View.VISIBLE
                    fragment.binding.phoneNumberContainer.clearBtn.visibility = View.GONE
                    fragment.binding.cameraButton.visibility = View.GONE
                }
            } else {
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
            // These rows are shown for every state that is not loading, including Error and
            // Inactive.
            fragment.binding.infoIcon.visibility = if (it is Resource.Loading) View.GONE else View.VISIBLE
            fragment.binding.rateValue.visibility = if (it is Resource.Loading) View.GONE else View.VISIBLE
            fragment.binding.rate.visibility = if (it is Resource.Loading) View.GONE else View.VISIBLE
            fragment.binding.commissionValue.visibility = if (it is Resource.Loading) View.GONE else View.VISIBLE
            fragment.binding.commission.visibility = if (it is Resource.Loading) View.GONE else View.VISIBLE
            // The commission info icon also needs commissionInfo in the payload. Without it, the
            // icon stays hidden even after a successful check.
            fragment.binding.commissionInfoIcon.visibility = if (it is Resource.Loading || it.data?.data?.commission?.commissionInfo == null) View.GONE else View.VISIBLE
        }
    }
}
