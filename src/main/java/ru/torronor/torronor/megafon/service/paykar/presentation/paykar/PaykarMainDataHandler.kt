/*
 * Applies a main-screen response to the view model: the resource goes into the main result state,
 * directly or via onGetSuccessResult with the current value, then a success refreshes the
 * selections.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.paykar

import ru.torronor.torronor.megafon.service.paykar.data.remote.response.main.PaykarMainResponseModel
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.composable.onGetSuccessResult
import ru.torronor.torronor.megafon.utills.composable.replace
import ru.torronor.torronor.megafon.utills.enums.DataResponse

class PaykarMainDataHandler(
    private val withSuccessResult: Boolean,
    private val model: PaykarViewModel
) {

    operator fun invoke(
        resource: Resource<DataResponse<PaykarMainResponseModel>>
    ) {
        // Publish the result first, then refresh the selections from a successful response.
        if(!withSuccessResult) model._mainResult.value = resource
        else resource.onGetSuccessResult(model._mainResult.value) { model._mainResult.value = it }
        // Non-success resources, or a success without data or selections, leave the selections
        // untouched.
        if(resource is Resource.Success) resource.data?.data?.selections?.let {
            model.customSelections.replace(it.custom_selections)
            // A null new_selection_text keeps the previous recommended name.
            it.new_selection_text?.let { new ->
                model.recommendedSelectionName.value = new
            }
        }
    }
}
