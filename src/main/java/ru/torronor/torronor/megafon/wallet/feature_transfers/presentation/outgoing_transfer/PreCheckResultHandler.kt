/*
 * Applies one pre-check request state to the outgoing transfer screen. The payload goes to the
 * fragment's precheck handler first. Success then refreshes the amount field and the send button,
 * Error shows a message under the recipient field and marks that field, and Loading swaps the
 * field's side controls for a spinner. Afterwards the rate, commission and info rows are hidden
 * while loading and shown otherwise.
 */
package ru.torronor.torronor.megafon.wallet.feature_transfers.presentation.outgoing_transfer

import android.graphics.Color
import android.view.View

import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.enums.DataResponse
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.PreCheckResponse

internal class PreCheckResultHandler(
    private val fragment: OutgoingTransferFragment,
) {

    suspend fun handle(resource: Resource<DataResponse<PreCheckResponse>>) {
        // Runs for every state, Loading included, so the handler receives whatever payload the
        // state carries, possibly null.
        fragment.handlePrecheck(resource.data?.data)
        if (resource is Resource.Success) {
            // Setting the field to its own text, then putting the cursor at the end (0 for null
            // text), fires the text listeners again without changing the amount.
            fragment.binding.amount1Container.editText.setText(fragment.binding.amount1Container.editText.text)// re-apply the current text
            fragment.binding.amount1Container.editText.setSelection(fragment.binding.amount1Container.editText.text?.length ?: 0)

            // This second call comes after the text reset, so the precheck state is applied again
            // after any listeners that the reset triggered.
            fragment.handlePrecheck(resource.data?.data)
            fragment.enableSendButton(fragment.isCommonDataCorrect())

        } else if (resource is Resource.Error) {
            fragment.binding.cardNumberValidationStatus.setTextColor(Color.parseColor("#F26133"))
            // The message comes from the response wrapper's errorMessage, not the payload; a null
            // message leaves the status empty but visible.
            fragment.binding.cardNumberValidationStatus.text = resource.data?.errorMessage
            fragment.binding.cardNumberValidationStatus.visibility = View.VISIBLE

            if (fragment.vendor.receiverIsPhone) fragment.phoneFieldChangeColorState(true)
            else fragment.cardFieldChangeColorState(true)
        }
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
        fragment.binding.rateValue.visibility = if (isLoading) View.GONE else View.VISIBLE
        fragment.binding.rate.visibility = if (isLoading) View.GONE else View.VISIBLE

        fragment.binding.commissionValue.visibility = if (isLoading) View.GONE else View.VISIBLE
        fragment.binding.commission.visibility = if (isLoading) View.GONE else View.VISIBLE
        // When not loading, the info icon shows only if the payload has commission info, so any
        // state whose payload lacks it keeps the icon hidden.
        fragment.binding.commissionInfoIcon.visibility = if (isLoading || !isLoading && resource.data?.data?.commission?.commissionInfo == null) View.GONE else View.VISIBLE
    }
}
