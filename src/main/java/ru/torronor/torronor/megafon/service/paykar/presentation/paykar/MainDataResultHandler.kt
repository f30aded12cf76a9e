/*
 * A non-suspending callback object that stores every main data resource it is given in the view
 * model's _mainResult, replacing the previous value.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.paykar

import ru.torronor.torronor.megafon.service.paykar.data.remote.response.main.PaykarMainResponseModel
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.enums.DataResponse

internal class MainDataResultHandler(
    private val viewModel: PaykarViewModel,
) : (Resource<DataResponse<PaykarMainResponseModel>>) -> Unit {
    override fun invoke(it: Resource<DataResponse<PaykarMainResponseModel>>) {
        viewModel._mainResult.value = it
    }
}
