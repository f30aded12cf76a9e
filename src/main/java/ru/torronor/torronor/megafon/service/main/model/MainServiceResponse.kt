/*
 * Top-level Gson model of the main service response: selections for the looping pager, services
 * for the service list, and a cashback block. Every part is nullable, and keys missing from the
 * JSON stay null.
 */
package ru.torronor.torronor.megafon.service.main.model

import com.google.gson.annotations.SerializedName
import ru.torronor.torronor.megafon.service.cashback.data.remote.model.new_cashback.CashbackMainResponseModel

data class MainServiceResponse(
    @SerializedName("selections")
    var selections: ArrayList<MainServiceSelections>? = null,
    @SerializedName("services")
    var services: ArrayList<MainServiceServices>? = null,
    @SerializedName("cashback")
    var cashback: CashbackMainResponseModel? = null,
)
