/*
 * Handles the result of a delete request on the fragment. An error shows its message in a dialog,
 * and a Loading value does nothing. Both the error and success branches then call
 * resetDeleteResult on the view model.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.paykar

import ru.torronor.torronor.megafon.service.paykar.core.util.genericDialogShowMessage
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.delete_selection.PaykarDeleteSelectionResponse
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.enums.DataResponse

class DeleteResultCollector(private val fragment: PaykarFragment) {
    suspend fun collect(value: Resource<DataResponse<PaykarDeleteSelectionResponse>>) {
        when (value) {
            is Resource.Error -> {
                // The dialog needs the fragment's view. If there is no view or no message, nothing
                // is shown, but the reset below still runs.
                if (fragment.view != null) {
                    value.data?.errorMessage?.let {
                        genericDialogShowMessage(
                            it,
                            fragment.childFragmentManager
                        )
                    }
                }

                fragment.paykarViewModel.resetDeleteResult()
            }

            is Resource.Loading -> {

            }

            is Resource.Success -> {
                // The success branch only resets the result and shows nothing to the user.
                fragment.paykarViewModel.resetDeleteResult()
            }
        }
    }
}
