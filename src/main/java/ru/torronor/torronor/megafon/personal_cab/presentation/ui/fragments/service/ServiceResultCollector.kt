/*
 * Turns each emission of the service turn-on/off result flow into UI on the owning fragment: a
 * progress dialog while loading, a result screen on success, or a message dialog on error. It uses
 * the fragment's internal members, and after Success or Error it resets the result in the view
 * model.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.service

import kotlinx.coroutines.flow.FlowCollector
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.personal_cab.data.models.common.ItemResponse
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.DataResponse

internal class ServiceResultCollector(private val fragment: CategoryServicesFragment) :
    FlowCollector<Resource<DataResponse<ItemResponse>>> {

    override suspend fun emit(value: Resource<DataResponse<ItemResponse>>) {
        // Every non-Loading value closes the progress dialog, but only if it is attached.
        if (value is Resource.Loading) {
            fragment.progressDialog.show(fragment.childFragmentManager, null)
        } else if (fragment.progressDialog.isAdded) {
            fragment.progressDialog.dismiss()
        }

        when (value) {
            is Resource.Success -> {
                val resultTitle = fragment.getString(R.string.successfully_activated)
                val resultDescription = fragment.getString(
                    R.string.successfully_activated_service,
                    fragment.serviceViewModel.selectedService?.name ?: ""
                )

                // Closes the trust payment sheet so it does not stay open over the result screen.
                if (fragment.trustPaymentBottomSheet != null && fragment.trustPaymentBottomSheet!!.isAdded) {
                    fragment.trustPaymentBottomSheet?.dismiss()
                }

                fragment.showResult(
                    title = resultTitle,
                    description = resultDescription,
                    gifId = R.raw.success_animation
                )
                fragment.serviceViewModel.resetPackTurnOnOffResult()
            }

            is Resource.Error -> {
                // The error dialog appears only when the error carries data, but the result is
                // reset either way.
                value.data?.let { data ->
                    showMessageDialog(
                        message = data.errorMessage,
                        fragmentManager = fragment.childFragmentManager
                    )
                }
                fragment.serviceViewModel.resetPackTurnOnOffResult()
            }

            else -> {}
        }
    }
}
